/*
 * Robolectric tests of MainPayActivity and the screens its rows open, reusing PayScreensTest's
 * setup: a logged-in seeded account with pay password md5("123456") and balance 20. Each test
 * seeds orders, bookings or plate arrears straight into the backend State, drives the screens with
 * clicks and pay-password dialogs, then checks both the texts shown and the State's orders, bills,
 * balance and bookings. openHub and route absorb the waits for the parking status and the
 * pay-password check. parkSeeded, nextDay and payFirstRow build the shared setups. Fees in the
 * examples work out to 5.00 per hour on berth 100101 and 3.00 per hour on berths 2001xx.
 */
package com.solravia.road;

import static com.solravia.road.AccountScreensTest.awaitToast;
import static com.solravia.road.AccountScreensTest.click;
import static com.solravia.road.AccountScreensTest.open;
import static com.solravia.road.AccountScreensTest.started;
import static com.solravia.road.AccountScreensTest.text;
import static com.solravia.road.AccountScreensTest.type;
import static com.solravia.road.PayScreensTest.close;
import static com.solravia.road.PayScreensTest.code;
import static com.solravia.road.PayScreensTest.enterPayPassword;
import static com.solravia.road.PayScreensTest.payWith;
import static com.solravia.road.PayScreensTest.shown;
import static com.solravia.road.PayScreensTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solravia.road.api.ApiClient;
import com.solravia.road.center.FindPayCodeActivity;
import com.solravia.road.pay.AddtimeSuccessActivity;
import com.solravia.road.pay.BerthPayActivity;
import com.solravia.road.pay.CurrentOrderActivity;
import com.solravia.road.pay.MainPayActivity;
import com.solravia.road.pay.ParkAddTimeActivity;
import com.solravia.road.pay.PaySuccessActivity;
import com.solravia.road.pay.PaymentActivity;
import com.solravia.road.service.TimeService;
import com.solravia.road.widget.GroupEditTextView;
import com.solravia.road.widget.LoadingDialog;
import com.solravia.road.widget.PayCodeDialog;

import java.time.Duration;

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
 * The pay hub from its home-screen entry, and what it opens after paying: the current order and
 * its renewal, next-day time, and arrears, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayHubScreensTest {

    final PayScreensTest pay = new PayScreensTest();
    State state;
    State.Account seeded;

    @Before
    public void logInSeeded() throws Exception {
        pay.logInSeeded();
        state = pay.standIn.state;
        seeded = pay.seeded;
    }

    @After
    public void stopStandIn() throws Exception {
        pay.stopStandIn();
    }

    @Test
    public void payHubAsksForAFirstPayPasswordThenOpensEachRowByTheStatus() throws Exception {
        // Without a pay password, the hub opens the set-password dialog at once. Cancelling it and
        // tapping the arrears row gives a prompt, and after that prompt the dialog returns for
        // entry and confirmation.
        seeded.payPassword = null;
        MainPayActivity hub = openHub();
        Await.until(() -> shown(R.id.dialog_paycode_title).equals("请设置支付密码"));
        close(R.id.dialog_paycode_cancel);
        click(hub, R.id.parkpay_view_payment);
        assertEquals("您没有支付密码,请设置支付密码!", shown(R.id.dialog_prompt_title));
        close(R.id.dialog_prompt_sure);
        enterPayPassword("111111");
        enterPayPassword("111111");
        awaitToast("支付密码设置成功");
        // The backend keeps the md5 of the digits, so the new password is checked in that form.
        assertEquals(ApiClient.md5("111111"), seeded.payPassword);

        // With no order, the rows open a new berth purchase (type 0), next-day time and arrears.
        assertEquals(0, route(hub, R.id.parkpay_view_paynum, BerthPayActivity.class).getIntent().getIntExtra("type", -1));
        route(hub, R.id.parkpay_view_paynext, ParkAddTimeActivity.class);
        route(hub, R.id.parkpay_view_payment, PaymentActivity.class);

        // Once the account has a current order and a booking on 100102, the same two rows open the
        // current order and the booking screen instead.
        parkSeeded(0);
        state.book(seeded, "100102", 60, 5, System.currentTimeMillis());
        MainPayActivity parked = openHub();
        route(parked, R.id.parkpay_view_paynum, CurrentOrderActivity.class);
        route(parked, R.id.parkpay_view_paynext, AddtimeSuccessActivity.class);
    }

    @Test
    public void aLoadingDialogIsDismissedAndThenLetGo() throws Exception {
        // dismissLoading must both hide the dialog and clear the static sInstance, so no finished
        // dialog is kept.
        LoadingDialog loading = LoadingDialog.create(openHub());
        loading.show();
        loading.dismissLoading();
        assertFalse(loading.isShowing());
        assertNull(LoadingDialog.sInstance);
    }

    @Test
    public void currentOrderShowsTheOrderCountsDownAndIsRenewed() throws Exception {
        // An order that starts now: 60 minutes paid 5 yuan, so nothing is overtime yet.
        State.Order order = parkSeeded(0);
        CurrentOrderActivity current = route(openHub(), R.id.parkpay_view_paynum, CurrentOrderActivity.class);
        Await.until(() -> current.findViewById(R.id.current_order).getVisibility() == View.VISIBLE);
        assertEquals("人民路-城中区-100101", text(current, R.id.current_order_parkname));
        assertEquals("1小时", text(current, R.id.current_order_timelong));
        assertEquals("￥5.00", text(current, R.id.current_order_price));
        assertEquals("未超时", text(current, R.id.current_order_overtime));
        // countDown starts TimeService with the intent the home screen sent; idling one more
        // second must lower the shown time by exactly one second.
        int seconds = countDown();
        assertEquals("距结束停车还有", text(current, R.id.current_order_timetext));
        assertEquals(clock(seconds), text(current, R.id.current_order_endtime));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(clock(seconds - 1), text(current, R.id.current_order_endtime));

        click(current, R.id.current_order_pay);
        BerthPayActivity renew = started(current, BerthPayActivity.class);
        assertEquals("100101", code(renew).getText().toString());
        // One line on the hour wheel buys 1 hour on 100101, which costs 5.00.
        turn(renew, R.id.berthpay_wheelhour, 1);
        Await.until(() -> text(renew, R.id.berthpay_payment).equals("应付停车费：5.00元"));
        payWith(renew, "123456");
        Await.until(() -> shadowOf(renew).peekNextStartedActivity() != null);
        started(renew, PaySuccessActivity.class);
        // The renewal extends the same order: 60 + 60 = 120 minutes between start and end.
        assertEquals(120, (order.endMillis - order.startMillis) / 60000);
        // bills[0] is parkSeeded's charge (type 4); the renewal adds bills[1] with type 5. The
        // balance goes 20 − 5 (seeded charge) − 5 (renewal) = 10.
        assertEquals(5, state.bills.get(1).type);
        assertEquals(10, seeded.balance, 0.001);
    }

    @Test
    public void overtimeOrderCountsItsOvertimeAndItsButtonOpensTheArrears() throws Exception {
        // Started 90 minutes ago for 60 minutes, so it ended 30 minutes ago: the countdown is at
        // most −30 × 60 = −1800 and the arrears row shows 30 minutes at 2.50.
        parkSeeded(90);
        CurrentOrderActivity current = route(openHub(), R.id.parkpay_view_paynum, CurrentOrderActivity.class);
        Await.until(() -> text(current, R.id.current_order_overtime).equals("已超时"));
        assertEquals("补缴", text(current, R.id.current_order_pay));
        assertTrue(countDown() <= -1800);
        assertEquals("您已停车超时", text(current, R.id.current_order_timetext));

        click(current, R.id.current_order_pay);
        ListView list = started(current, PaymentActivity.class).findViewById(R.id.payment_list);
        Await.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("30分钟", rowText(list, R.id.item_payment_overtime));
        assertEquals("￥2.50", rowText(list, R.id.item_payment_price));
    }

    @Test
    public void aReusedArrearsRowOfAnOrderWithoutOvertimeShowsNone() throws Exception {
        parkSeeded(90);
        // The second order started 60 minutes ago for 60 minutes, so it ends now with no overtime;
        // the adapter returns it after the overtime order.
        parkSeeded(60);
        ListView list = Robolectric.buildActivity(PaymentActivity.class).setup().get().findViewById(R.id.payment_list);
        Await.until(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        TextView overtime = row.findViewById(R.id.item_payment_overtime);
        assertEquals("30分钟", overtime.getText().toString());
        // Passing row as the convertView makes the adapter reuse it for row 1, so the overtime
        // text left over from row 0 must be cleared to "".
        list.getAdapter().getView(1, row, list);
        assertEquals("", overtime.getText().toString());
    }

    @Test
    public void arrearsTabSwitchedBackShowsItsOwnRowsAtOnce() throws Exception {
        parkSeeded(90);
        // Plate arrears for berth 200101: 40 minutes never applied for, charged at 40/60 × 3.00 =
        // 2.00.
        state.parkUnapplied("粤B12345", "200101", 40);
        PaymentActivity arrears = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        ListView list = arrears.findViewById(R.id.payment_list);
        Await.until(() -> list.getAdapter().getCount() == 1);
        click(arrears, R.id.payment_view_notapply);
        type(arrears, R.id.payment_ed_carnum, "粤B12345");
        click(arrears, R.id.payment_query);
        // Waits on the visible child, not the adapter: the queried plate row's name ends with its
        // berth code.
        Await.until(() -> list.getChildCount() == 1 && rowText(list.getChildAt(0)).endsWith("200101"));
        click(arrears, R.id.payment_view_overtime);
        // Forcing measure and layout makes the ListView rebuild its children from the adapter, so
        // the first child must show the account's own row and not the plate row that was shown
        // before.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertEquals("人民路-城中区-100101", rowText(list.getChildAt(0)));
    }

    @Test
    public void aKeyOnAnArrearsPromptClosesIt() throws Exception {
        State.Order order = parkSeeded(90);
        ListView list = Robolectric.buildActivity(PaymentActivity.class).setup().get().findViewById(R.id.payment_list);
        Await.until(() -> list.getAdapter().getCount() == 1);
        tapPay(list);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof PayCodeDialog);
        // Marking the order paid after the dialog opens makes the payment fail with the
        // missing-order prompt; a back key down and up must then close that prompt.
        order.paid = true;
        enterPayPassword("123456");
        Await.until(() -> shown(R.id.dialog_prompt_title).equals("订单不存在!"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void arrearsOfTheAccountAndOfAPlateArePaidAndLeaveTheLists() throws Exception {
        State.Order overtime = parkSeeded(90);
        State.Order unapplied = state.parkUnapplied("粤B12345", "200101", 40);
        // 2 is below the 2.50 due, so paying offers a recharge; declining it and raising the
        // balance to 20 lets the same row be paid.
        seeded.balance = 2;
        PaymentActivity arrears = route(openHub(), R.id.parkpay_view_payment, PaymentActivity.class);
        ListView list = arrears.findViewById(R.id.payment_list);
        Await.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("人民路-城中区-100101", rowText(list, R.id.item_payment_parkname));
        tapPay(list);
        Await.until(() -> shown(R.id.dialog_both_message).equals("您的余额不足,是否立即充值"));
        assertEquals("立即充值", shown(R.id.dialog_both_yes));
        close(R.id.dialog_both_no);
        seeded.balance = 20;
        payFirstRow(arrears, list);
        assertTrue(overtime.paid);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the overtime order paid, the home screen must report not parked.
        Await.until(() -> text(home, R.id.main_parking_status).equals("未停车"));

        click(arrears, R.id.payment_view_notapply);
        type(arrears, R.id.payment_ed_carnum, "粤B12345");
        click(arrears, R.id.payment_query);
        Await.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1);
        assertEquals("未申请", rowText(list, R.id.item_payment_timelong));
        assertEquals("40分钟", rowText(list, R.id.item_payment_overtime));
        assertEquals("￥2.00", rowText(list, R.id.item_payment_price));
        payFirstRow(arrears, list);
        assertTrue(unapplied.paid);
        // 20 − 2.50 (overtime) − 2.00 (plate) = 15.5. bills[2] is the plate payment, with type 3.
        assertEquals(15.5, seeded.balance, 0.001);
        assertEquals(3, state.bills.get(2).type);
    }

    @Test
    public void nextDayTimeOfTwoAndAHalfHoursIsBookedThenCancelled() throws Exception {
        // Two hours plus one half-hour is 150 minutes at 3.00 per hour, so 7.50, shown as
        // 7:30–10:00; the balance becomes 20 − 7.50 = 12.5.
        ParkAddTimeActivity addTime = nextDay(2, 1);
        Await.until(() -> text(addTime, R.id.addtime_payment).equals("应付停车费：7.50元"));
        assertTrue(text(addTime, R.id.parkaddtime_ordertime).endsWith("  7:30-10:00"));
        click(addTime, R.id.addtime_sure);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof PayCodeDialog);
        enterPayPassword("123456");
        Await.until(() -> shadowOf(addTime).peekNextStartedActivity() != null);
        AddtimeSuccessActivity booking = started(addTime, AddtimeSuccessActivity.class);
        assertEquals(150, state.bespeak(seeded.parkUserId).minutes);
        assertEquals(12.5, seeded.balance, 0.001);

        Await.until(() -> text(booking, R.id.addtime_success_price).equals("7.50"));
        assertEquals("城东区 - 滨江路 - 200101", text(booking, R.id.addtime_success_parkname));
        assertEquals("2小时30分钟", text(booking, R.id.addtime_success_timelong));
        assertTrue(text(booking, R.id.addtime_success_duration).endsWith("  7:30-10:00"));
        click(booking, R.id.addtime_success_cancel);
        assertEquals("确定取消本次预约吗?", shown(R.id.dialog_both_message));
        // Cancelling closes the booking screen, deletes the booking and refunds the 7.50, which
        // brings the balance back to 20.
        close(R.id.dialog_both_yes);
        awaitToast("取消预约成功");
        assertTrue(booking.isFinishing());
        assertNull(state.bespeak(seeded.parkUserId));
        assertEquals(20, seeded.balance, 0.001);
    }

    @Test
    public void wrongPayPasswordForABookingSaysHowManyTriesRemain() throws Exception {
        ParkAddTimeActivity addTime = nextDay(1, 0);
        click(addTime, R.id.addtime_sure);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof PayCodeDialog);
        // A wrong password books nothing and takes nothing; the "yes" button opens password
        // recovery.
        enterPayPassword("654321");
        Await.until(() -> shown(R.id.dialog_both_message).equals("支付密码不正确，您还有9次输入机会！"));
        close(R.id.dialog_both_yes);
        started(addTime, FindPayCodeActivity.class);
        assertNull(state.bespeak(seeded.parkUserId));
        assertEquals(20, seeded.balance, 0.001);
    }

    /** The hub from its home-screen entry, once the parking status is in. */
    static MainPayActivity openHub() throws Exception {
        // The static status is cleared so the wait below waits for this launch's answer, not one
        // left by an earlier screen.
        MainActivity.parkingStatus = null;
        MainPayActivity hub = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.main_pay, MainPayActivity.class);
        Await.until(() -> MainActivity.parkingStatus != null);
        return hub;
    }

    /** Taps a row of the hub until it opens a screen (it waits for the pay-password answer). */
    static <T extends Activity> T route(Activity hub, int row, Class<T> screen) throws Exception {
        // The click repeats on every poll because the row ignores taps until its check returns;
        // polling stops once a start has been recorded.
        Await.until(() -> {
            click(hub, row);
            return shadowOf(hub).peekNextStartedActivity() != null;
        });
        return started(hub, screen);
    }

    /** A 60-minute order of the seeded account on berth 100101, paid 5 yuan, started minutesAgo. */
    State.Order parkSeeded(int minutesAgo) {
        State.Order order = state.startOrder(seeded.parkUserId, "100101", 60);
        // Start and end move back together, so the length stays 60 minutes; 60000L keeps the
        // product a long. For example, 90 minutes ago puts the end 30 minutes in the past.
        order.startMillis -= minutesAgo * 60000L;
        order.endMillis -= minutesAgo * 60000L;
        // Records the 5-yuan, 60-minute payment as bill type 4 against the order; after this it is
        // always bills[0] in these tests.
        state.charge(seeded, 4, 5, order, 60);
        return order;
    }

    /** Runs the time service the home screen started; the seconds it started from. */
    static int countDown() throws Exception {
        // Waits for the home screen to send its service intent, consumes it, runs TimeService's
        // start command with it, then idles so the service's updates reach the views.
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(TimeService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return start.getIntExtra("times", 0);
    }

    static String clock(int seconds) {
        // Formats signed seconds as hours, minutes and seconds; for example 3599 gives "00 : 59 :
        // 59".
        return String.format("%02d : %02d : %02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Next-day time from the hub: berth 200101 and the wheels turned, once the balance is in. */
    ParkAddTimeActivity nextDay(int hours, int halfHours) throws Exception {
        ParkAddTimeActivity addTime = route(openHub(), R.id.parkpay_view_paynext, ParkAddTimeActivity.class);
        // Waiting for the balance text makes sure the screen's data has loaded before the berth is
        // typed and the wheels are turned.
        Await.until(() -> text(addTime, R.id.addtime_balance).equals("账户余额：20.00元"));
        ((GroupEditTextView) addTime.findViewById(R.id.addtime_group_editText)).setText("200101");
        turn(addTime, R.id.addtime_wheelhour, hours);
        turn(addTime, R.id.addtime_wheelminute, halfHours);
        return addTime;
    }

    static void tapPay(ListView list) {
        // A fresh view for row 0 is built from the adapter, and its pay button, with its listener,
        // is clicked directly, whatever the ListView has laid out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_payment_pay).performClick();
    }

    /** Pays the first row with the right pay password; the refreshed list is then empty. */
    static void payFirstRow(Activity arrears, ListView list) throws Exception {
        tapPay(list);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof PayCodeDialog);
        enterPayPassword("123456");
        // After the success toast, the arrears list reloads; the empty view shows that the paid
        // row has left it.
        awaitToast("支付成功");
        Await.until(() -> arrears.findViewById(R.id.payment_empty).getVisibility() == View.VISIBLE);
    }

    static String rowText(View row) {
        // The park name of a laid-out row, which ends with the berth code.
        return ((TextView) row.findViewById(R.id.item_payment_parkname)).getText().toString();
    }

    static String rowText(ListView list, int id) {
        // The given field of row 0, built fresh from the adapter.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }
}
