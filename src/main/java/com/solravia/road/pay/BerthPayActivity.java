/*
 * Lets the user pay for parking time at a berth, either as a new purchase or as a renewal of the
 * order passed in the "data" extra. The berth code comes from a six-box input and the duration
 * from two wheels, hours 0 to 12 and minutes 00 or 30, each wired to a listener class in this
 * package. The pay button checks berthCode, timeLength and berthValid and then requests the price;
 * the password dialog's confirm button sends the new-berth or renewal payment. Every request
 * reports to one shared callback, told apart by the RESULT_ codes, and every dialog button is
 * routed back to onClick.
 */
package com.solravia.road.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.center.FindPayCodeActivity;
import com.solravia.road.model.OrderDetailResponse;
import com.solravia.road.model.OverageOrderResponse;
import com.solravia.road.model.PriceAmountResponse;
import com.solravia.road.model.PriceResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiClient;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.ViewHighlighter;
import com.solravia.road.widget.ChoiceDialog;
import com.solravia.road.widget.GroupEditTextView;
import com.solravia.road.widget.PayCodeDialog;
import com.solravia.road.widget.PromptDialog;
import com.solravia.road.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BerthPayActivity extends BaseActivity implements View.OnClickListener {

    public static final int STATE_PAY = 0;
    public static final int STATE_ADD = 1;
    private static final int TYPE_NEW = 0, TYPE_RENEW = 1, STATE_PWD = 2;
    /**
     * Request codes used here: RESULT_NONE for the new-berth payment, RESULT_ONE for the renewal
     * payment, RESULT_THREE for berth status, RESULT_FOUR for the price check from the pay button,
     * and RESULT_FIVE for the balance.
     */
    private static final int RESULT_NONE = 0, RESULT_ONE = 1, RESULT_TWO = 2, RESULT_THREE = 3,
            RESULT_FOUR = 4, RESULT_FIVE = 5;
    /**
     * Checked by the pay button before the price request, and set to true in renewal mode. Because
     * it is static, its value is shared by every instance and outlives this one.
     */
    static boolean berthValid = false;

    Context context;

    ImageView backButton;
    private TextView titleView;
    TextView paymentView, balanceView;
    Button payButton;
    private GroupEditTextView berthCodeInput;
    private EditText passwordInput;
    private WheelView hourWheel, minuteWheel;

    PromptDialog promptDialog = null;
    ChoiceDialog bothDialog = null;
    PayCodeDialog passwordDialog = null;

    private List<String> hourItems = new ArrayList<String>();
    private List<String> minuteItems = new ArrayList<String>();
    /**
     * payType holds the screen type (TYPE_NEW or renewal). nextAction picks
     * where the dialog's confirm button leads: 0 goes to MainChargeActivity and 1 to
     * FindPayCodeActivity.
     */
    int timeLength = 0, selectedHour = 0, selectedMinute = 0, nextAction = 0, payType;
    double fee = 0;
    String berthCode = "";
    /**
     * The order from the "data" extra; renewal requests take orderCode from it, and the renewal
     * payment also takes berthCode.
     */
    OverageOrderResponse orderInfo = null;
    private ApiHandler callback = new BerthPayHandler(this, null);
    Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berthpay);
        context = this;
        setFinishMode(FinishMode.FINISH_POP);
        // Without the extra, or without an order to renew, the screen is a new purchase.
        payType = getIntent().getSerializableExtra("data") == null ? TYPE_NEW : getIntent().getIntExtra("type", TYPE_NEW);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to this screen, so the balance is
        // requested each time.
        loadBalance(UserInfo.getInstance().parkUserId);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ic_common_back);
        titleView = (TextView) findViewById(R.id.common_tiltle);
        paymentView = (TextView) findViewById(R.id.berthpay_payment);
        balanceView = (TextView) findViewById(R.id.berthpay_balance);
        payButton = (Button) findViewById(R.id.berthpay_sure);
        berthCodeInput = (GroupEditTextView) findViewById(R.id.berthpay_group_editText);
        hourWheel = (WheelView) findViewById(R.id.berthpay_wheelhour);
        minuteWheel = (WheelView) findViewById(R.id.berthpay_wheelminute);
        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        ViewHighlighter.bindFocusHighlight(payButton);
        // The pay button starts disabled and dimmed to alpha 125 out of 255.
        payButton.setEnabled(false);
        payButton.getBackground().setAlpha(125);

        berthCodeInput.setOnTextChangeListener(new BerthPayInputListener(this));

        orderInfo = (OverageOrderResponse) getIntent().getSerializableExtra("data");
        if (payType == TYPE_NEW) {
            titleView.setText("泊位号缴费");
        } else {
            titleView.setText("续费");
            berthValid = true;
            // In renewal mode the berth code is prefilled from the passed order, which onCreate
            // has made sure of.
            if (orderInfo != null) {
                berthCode = orderInfo.berthCode;
                berthCodeInput.setText(berthCode);
            }
        }

        backButton.setOnTouchListener(new BerthPayTouchListener(this));

        // Hours "00" to "12": 13 entries, each padded to two digits.
        for (int i = 0; i <= 12; i++) {
            if (i < 10) {
                hourItems.add("0" + i);
            } else {
                hourItems.add(i + "");
            }
        }

        // The step of 30 yields only "00" and "30", so durations move in half hours.
        for (int i = 0; i <= 30; i += 30) {
            if (i < 10) {
                minuteItems.add("0" + i);
            } else {
                minuteItems.add(i + "");
            }
        }

        hourWheel.setVisibleItems(1);
        hourWheel.setItems(hourItems);
        hourWheel.setOnWheelSelectListener(new BerthPayHourWheelListener(this));

        minuteWheel.setVisibleItems(1);
        minuteWheel.setItems(minuteItems);
        minuteWheel.setOnWheelSelectListener(new BerthPayMinuteWheelListener(this));

        // Set only when the UserInfo field is non-null; otherwise the view keeps its layout text.
        if (UserInfo.getInstance().cityCode != null) {
            balanceView.setText("账户余额：" + UserInfo.getInstance().cityCode + "元");
        }
    }

    /**
     * Opens at most one prompt: it is skipped while finishing or while promptDialog still holds
     * one. The message always gets "!" appended.
     */
    void showPromptDialog(String message) {
        if (!isFinishing() && promptDialog == null) {
            promptDialog = new PromptDialog(context);
            promptDialog.setOnKeyListener(new BerthPayPromptKeyListener(this));
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.show();
            promptDialog.setMessage(message + "!");
            Button confirmButton = (Button) promptDialog
                    .findViewById(R.id.dialog_prompt_sure);
            ViewHighlighter.bindFocusHighlight(confirmButton);

            confirmButton.setText("确定");
            promptDialog.setOnSureClickListener(new BerthPayDialogClickListener(this));
        }
    }

    /**
     * Uses the same one-at-a-time guard as showPromptDialog. Its buttons return to onClick, where
     * the confirm case follows nextAction.
     */
    final void showBothDialog(String message, String yes, String no) {
        if (!isFinishing() && bothDialog == null) {
            bothDialog = new ChoiceDialog(context);
            bothDialog.setOnKeyListener(new BerthPayBalanceKeyListener(this));
            bothDialog.setCanceledOnTouchOutside(false);
            bothDialog.show();
            bothDialog.setMessage(message);
            bothDialog.setOnButtonClickListener(this);
            Button confirmButton = (Button) bothDialog.findViewById(R.id.dialog_both_yes);
            Button cancelButton = (Button) bothDialog.findViewById(R.id.dialog_both_no);
            confirmButton.setText(yes);
            confirmButton.setTextColor(getResources().getColor(R.color.title_bg));
            cancelButton.setText(no);
            cancelButton.setTextColor(getResources().getColor(R.color.text_hint));

            ViewHighlighter.bindFocusHighlight(confirmButton);
            ViewHighlighter.bindFocusHighlight(cancelButton);
        }
    }

    /**
     * Stores the dialog's password field in passwordInput, which the dialog_paycode_sure case
     * reads, so that case depends on this method having run first.
     */
    final void showPasswordDialog() {
        if (!isFinishing() && passwordDialog == null) {
            passwordDialog = new PayCodeDialog(context);
            passwordDialog.setOnKeyListener(new BerthPayPopupKeyListener(this));
            passwordDialog.setCanceledOnTouchOutside(false);
            passwordDialog.show();
            passwordDialog.setTitle("请输入支付密码");
            passwordDialog.setOnButtonClickListener(this);
            passwordInput = (EditText) passwordDialog.findViewById(R.id.dialog_paycode_pwd);
            Button confirmButton = (Button) passwordDialog.findViewById(R.id.dialog_paycode_sure);
            Button cancelButton = (Button) passwordDialog
                    .findViewById(R.id.dialog_paycode_cancel);
            ViewHighlighter.bindFocusHighlight(confirmButton);
            ViewHighlighter.bindFocusHighlight(cancelButton);
        }
    }

    /**
     * Berth status request, tagged RESULT_THREE.
     */
    void loadBerthInfo(String berthCode) {
        ApiClient
                .request(this,
                        ApiUrls.berthStatusUrl + "&berthcode=" + berthCode,
                        new ApiResponseHandler(null, callback, RESULT_THREE,
                                new OrderDetailResponse()));
    }

    /**
     * parktimes receives whatever the caller passes. Here that is timeLength, in minutes.
     */
    void loadFee(String berthCode, int minutes, int resultCode, Context context) {
        ApiClient
                .request(this, ApiUrls.parkPriceUrl + "&berthcode=" + berthCode
                                + "&parktimes=" + minutes,
                        new ApiResponseHandler(context, callback, resultCode,
                                new PriceAmountResponse()));
    }

    /**
     * Renewal form of loadFee: the same price request with the order code appended.
     */
    final void loadFeeWithOrder(String berthCode, int minutes, String ordercode, int resultCode, Context context) {
        ApiClient
                .request(this, ApiUrls.parkPriceUrl + "&berthcode=" + berthCode
                                + "&parktimes=" + minutes + "&ordercode=" + ordercode,
                        new ApiResponseHandler(context, callback, resultCode,
                                new PriceAmountResponse()));
    }

    private void loadBalance(String parkUserId) {
        ApiClient.request(this, ApiUrls.balanceInquiryUrl
                        + "&parkuserid=" + parkUserId,
                new ApiResponseHandler(null, callback, RESULT_FIVE, new PriceResponse()));
    }

    /**
     * The password is passed through MoneyFormat.encodePassword before it goes into the URL. time
     * is timeLength in minutes, and the answer is tagged RESULT_NONE.
     */
    private void payBerth(String parkUserId, String berthCode, String payPassword) {
        ApiClient.request(this, ApiUrls.parkApplyUrl
                        + "&parkuserid=" + parkUserId + "&berthcode=" + berthCode
                        + "&paypwd=" + MoneyFormat.encodePassword(payPassword) + "&time=" + timeLength,
                new ApiResponseHandler(this, callback, RESULT_NONE, new OrderDetailResponse()));
    }

    /**
     * The renewal payment sends the berth code given as the last argument, which onClick takes
     * from orderInfo rather than from the input.
     */
    private void payOrder(String orderCode, String parkUserId, String payPassword,
                          String berthCode) {
        ApiClient.request(this, ApiUrls.renewApplyUrl
                        + "&parkuserid=" + parkUserId + "&ordercode=" + orderCode
                        + "&paypwd=" + MoneyFormat.encodePassword(payPassword) + "&time=" + timeLength
                        + "&berthcode=" + berthCode,
                new ApiResponseHandler(this, callback, RESULT_ONE, new OrderDetailResponse()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.berthpay_sure: {
                // The checks run in this order: berth code length, then duration, then the berthValid
                // flag. Only the first failing check is reported.
                if (berthCode.length() != 6) {
                    // 泊位号长度不为6位
                    String text = "<font color='black'>请输入六位数的泊位编号</font>";
                    Spanned errorText = Html.fromHtml(text);
                    // The error is set on the inner EditText of the berth input; the HTML makes
                    // its text black.
                    berthCodeInput.getEditText().setError(errorText);
                } else if (timeLength == 0) {
                    // 时长为0
                    showPromptDialog("购买时长不允许为0");
                } else if (!berthValid) {
                    // 泊位号无效
                    showPromptDialog("请输入有效的泊位号");
                } else {
                    // Example: with a six-character code, timeLength 90 and berthValid true, a new
                    // purchase asks the price of 90 minutes with this context, while a renewal
                    // adds the order code and passes null. Both use RESULT_FOUR.
                    if (payType == TYPE_NEW) {
                        loadFee(berthCode, timeLength, RESULT_FOUR, context);
                    } else {
                        loadFeeWithOrder(berthCode, timeLength, orderInfo.orderCode, RESULT_FOUR, null);
                    }
                }
            }
            break;
            case R.id.ic_common_back: {
                finish();
            }
            break;
            // Both dialog cases dismiss bothDialog and clear it first, so a later showBothDialog
            // or handlePayResult can open a new one.
            case R.id.dialog_both_no: {
                bothDialog.dismiss();
                bothDialog = null;
            }
            break;
            case R.id.dialog_both_yes: {
                bothDialog.dismiss();
                bothDialog = null;
                // In this class nextAction only changes to 1, in handlePayResult, so it stays 0
                // until a wrong-password answer.
                if (nextAction == 0) {
                    intent = new Intent(context, MainChargeActivity.class);
                    startActivityWithSlide(intent);
                } else if (nextAction == 1) {
                    intent = new Intent(context, FindPayCodeActivity.class);
                    startActivityWithSlide(intent);
                }
            }
            break;
            case R.id.dialog_paycode_cancel: {
                if (passwordDialog != null) {
                    passwordDialog.dismiss();
                    passwordDialog = null;
                }
            }
            break;
            case R.id.dialog_paycode_sure: {
                // Any length other than six sets an error and leaves the dialog open. Six
                // characters send the payment for the current payType.
                String password = passwordInput.getText().toString();
                if (password.length() != 6) {
                    String text = "<font color='black'>请输入6位支付密码!</font>";
                    Spanned errorText = Html.fromHtml(text);
                    passwordInput.setError(errorText);
                } else {
                    if (payType == TYPE_NEW) {
                        payBerth(UserInfo.getInstance().parkUserId, berthCode, password);
                    } else {
                        payOrder(orderInfo.orderCode, UserInfo.getInstance().parkUserId,
                                password, orderInfo.berthCode);
                    }

                    // The dialog is closed only after the request is sent, and it is cleared so
                    // showPasswordDialog can open it again.
                    if (passwordDialog != null) {
                        passwordDialog.dismiss();
                        passwordDialog = null;
                    }
                }
            }
            break;
        }
    }

    /**
     * When data carries illegalTimes, that value is read as the count of failed password tries,
     * and a two-button dialog offers password recovery. nextAction becomes 1, so its confirm
     * button opens FindPayCodeActivity. Below 10 tries the message shows 10 minus the count, so
     * "3" gives 7 chances left; 10 or more shows the locked message. A null data or count shows
     * the response message in a prompt instead. nextAction is set even when a dialog is already
     * open and none is shown. A non-numeric count throws NumberFormatException.
     */
    void handlePayResult(OrderDetailResponse response) {
        if (response.data != null && response.data.illegalTimes != null) {
            nextAction = 1;
            if (!isFinishing() && bothDialog == null) {
                bothDialog = new ChoiceDialog(context);
                bothDialog.setOnKeyListener(new BerthPayAlertKeyListener(this));
                bothDialog.setCanceledOnTouchOutside(false);
                bothDialog.show();
                bothDialog.setOnButtonClickListener(this);
                Button confirmButton = (Button) bothDialog.findViewById(R.id.dialog_both_yes);
                Button cancelButton = (Button) bothDialog.findViewById(R.id.dialog_both_no);
                confirmButton.setText("找回密码");
                confirmButton.setTextColor(getResources().getColor(R.color.title_bg));
                cancelButton.setText("取消");
                cancelButton.setTextColor(getResources().getColor(R.color.text_hint));

                ViewHighlighter.bindFocusHighlight(confirmButton);
                ViewHighlighter.bindFocusHighlight(cancelButton);
                int times = Integer.parseInt(response.data.illegalTimes);
                if (times < 10) {
                    bothDialog.setMessage("支付密码不正确，您还有" + (10 - times) + "次输入机会！");
                } else {
                    bothDialog.setMessage("支付密码已被锁定，建议您找回支付密码！");
                }
            }
        } else {
            showPromptDialog(response.message);
        }
    }
}
