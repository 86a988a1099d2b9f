/*
 * Drives the service-centre screens under Robolectric with a logged-in seeded user and a backend
 * reached through pay.standIn. It covers the parking-record list, the current-order screen,
 * month-grouped bill details with the title's kind filter, the drop-down menu's rows and the
 * complaint form. Each test opens the centre from a freshly built MainActivity through
 * openServiceCentre. Tests that need data first pay berth 200105 with payBerth, which returns only
 * after the backend has stored a bill. The bill test edits the backend's recorded recharge before
 * it opens the bill screen, so that screen reads the edited record. The helpers filter,
 * assertGroup and rowText read the popup menu and list rows straight from their adapters,
 * inflating each row on demand.
 */
package com.solravia.road;

import static com.solravia.road.AccountScreensTest.awaitToast;
import static com.solravia.road.AccountScreensTest.click;
import static com.solravia.road.AccountScreensTest.error;
import static com.solravia.road.AccountScreensTest.open;
import static com.solravia.road.AccountScreensTest.text;
import static com.solravia.road.AccountScreensTest.type;
import static com.solravia.road.PayScreensTest.berthPay;
import static com.solravia.road.PayScreensTest.payWith;
import static com.solravia.road.PayScreensTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.solravia.road.model.OrderRecord;
import com.solravia.road.model.UserInfo;
import com.solravia.road.pay.BerthPayActivity;
import com.solravia.road.pay.CurrentOrderActivity;
import com.solravia.road.pay.MainChargeActivity;
import com.solravia.road.pay.RechargeMoneyActivity;
import com.solravia.road.server.MainServerActivity;
import com.solravia.road.server.OrderDetailActivity;
import com.solravia.road.server.ParkRecordActivity;
import com.solravia.road.server.ReportActivity;
import com.solravia.road.widget.FilterMenu;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

/**
 * The service centre, opened from the home screen, against the stand-in: parking records, bill
 * details and complaints.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCentreTest {

    /**
     * PayScreensTest instance reused for its login and teardown; its standIn field gives the tests
     * direct access to the backend's state lists.
     */
    final PayScreensTest pay = new PayScreensTest();

    /**
     * Runs before each test, so every screen here opens with the seeded user already logged in.
     */
    @Before
    public void logInSeeded() throws Exception {
        pay.logInSeeded();
    }

    @After
    public void stopStandIn() throws Exception {
        // Sets the paid answer back to false, undoing billDetails' answerPaid(true), so no later
        // test inherits a successful payment; then the backend is stopped.
        IWXAPI.answerPaid(false);
        pay.stopStandIn();
    }

    @Test
    public void parkingRecordsAreEmptyThenListTheBerthPaid() throws Exception {
        MainServerActivity centre = openServiceCentre();
        ParkRecordActivity none = open(centre, R.id.server_view_parkdetail, ParkRecordActivity.class);
        // The records load after the screen opens, so the empty view is awaited rather than
        // checked at once.
        Await.until(() -> none.findViewById(R.id.parkrecord_empty).getVisibility() == View.VISIBLE);

        // A second ParkRecordActivity is opened after paying, so this fresh screen loads the
        // record just made.
        payBerth();
        ParkRecordActivity records = open(centre, R.id.server_view_parkdetail, ParkRecordActivity.class);
        ListView list = records.findViewById(R.id.parkrecord_list);
        // Rows are counted only once the screen has installed an adapter.
        Await.until(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a new row, so its text fields can be read
        // without any layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("滨江路-城东区(200105)", rowText(row, R.id.item_parkrecord_parkname));
        // The record's date is today's, formatted as yyyy-MM-dd in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()), rowText(row, R.id.item_parkrecord_date));
        // An ongoing record shows only its start time, as HH:mm followed by " - " with nothing
        // after it, for example "09:30 - ".
        assertTrue(rowText(row, R.id.item_parkrecord_time).matches("\\d\\d:\\d\\d - "));
        assertEquals("进行中", rowText(row, R.id.item_parkrecord_state));
        assertEquals(View.GONE, records.findViewById(R.id.parkrecord_empty).getVisibility());
    }

    @Test
    public void aRecordInProgressWithoutAnEndTimeIsListed() throws Exception {
        payBerth();
        ParkRecordActivity records = open(openServiceCentre(), R.id.server_view_parkdetail, ParkRecordActivity.class);
        ListView list = records.findViewById(R.id.parkrecord_list);
        Await.until(() -> list.getAdapter() != null);
        ((OrderRecord) list.getAdapter().getItem(0)).endParkingTime = "";
        // The loaded record's endParkingTime was just set to an empty string on the adapter's own
        // item. A row rebuilt from that item must still show the ongoing state and an open time
        // range.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("进行中", rowText(row, R.id.item_parkrecord_state));
        assertTrue(rowText(row, R.id.item_parkrecord_time).matches("\\d\\d:\\d\\d - "));
    }

    @Test
    public void theOrderIconOpensTheCurrentOrder() throws Exception {
        MainServerActivity centre = openServiceCentre();
        CurrentOrderActivity order = open(centre, R.id.server_img_order, CurrentOrderActivity.class);
        // No berth has been paid in this test, so the current-order screen ends up showing its
        // empty view.
        Await.until(() -> order.findViewById(R.id.current_order_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void billDetailsAreGroupedByMonthWithTotalsAndFilteredByKind() throws Exception {
        MainServerActivity centre = openServiceCentre();
        MainChargeActivity charge = open(centre, R.id.server_img_pay, MainChargeActivity.class);
        // Goes from the charge hub's WeChat entry to the recharge screen.
        RechargeMoneyActivity recharge = PayHubScreensTest.route(charge, R.id.maincharge_view_weixin, RechargeMoneyActivity.class);
        // The next payment answers as paid, so the 50 top-up succeeds and the success toast
        // appears.
        IWXAPI.answerPaid(true);
        click(recharge, R.id.money_fifty);
        click(recharge, R.id.recharge_money_sure);
        awaitToast("充值成功");
        // The first recorded recharge is marked paid and moved 40 days back. No month is longer
        // than 31 days, so it always lands in an earlier calendar month than the berth payment
        // made next.
        State.Recharge paid = pay.standIn.state.recharges.get(0);
        paid.paid = true;
        // The 40L keeps the product in long arithmetic: 40 * 24 * 3600 * 1000 is 3,456,000,000,
        // which would overflow an int.
        paid.millis -= 40L * 24 * 3600 * 1000;
        payBerth();

        OrderDetailActivity bills = open(centre, R.id.server_view_orderdetail, OrderDetailActivity.class);
        ExpandableListView list = bills.findViewById(R.id.order_explistview);
        Await.until(() -> list.getExpandableListAdapter() != null);
        SimpleDateFormat month = new SimpleDateFormat("yyyy - MM");
        // Groups run newest month first. The current month holds only the 4.50 berth payment as
        // cost, and the recharge's month holds the 50.00 income; headers use the "yyyy - MM"
        // pattern.
        assertGroup(list, 0, month.format(System.currentTimeMillis()), "0.00", "4.50", "缴费-滨江路", "-4.50", "泊位号(200105)");
        assertGroup(list, 1, month.format(paid.millis), "50.00", "0.00", "充值", "+50.00", "");

        // Position 1 keeps only recharges and retitles the screen, so the recharge's month becomes
        // group 0.
        filter(bills, 1);
        assertEquals("充值", text(bills, R.id.common_tiltle));
        assertGroup(list, 0, month.format(paid.millis), "50.00", "0.00", "充值", "+50.00", "");
        // Position 0 brings back every kind, so both months are listed again.
        filter(bills, 0);
        assertEquals("账单明细", text(bills, R.id.common_tiltle));
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Position 4 picks a kind that has no bills in the backend, so the empty view shows.
        filter(bills, 4);
        assertEquals("退费", text(bills, R.id.common_tiltle));
        assertEquals(View.VISIBLE, bills.findViewById(R.id.orderdetail_empty).getVisibility());
    }

    @Test
    public void aKindAddedAloneToTheDropDownMenuIsShownAsItsRow() throws Exception {
        MainServerActivity centre = openServiceCentre();
        // The menu is built by hand with a single item and shown anchored to the bill-details
        // entry; its popup list must render that item as row 0.
        FilterMenu menu = new FilterMenu(centre, 480, 400);
        menu.addItem("全部");
        menu.show(centre.findViewById(R.id.server_view_orderdetail), 0);
        // Robolectric's latest popup window is the one just shown, and its content view is the
        // menu's ListView.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("全部", rowText(list.getAdapter().getView(0, null, list), R.id.item_drop_text));
    }

    @Test
    public void emptyComplaintIsRefusedAndASentOneIsConfirmed() throws Exception {
        ReportActivity report = open(openServiceCentre(), R.id.server_img_report, ReportActivity.class);
        click(report, R.id.report_submit);
        // Submitting with nothing typed puts an error on the content field.
        assertEquals("请输入投诉内容", error(report, R.id.report_content));

        // The text has a leading space, a trailing space and a newline; the stored complaint has
        // the outer spaces trimmed and the newline removed.
        type(report, R.id.report_content, " 泊位200105的地锁坏了,\n请尽快修理 ");
        click(report, R.id.report_submit);
        // The confirmation prompt appears only after the backend replies, so it is awaited.
        Await.until(() -> shown(R.id.dialog_prompt_title).equals("您的投诉已提交成功，我们将尽快为您处理！"));
        State.Complaint complaint = pay.standIn.state.complaints.get(0);
        assertEquals("泊位200105的地锁坏了,请尽快修理", complaint.text);
        // The complaint is filed under the logged-in user's parkUserId, and the content field
        // stays enabled after sending.
        assertEquals(UserInfo.getInstance().parkUserId, complaint.parkUserId);
        assertTrue(report.findViewById(R.id.report_content).isEnabled());
        // Pressing the prompt's sure button must dismiss the dialog.
        PayScreensTest.close(R.id.dialog_prompt_sure);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A berth paid through the berth-pay screen, as PayScreensTest pays it. */
    void payBerth() throws InterruptedException {
        // Opens the berth-pay screen for berth 200105 and waits until the amount line ends in
        // 4.50元 before paying with "123456".
        BerthPayActivity berthPay = berthPay("200105", 1, 1);
        Await.until(() -> text(berthPay, R.id.berthpay_payment).endsWith("4.50元"));
        payWith(berthPay, "123456");
        // Returns only after the backend has stored a bill, so callers can open screens that list
        // it.
        Await.until(() -> !pay.standIn.state.bills.isEmpty());
    }

    MainServerActivity openServiceCentre() throws Exception {
        // Builds a fresh home screen on each call and opens the centre from its main_server_center
        // entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return open(main, R.id.main_server_center, MainServerActivity.class);
    }

    /** Picks a kind in the title's drop-down menu. */
    static void filter(Activity bills, int position) {
        // Opens the title's drop-down, then clicks the item at position in the popup's ListView,
        // passing the position as the id as well.
        click(bills, R.id.orderdetail_view_drop);
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, position, position);
    }

    /** A month's header and its first bill. */
    static void assertGroup(ExpandableListView list, int group, String month, String income, String cost,
                            String kind, String amount, String berth) {
        // Inflates the month header and checks its label and its income and cost totals. It then
        // checks the kind, signed amount and berth text of the group's only bill.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        View header = adapter.getGroupView(group, true, null, list);
        assertEquals(month, rowText(header, R.id.group_month));
        assertEquals("入账：" + income, rowText(header, R.id.group_income));
        assertEquals("支出：" + cost, rowText(header, R.id.group_cost));
        // Each month in these tests holds exactly one bill.
        assertEquals(1, adapter.getChildrenCount(group));
        View row = adapter.getChildView(group, 0, true, null, list);
        assertEquals(kind, rowText(row, R.id.item_exp_child_texttype));
        assertEquals(amount, rowText(row, R.id.item_exp_child_content));
        assertEquals(berth, rowText(row, R.id.item_exp_child_berthnum));
    }

    static String rowText(View row, int id) {
        // The view is cast to TextView, so id must name a TextView inside the row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
