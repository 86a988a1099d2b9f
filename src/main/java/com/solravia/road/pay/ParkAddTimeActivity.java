/*
 * Next-day time extension screen. The user enters a six-character berth code, picks a duration on
 * the hour and minute wheels, and confirms. Confirming asks the server for a price under request
 * code 5. Paying sends the berth, the duration and the encoded pay password under request code 7,
 * and the balance is queried under code 4 on every resume. All requests share one
 * ParkAddTimeHandler and differ by request code. The prompt, confirm and pay code dialogs each
 * live in a field: every show method builds a dialog only when its field is null, and the close
 * paths here reset the field.
 */
package com.solravia.road.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ParkAddTimeActivity extends BaseActivity implements View.OnClickListener {
    private static final int STATE_IDLE = 0;
    private static final int STATE_CHECKING = 1;
    private static final int STATE_PAYING = 3;
    private static final int STATE_DONE = 4;
    private static final int STATE_BUY = 5;
    private static final int STATE_ERROR = 6;
    private static final int STATE_TIMEOUT = 7;
    static boolean berthFree = false;
    View buyTimeView;
    Context activityContext;
    ImageView backButton;
    private TextView titleView;
    private TextView ruleText;
    TextView paymentText;
    TextView balanceText;
    TextView orderTimeText;
    Button sureButton;
    private GroupEditTextView berthCodeInput;
    private EditText payCodeInput;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    PromptDialog promptDialog = null;
    ChoiceDialog confirmDialog = null;
    PayCodeDialog payCodeDialog = null;
    /**
     * These are the wheel labels, which initViews fills with two-digit strings.
     */
    private List<String> hours = new ArrayList();
    private List<String> minutes = new ArrayList();
    /**
     * This duration is sent to the server as parktimes and as time; confirming with 0 is refused.
     */
    int timeLength = 0;
    int selectedMinute = 0;
    int selectedHour = 0;
    double amount = 0.0d;
    /**
     * Selects where the confirm dialog's yes button leads: 0 opens top-up, 1 opens pay password
     * recovery, and any other value just closes the dialog. handleAddTimeResult sets it to 1.
     */
    int nextAction = 0;
    /**
     * Starts empty, so the six-character check on confirm fails until the field is filled.
     */
    String berthCode = "";
    private int payType;

    private ApiHandler callback = new ParkAddTimeHandler(this, null);
    Intent pendingIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parkaddtime);
        activityContext = this;
        setFinishMode(FinishMode.FINISH_POP);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryBalance();
    }

    private void initViews() {

        backButton = (ImageView) findViewById(R.id.ic_common_back);
        titleView = (TextView) findViewById(R.id.common_tiltle);
        ruleText = (TextView) findViewById(R.id.addtime_rule);
        paymentText = (TextView) findViewById(R.id.addtime_payment);
        balanceText = (TextView) findViewById(R.id.addtime_balance);
        sureButton = (Button) findViewById(R.id.addtime_sure);
        berthCodeInput = (GroupEditTextView) findViewById(R.id.addtime_group_editText);
        hourWheel = (WheelView) findViewById(R.id.addtime_wheelhour);
        minuteWheel = (WheelView) findViewById(R.id.addtime_wheelminute);
        buyTimeView = findViewById(R.id.parkaddtime_buytimeview);
        orderTimeText = (TextView) findViewById(R.id.parkaddtime_ordertime);
        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        // Underlined, so the rule text looks like a link.
        ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ruleText.getPaint().setAntiAlias(true);
        ViewHighlighter.bindFocusHighlight(sureButton);
        // The confirm button starts disabled and half transparent, at alpha 125 of 255.
        sureButton.setEnabled(false);
        sureButton.getBackground().setAlpha(125);
        this.berthCodeInput.setOnTextChangeListener(new ParkCodeWatcher(this));
        titleView.setText("次日续时");
        backButton.setOnTouchListener(new ParkTouchListener(this));
        // Fills hours with thirteen labels, 00 to 12, with a zero added in front of values below
        // 10.
        int i = 0;
        while (i <= 12) {
            if (i < 10) {
                this.hours.add("0" + i);
            } else {
                this.hours.add("" + i);
            }
            i++;
        }
        // A step of 30 gives only 00 and 30, because the next value, 60, ends the loop.
        for (i = 0; i <= 30; i += 30) {
            if (i < 10) {
                this.minutes.add("0" + i);
            } else {
                this.minutes.add("" + i);
            }
        }
        hourWheel.setOffset(1);
        hourWheel.setItems(hours);
        hourWheel.setOnWheelSelectListener(new HourWheelListener(this));
        minuteWheel.setOffset(1);
        minuteWheel.setItems(minutes);
        minuteWheel.setOnWheelSelectListener(new AddTimeWheelListener(this));
        if (UserInfo.getInstance().cityCode != null) {
            balanceText.setText("账户余额：" + UserInfo.getInstance().cityCode + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_common_back:
                finish();
                return;
            case R.id.addtime_sure:
                // The berth code must be exactly six characters before the duration is checked,
                // and the error appears on the code field itself.
                if (berthCode.length() != 6) {
                    Spanned html = Html.fromHtml("<font color='black'>请输入六位数的泊位编号</font>");
                    berthCodeInput.getEditText().setError(html);

                    return;
                } else if (timeLength == 0) {
                    showPromptDialog("购买时长不允许为0");
                    return;
                } else {
                    // The price reply comes back under request code 5 as a PriceAmountResponse.
                    queryPrice(berthCode, timeLength, 5, activityContext);
                    return;
                }
            case R.id.dialog_both_no:
                confirmDialog.dismiss();
                confirmDialog = null;
                return;
            case R.id.dialog_both_yes:
                confirmDialog.dismiss();
                confirmDialog = null;
                // Whichever screen opens is also kept in pendingIntent.
                if (nextAction == 0) {
                    pendingIntent = new Intent(activityContext, MainChargeActivity.class);
                    startActivityWithSlide(pendingIntent);
                    return;
                } else if (nextAction == 1) {
                    pendingIntent = new Intent(activityContext, FindPayCodeActivity.class);
                    startActivityWithSlide(pendingIntent);
                    return;
                } else {
                    return;
                }
            case R.id.dialog_paycode_cancel:
                if (payCodeDialog != null) {
                    payCodeDialog.dismiss();
                    payCodeDialog = null;
                    return;
                }
                return;
            case R.id.dialog_paycode_sure:
                String payCode = payCodeInput.getText().toString();
                // A six-character code starts the payment and closes the dialog at once, before
                // any reply arrives. A shorter or longer code leaves the dialog open and shows an
                // error.
                if (payCode.length() == 6) {
                    payAddTime(UserInfo.getInstance().parkUserId, berthCode, payCode, timeLength);
                    if (payCodeDialog != null) {
                        payCodeDialog.dismiss();
                        payCodeDialog = null;
                        return;
                    }
                    return;
                }
                Spanned html = Html.fromHtml("<font color='black'>请输入6位支付密码!</font>");
                payCodeInput.setError(html);

                return;
            default:
                return;
        }
    }

    /**
     * Builds the date and time span label for an extension of timeLength hours, which always
     * starts at 7:30. The float parameter hides the int field of the same name.
     */
    String formatEndTime(float timeLength) {
        String str = "";
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
        // before 7:30 the extension starts today, otherwise tomorrow
        if (hour <= 7 && (hour != 7 || minute < 30)) {
            str = sdf.format(new Date()) + "(今日)  7:30-";
        } else {
            // This steps one day forward and rolls over month
            // and year ends.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            str = sdf.format(calendar.getTime()) + "(明日)  7:30-";
        }
        // The end is 7.5 plus the duration: a whole result ends on :00 and anything else on :30.
        // For example, 2.5 gives 10.0, shown as 10:00, while 3 gives 10.5 and 2.25 gives 9.75,
        // shown as 10:30 and 9:30.
        float hourEnd = timeLength + 7.5f;
        int hourEndInt = (int) hourEnd;
        return hourEnd % 1.0f == 0.0f ? str + hourEndInt + ":00" : str + hourEndInt + ":30";
    }

    /**
     * Shows a yes/no dialog only when the activity is not finishing and no confirm dialog is open.
     * Both buttons route to onClick as dialog_both_yes and dialog_both_no.
     */
    final void showConfirmDialog(String text, String yesText, String noText) {
        if (!isFinishing() && this.confirmDialog == null) {
            this.confirmDialog = new ChoiceDialog(this.activityContext);
            this.confirmDialog.setOnKeyListener(new ParkAddTimeConfirmKeyListener(this));
            this.confirmDialog.setCanceledOnTouchOutside(false);
            this.confirmDialog.show();
            this.confirmDialog.setMessage(text);
            this.confirmDialog.setOnButtonClickListener(this);
            Button dialog_both_yes = (Button) this.confirmDialog.findViewById(R.id.dialog_both_yes);
            Button dialog_both_no = (Button) this.confirmDialog.findViewById(R.id.dialog_both_no);
            dialog_both_yes.setText(yesText);
            dialog_both_yes.setTextColor(getResources().getColor(R.color.title_bg));
            dialog_both_no.setText(noText);
            dialog_both_no.setTextColor(getResources().getColor(R.color.text_hint));
            ViewHighlighter.bindFocusHighlight(dialog_both_yes);
            ViewHighlighter.bindFocusHighlight(dialog_both_no);
        }
    }

    /**
     * Unlike the other show methods, this one also checks isDestroyed and appends an exclamation
     * mark to the message. Its button closes the dialog through DialogCloseListener rather than
     * through onClick.
     */
    void showPromptDialog(String text) {
        if (!isFinishing() && !isDestroyed() && this.promptDialog == null) {
            this.promptDialog = new PromptDialog(this.activityContext);
            this.promptDialog.setOnKeyListener(new ParkAddTimePromptKeyListener(this));
            this.promptDialog.setCanceledOnTouchOutside(false);
            this.promptDialog.show();
            this.promptDialog.setMessage(text + "!");
            Button dialog_prompt_sure = (Button) this.promptDialog.findViewById(R.id.dialog_prompt_sure);
            ViewHighlighter.bindFocusHighlight(dialog_prompt_sure);
            dialog_prompt_sure.setText("确定");
            this.promptDialog.setOnSureClickListener(new DialogCloseListener(this));
        }
    }

    /**
     * Assigns payCodeInput, which the dialog_paycode_sure case reads, so that case depends on this
     * dialog having been shown.
     */
    final void showPayCodeDialog() {
        if (!isFinishing() && this.payCodeDialog == null) {
            this.payCodeDialog = new PayCodeDialog(this.activityContext);
            this.payCodeDialog.setOnKeyListener(new PasswordDialogKeyListener(this));
            this.payCodeDialog.setCanceledOnTouchOutside(false);
            this.payCodeDialog.show();
            this.payCodeDialog.setTitle("请输入支付密码");
            this.payCodeDialog.setOnButtonClickListener(this);
            this.payCodeInput = (EditText) this.payCodeDialog.findViewById(R.id.dialog_paycode_pwd);
            Button dialog_paycode_sure = (Button) this.payCodeDialog.findViewById(R.id.dialog_paycode_sure);
            Button dialog_paycode_cancel = (Button) this.payCodeDialog.findViewById(R.id.dialog_paycode_cancel);
            ViewHighlighter.bindFocusHighlight(dialog_paycode_sure);
            ViewHighlighter.bindFocusHighlight(dialog_paycode_cancel);
        }
    }

    /**
     * The berth status reply comes back under request code 3, with a null context passed on to
     * ApiResponseHandler.
     */
    private void queryBerthInfo(String berthCode) {
        ApiClient.request(this, ApiUrls.berthStatusUrl + "&berthcode=" + berthCode,
                new ApiResponseHandler(null, callback, 3, new OrderDetailResponse()));
    }

    private void queryBalance() {
        String parkUserId = UserInfo.getInstance().parkUserId;
        String url = ApiUrls.balanceInquiryUrl + "&parkuserid=" + parkUserId;
        // Nothing is sent when no user id is cached; the URL built above is simply dropped.
        if (parkUserId != null && !parkUserId.equals("")) {
            ApiClient.request(this, url, new ApiResponseHandler(null, callback, 4, new PriceResponse()));
        }
    }

    void queryPrice(String berthCode, int timeLength, int requestCode, Context context) {
        // Prices the berth for timeLength with stype Bespeak, and the reply arrives under the
        // caller's requestCode.
        String url = ApiUrls.parkPriceUrl + "&berthcode=" + berthCode + "&parktimes=" + timeLength+ "&stype=Bespeak";
        ApiClient.request(this, url, new ApiResponseHandler(null, callback, requestCode, new PriceAmountResponse()));
    }

    /**
     * Sends the pay password through MoneyFormat.encodePassword together with the cached mobile
     * number. The reply comes back under request code 7, with this activity as context.
     */
    private void payAddTime(String parkuserid, String berthCode, String payPwd, int timeLength) {
        String url = ApiUrls.bespeakApplyUrl + "&parkuserid=" + parkuserid +
                "&mobileno=" + UserInfo.getInstance().mobile +
                "&berthcode=" + berthCode + "&paypwd=" +
                MoneyFormat.encodePassword(payPwd) + "&time=" + timeLength;

        ApiClient.request(this, url, new ApiResponseHandler(this, callback, 7, new OrderDetailResponse()));
    }

    /**
     * Without data or without illegalTimes, the server message is shown in a prompt. Otherwise the
     * reply is treated as a wrong password: nextAction becomes 1, so yes leads to password
     * recovery, and the confirm dialog reports the attempt count.
     */
    void handleAddTimeResult(OrderDetailResponse data) {
        if (data.data == null || data.data.illegalTimes == null) {
            showPromptDialog(data.message);
        } else if (!isFinishing() && !isDestroyed()) {
            nextAction = 1;
            // If a confirm dialog is already open, nothing new is shown, although nextAction has
            // already changed to 1.
            if (this.confirmDialog == null) {
                this.confirmDialog = new ChoiceDialog(this.activityContext);
                this.confirmDialog.setOnKeyListener(new ParkAddTimeKeyListener(this));
                this.confirmDialog.setCanceledOnTouchOutside(false);
                this.confirmDialog.show();
                this.confirmDialog.setOnButtonClickListener(this);
                Button dialog_both_yes = (Button) this.confirmDialog.findViewById(R.id.dialog_both_yes);
                Button dialog_both_no = (Button) this.confirmDialog.findViewById(R.id.dialog_both_no);
                dialog_both_yes.setText("找回密码");
                dialog_both_yes.setTextColor(getResources().getColor(R.color.title_bg));
                dialog_both_no.setText("取消");
                dialog_both_no.setTextColor(getResources().getColor(R.color.text_hint));
                ViewHighlighter.bindFocusHighlight(dialog_both_yes);
                ViewHighlighter.bindFocusHighlight(dialog_both_no);
                // illegalTimes must be a decimal integer, or parseInt throws
                // NumberFormatException. Below 10 the remaining tries are shown, so 3 gives 7; at
                // 10 or more the dialog reports the password as locked.
                int illegalTime = Integer.parseInt(data.data.illegalTimes);
                if (illegalTime < 10) {
                    this.confirmDialog.setMessage("支付密码不正确，您还有" + (10 - illegalTime) + "次输入机会！");
                } else {
                    this.confirmDialog.setMessage("支付密码已被锁定，建议您找回支付密码！");
                }
            }
        }
    }
}
