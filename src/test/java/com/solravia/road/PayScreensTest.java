/*
 * Robolectric tests of BerthPayActivity, MainChargeActivity and RechargeMoneyActivity for a
 * logged-in seeded account, with pay password md5("123456") and balance 20. Setup and teardown
 * come from an AccountScreensTest instance whose lifecycle methods are called by hand. Screens are
 * built with the intent extras the hub passes. Static helpers type a berth code, drag WheelViews,
 * enter a pay password in the latest PayCodeDialog and read or close dialogs; PayHubScreensTest
 * reuses them. Fees work out to 3.00 per hour on berth 2001xx and 5.00 on 100101.
 */
package com.solravia.road;

import static com.solravia.road.AccountScreensTest.awaitToast;
import static com.solravia.road.AccountScreensTest.click;
import static com.solravia.road.AccountScreensTest.started;
import static com.solravia.road.AccountScreensTest.text;
import static com.solravia.road.AccountScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.solravia.road.api.ApiClient;
import com.solravia.road.center.FindPayCodeActivity;
import com.solravia.road.pay.BerthPayActivity;
import com.solravia.road.pay.MainChargeActivity;
import com.solravia.road.pay.PaySuccessActivity;
import com.solravia.road.pay.RechargeMoneyActivity;
import com.solravia.road.widget.GroupEditTextView;
import com.solravia.road.widget.PayCodeDialog;
import com.solravia.road.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;
import backend.State;

/**
 * Paying for a berth from the balance, and recharging it, against the stand-in; the screens are
 * started as the pay hub starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    final AccountScreensTest account = new AccountScreensTest();
    BackendStandIn standIn;
    State.Account seeded;

    @Before
    public void logInSeeded() throws Exception {
        account.startStandIn();
        account.logInSeeded();
        standIn = account.standIn;
        seeded = account.seeded;
        // Stored as the md5 of the digits, which is the form the backend compares against.
        seeded.payPassword = ApiClient.md5("123456");
        seeded.balance = 20;
    }

    @After
    public void stopStandIn() throws Exception {
        account.stopStandIn();
    }

    @Test
    public void berthPaidWithTheRightPayPasswordTakesTheFeeAndShowsTheSuccessScreen() throws Exception {
        // One hour plus one half-hour is 90 minutes at 3.00 per hour, so 4.50; the balance goes 20
        // − 4.50 = 15.5, and bill type 4 is recorded with 90 minutes on 200105.
        BerthPayActivity pay = berthPay("200105", 1, 1);
        Await.until(() -> text(pay, R.id.berthpay_payment).equals("应付停车费：4.50元"));
        assertEquals("账户余额：20.00元", text(pay, R.id.berthpay_balance));

        payWith(pay, "123456");
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PaySuccessActivity success = started(pay, PaySuccessActivity.class);
        assertEquals("￥4.50", text(success, R.id.pay_success_money));
        assertEquals("购买时长：1小时30分钟", text(success, R.id.pay_success_timelong));
        assertTrue(pay.isFinishing());
        assertEquals(15.5, seeded.balance, 0.001);
        State.Bill bill = standIn.state.bills.get(0);
        assertEquals(4, bill.type);
        assertEquals(90, bill.minutes);
        assertEquals("200105", bill.berthCode);
    }

    @Test
    public void renewalOpenedWithoutAnOrderPaysTheTypedBerth() throws Exception {
        // type 1 with no order attached still pays for the typed berth: 1 hour on 200105 is 3.00,
        // leaving 17.
        Intent intent = new Intent().putExtra("type", 1);
        BerthPayActivity pay = Robolectric.buildActivity(BerthPayActivity.class, intent).setup().get();
        code(pay).setText("200105");
        turn(pay, R.id.berthpay_wheelhour, 1);
        Await.until(() -> text(pay, R.id.berthpay_payment).equals("应付停车费：3.00元"));
        assertEquals("账户余额：20.00元", text(pay, R.id.berthpay_balance));
        payWith(pay, "123456");
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        started(pay, PaySuccessActivity.class);
        assertEquals(17, seeded.balance, 0.001);
    }

    @Test
    public void wrongPayPasswordSaysHowManyTriesRemainThenThatPayingIsLocked() throws Exception {
        // Two hours on 100101 at 5.00 per hour is 10.00.
        BerthPayActivity pay = berthPay("100101", 2, 0);
        Await.until(() -> text(pay, R.id.berthpay_payment).equals("应付停车费：10.00元"));
        payWith(pay, "654321");
        Await.until(() -> shown(R.id.dialog_both_message).equals("支付密码不正确，您还有9次输入机会！"));
        close(R.id.dialog_both_no);

        // With the counter at 9, the next wrong password gets the locked answer; nothing is
        // charged and no bill is recorded.
        seeded.payPasswordTries = 9;
        payWith(pay, "654321");
        Await.until(() -> shown(R.id.dialog_both_message).equals("支付密码已被锁定，建议您找回支付密码！"));
        close(R.id.dialog_both_yes);
        started(pay, FindPayCodeActivity.class);
        assertEquals(20, seeded.balance, 0.001);
        assertTrue(standIn.state.bills.isEmpty());
    }

    @Test
    public void tooLittleBalanceOffersRecharge() throws Exception {
        // A balance of 1 is below the 5.00 due, so confirming offers a recharge instead of the
        // password dialog.
        seeded.balance = 1;
        BerthPayActivity pay = berthPay("100101", 1, 0);
        Await.until(() -> text(pay, R.id.berthpay_payment).equals("应付停车费：5.00元"));
        click(pay, R.id.berthpay_sure);
        Await.until(() -> shown(R.id.dialog_both_message).equals("您的余额不足,是否立即充值"));
        assertEquals("以后再说", shown(R.id.dialog_both_no));
        assertEquals("立即充值", shown(R.id.dialog_both_yes));
        close(R.id.dialog_both_yes);
        started(pay, MainChargeActivity.class);
    }

    @Test
    public void berthCodeMustBeAFreeBerthAndTheTimeMoreThanNothing() throws Exception {
        // A five-digit code keeps confirm disabled, and clicking it anyway puts the six-digit
        // error on the field.
        BerthPayActivity pay = berthPay("10010", 0, 0);
        assertFalse(pay.findViewById(R.id.berthpay_sure).isEnabled());
        click(pay, R.id.berthpay_sure);
        assertEquals("请输入六位数的泊位编号", String.valueOf(code(pay).getError()));

        // Typing a full code looks the berth up on its own, so an unknown code is reported without
        // a click.
        code(pay).setText("999999");
        awaitPrompt("泊位不存在!");
        code(pay).setText("100101");
        click(pay, R.id.berthpay_sure);
        awaitPrompt("购买时长不允许为0!");

        // Berth 100102 now has an order from another parking user, so buying time on it must be
        // refused even though the fee is shown.
        standIn.state.startOrder("20009", "100102", 60);
        code(pay).setText("100102");
        turn(pay, R.id.berthpay_wheelminute, 1);
        Await.until(() -> text(pay, R.id.berthpay_payment).equals("应付停车费：2.50元"));
        click(pay, R.id.berthpay_sure);
        awaitPrompt("请输入有效的泊位号!");
        // Turning the half-hour wheel back one line returns it to zero, and the fee shown to 0.00.
        turn(pay, R.id.berthpay_wheelminute, -1);
        assertEquals("应付停车费：0.00元", text(pay, R.id.berthpay_payment));
    }

    @Test
    public void rechargeHubSetsTheFirstPayPasswordAskedTwiceThenOpensWechatRecharge() throws Exception {
        seeded.payPassword = null;
        MainChargeActivity charge = Robolectric.buildActivity(MainChargeActivity.class).setup().get();
        Await.until(() -> shown(R.id.dialog_paycode_title).equals("请设置支付密码"));
        enterPayPassword("111111");
        assertEquals("请再次输入支付密码", shown(R.id.dialog_paycode_title));
        // A confirmation that differs sends the dialog back to the first entry, so setting needs
        // two matching entries.
        enterPayPassword("222222");
        assertEquals("请设置支付密码", shown(R.id.dialog_paycode_title));
        enterPayPassword("111111");
        enterPayPassword("111111");
        awaitToast("支付密码设置成功");
        assertEquals(ApiClient.md5("111111"), seeded.payPassword);

        click(charge, R.id.maincharge_view_weixin);
        started(charge, RechargeMoneyActivity.class);
    }

    @Test
    public void aDigitKeyReachesTheFirstPayPasswordDialogWithoutClosingIt() throws Exception {
        seeded.payPassword = null;
        Robolectric.buildActivity(MainChargeActivity.class).setup();
        Await.until(() -> shown(R.id.dialog_paycode_title).equals("请设置支付密码"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The digit key must reach the dialog's password field and leave the dialog open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_1));
        assertTrue(dialog.isShowing());
        assertEquals("1", shown(R.id.dialog_paycode_pwd));
    }

    @Test
    public void rechargeReachesWechatAndIsReportedUnpaid() throws Exception {
        RechargeMoneyActivity recharge = Robolectric.buildActivity(RechargeMoneyActivity.class).setup().get();
        // 12.345 has three decimals and is rejected before any recharge order is created.
        type(recharge, R.id.recharge_money_much, "12.345");
        click(recharge, R.id.recharge_money_sure);
        awaitToast("请输入正确的金额");
        assertTrue(standIn.state.recharges.isEmpty());

        click(recharge, R.id.money_fifty);
        assertEquals("50", text(recharge, R.id.recharge_money_much));
        click(recharge, R.id.recharge_money_sure);
        awaitToast("支付未完成");
        State.Recharge order = standIn.state.recharges.get(0);
        assertEquals(50, order.amount, 0.001);
        // The recharge order holds 50 and the prepayId given to the WeChat client; it stays unpaid
        // and the balance unchanged, and the screen remains open.
        assertEquals(order.prepayId, recharge.wxApi.prepayId);
        assertFalse(order.paid);
        assertFalse(recharge.isFinishing());
        assertEquals(20, seeded.balance, 0.001);
    }

    /** The berth-pay screen for a new purchase, with a code typed and the wheels turned. */
    static BerthPayActivity berthPay(String berthCode, int hours, int halfHours) {
        // type 0 is the new-purchase mode the hub uses when the account has no order.
        Intent intent = new Intent().putExtra("type", 0);
        BerthPayActivity pay = Robolectric.buildActivity(BerthPayActivity.class, intent).setup().get();
        code(pay).setText(berthCode);
        turn(pay, R.id.berthpay_wheelhour, hours);
        turn(pay, R.id.berthpay_wheelminute, halfHours);
        return pay;
    }

    static EditText code(Activity pay) {
        // The berth code is typed into the EditText inside the GroupEditTextView.
        return ((GroupEditTextView) pay.findViewById(R.id.berthpay_group_editText)).getEditText();
    }

    /** A drag up by the given lines. */
    static void turn(Activity screen, int id, int lines) {
        WheelView wheel = screen.findViewById(id);
        // Down at y=500 and up at 500 − lines × lineHeight: a positive count drags up by that many
        // lines, and a negative one drags down.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500 - lines * wheel.getLineHeight(), 0));
    }

    static void payWith(BerthPayActivity pay, String payPassword) throws InterruptedException {
        click(pay, R.id.berthpay_sure);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof PayCodeDialog);
        enterPayPassword(payPassword);
    }

    static void enterPayPassword(String payPassword) {
        // The password is typed straight into the last dialog shown, then its confirm button is
        // clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_paycode_pwd)).setText(payPassword);
        dialog.findViewById(R.id.dialog_paycode_sure).performClick();
    }

    /** The text of a view in the dialog shown last, or "" when it has none. */
    static String shown(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog has been shown or the view is missing, so polling can keep
        // comparing while the dialog is not up yet.
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static void awaitPrompt(String message) throws InterruptedException {
        Await.until(() -> shown(R.id.dialog_prompt_title).equals(message));
        // Waits for the prompt with this message and then closes it with its confirm button.
        close(R.id.dialog_prompt_sure);
    }

    static void close(int button) {
        // Clicks the button in the last dialog shown; it assumes a dialog has been shown.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }
}
