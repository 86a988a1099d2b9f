/*
 * Hub screen for road-parking payment. On creation it asks the server whether the user has a pay
 * password and a bound bank card, and on every resume it refreshes the parking status. All three
 * requests share one MainPayHandler and differ by request code, 0 to 2. Each of the three entry
 * views must first pass checkPayPwd, which reads payPwdState, before it opens the berth payment,
 * current order, next-day extension or payment screen. Results from launched screens come back
 * through onActivityResult, which either refreshes the status or flips UserInfo.autoLogin.
 */
package com.solravia.road.pay;

import android.app.Activity;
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

import com.solravia.road.MainActivity;
import com.solravia.road.R;
import com.solravia.road.model.BankBindResponse;
import com.solravia.road.model.LoginResponse;
import com.solravia.road.model.OverageOrderResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiClient;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.ViewHighlighter;
import com.solravia.road.widget.PayCodeDialog;
import com.solravia.road.widget.PromptDialog;

public class MainPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are used as ApiResponseHandler request codes, and the literals 0 to 2 serve separately
     * as startActivityForResult codes checked in onActivityResult; the two uses share numbers but
     * are different channels.
     */
    public static final int REQUEST_REFRESH = 0;
    public static final int REQUEST_SET_PAY_ON = 1;
    public static final int REQUEST_SET_PAY_OFF = 2;
    /**
     * These are the values of payPwdState; any value other than the first two lets checkPayPwd
     * pass.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PWD_UNSET = 1;
    private static final int STATE_PWD_SET = 2;
    ImageView backButton;
    private TextView titleView;
    private View payNumView;
    private View payNextView;
    private View paymentView;
    private Context activity;
    PayCodeDialog payCodeDialog = null;
    PromptDialog promptDialog = null;
    /**
     * These hold the first entry and the repeat entry of the new password. An empty string means
     * that entry has not been made yet, and showSetPwdDialog resets both.
     */
    private String firstPwd = "";
    private String secondPwd = "";
    /**
     * Starts as STATE_NONE, under which checkPayPwd blocks all three entries without any message.
     * This class only reads the field, and its package access lets other classes in the package
     * set it.
     */
    int payPwdState = 0;
    /**
     * One handler instance receives every server reply from this screen and tells them apart by
     * request code.
     */
    private ApiHandler payListener = new MainPayHandler(this, this);
    /**
     * Assigned only when showSetPwdDialog builds the dialog, so the dialog_paycode_sure case in
     * onClick depends on that dialog having been shown first.
     */
    private EditText payCodeInput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parkpay);
        activity = this;
        setFinishMode(FinishMode.FINISH_POP);
        initViews();
        // The reply reaches payListener under REQUEST_SET_PAY_ON as a BankBindResponse.
        queryPayPwdAndBank(UserInfo.getInstance().parkUserId, "00");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen, so the parking status is fresh after any child
        // screen closes.
        queryPayStatus(null);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ic_common_back);
        titleView = (TextView) findViewById(R.id.common_tiltle);
        payNumView = findViewById(R.id.parkpay_view_paynum);
        payNextView = findViewById(R.id.parkpay_view_paynext);
        paymentView = findViewById(R.id.parkpay_view_payment);
        titleView.setText("道路泊车缴费");
        backButton.setOnTouchListener(new MainPayTouchListener(this));
        backButton.setOnClickListener(this);
        payNumView.setOnClickListener(this);
        payNextView.setOnClickListener(this);
        paymentView.setOnClickListener(this);
    }

    /**
     * Builds the status URL from the cached parkUserId and passes the given context on to
     * ApiResponseHandler; onResume and the click paths pass null.
     */
    public void queryPayStatus(Context context) {
        String parkUserId = UserInfo.getInstance().parkUserId;
        String httpurl = ApiUrls.parkingUrl + "&parkuserid=" + parkUserId;
        ApiClient.request(this, httpurl, new ApiResponseHandler(context, payListener, REQUEST_REFRESH, new OverageOrderResponse()));
    }

    private void queryPayPwdAndBank(String parkuserid, String banktype) {
        String httpurl = ApiUrls.hasPayPwdAndBankUrl + "&parkuserid=" + parkuserid
                + "&banktype=" + banktype;
        ApiClient.request(this, httpurl, new ApiResponseHandler(this, payListener, REQUEST_SET_PAY_ON, new BankBindResponse()));
    }

    private void setPayPassword(String password, String parkuserid) {
        // oldpwd is sent empty because this path only sets a first password; the new one goes
        // through MoneyFormat.encodePassword before joining the URL.
        String httpurl = ApiUrls.updatePayPwdUrl + "&oldpwd=&newpwd=" + MoneyFormat.encodePassword(password)
                + "&parkuserid=" + parkuserid;
        ApiClient.request(this, httpurl, new ApiResponseHandler(this, payListener, REQUEST_SET_PAY_OFF, new LoginResponse()));
    }

    /**
     * Does nothing once the activity is finishing. The two entries are cleared on every call, but
     * a dialog is built only when none is open, so a second call while it shows restarts the entry
     * sequence without building a new dialog.
     */
    final void showSetPwdDialog() {
        if (!isFinishing()) {
            firstPwd = "";
            secondPwd = "";
            if (payCodeDialog == null) {
                payCodeDialog = new PayCodeDialog(activity);
                payCodeDialog.setOnKeyListener(new MainPayKeyListener(this));
                payCodeDialog.setCanceledOnTouchOutside(false);
                payCodeDialog.show();
                payCodeDialog.setTitle("请设置支付密码");
                payCodeDialog.setOnButtonClickListener(this);
                payCodeInput = (EditText) payCodeDialog.findViewById(R.id.dialog_paycode_pwd);
                Button dialog_paycode_sure = (Button) payCodeDialog.findViewById(R.id.dialog_paycode_sure);
                Button dialog_paycode_cancel = (Button) payCodeDialog.findViewById(R.id.dialog_paycode_cancel);
                ViewHighlighter.bindFocusHighlight(dialog_paycode_sure);
                ViewHighlighter.bindFocusHighlight(dialog_paycode_cancel);
            }
        }
    }

    /**
     * STATE_PWD_UNSET shows the set-password prompt and refuses; the prompt is built only when
     * none is open. STATE_NONE refuses silently, and any other value passes.
     */
    private boolean checkPayPwd() {
        if (payPwdState == STATE_PWD_UNSET) {
            if (promptDialog == null) {
                promptDialog = new PromptDialog(this);
                promptDialog.setOnKeyListener(new MainPayDialogKeyListener(this));
                promptDialog.setCanceledOnTouchOutside(false);
                promptDialog.show();
                promptDialog.setMessage("您没有支付密码,请设置支付密码!");
                promptDialog.setOnSureClickListener(this);
            }
            return false;
        } else if (payPwdState == STATE_NONE) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the berth payment screen, 1 the extension form and 2 its success screen.
        // Closing 1 or 2 with RESULT_OK sets or clears autoLogin, and that flag decides which of
        // the two the next-day button opens.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            queryPayStatus(null);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            UserInfo.getInstance().autoLogin = true;
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            UserInfo.getInstance().autoLogin = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_common_back:
                finish();
                return;
            case R.id.parkpay_view_paynum:
                if (checkPayPwd()) {
                    // With no cached status yet, the click only triggers a refresh, and the user
                    // must tap again.
                    if (MainActivity.parkingStatus == null) {
                        queryPayStatus(null);
                        return;
                    } else if (MainActivity.parkingStatus.message.equals("未停车")) {
                        Intent intent = new Intent(activity, BerthPayActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("data", MainActivity.parkingStatus.data);
                        startActivityForResult(intent, 0);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return;
                    } else {
                        startActivityWithSlide(new Intent(activity, CurrentOrderActivity.class));
                        return;
                    }
                }
                return;
            case R.id.parkpay_view_paynext:
                if (checkPayPwd()) {
                    // When autoLogin is true the extension success screen opens for result 2;
                    // otherwise the extension form opens for result 1.
                    if (UserInfo.getInstance().autoLogin) {
                        startActivityForResult(new Intent(activity, AddtimeSuccessActivity.class), 2);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return;
                    } else {
                        startActivityForResult(new Intent(activity, ParkAddTimeActivity.class), 1);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return;
                    }
                }
                return;
            case R.id.parkpay_view_payment:
                if (checkPayPwd()) {
                    startActivityWithSlide(new Intent(activity, PaymentActivity.class));
                    return;
                }
                return;
            case R.id.dialog_paycode_cancel:
                if (payCodeDialog != null) {
                    payCodeDialog.dismiss();
                    payCodeDialog = null;
                }
                return;
            case R.id.dialog_paycode_sure:
                String payCode = payCodeInput.getText().toString();
                // The length counts characters. For example, a five-character entry falls through
                // to the six-digit error below.
                if (payCode.length() == 6) {
                    // the password is entered twice and only sent when both entries match
                    if (firstPwd.equals("")) {
                        firstPwd = payCode;
                        payCodeDialog.setTitle("请再次输入支付密码");
                        payCodeInput.setText("");
                        return;
                    } else if (secondPwd.equals("")) {
                        secondPwd = payCode;
                        // On a match the password is sent under REQUEST_SET_PAY_OFF and the dialog
                        // reference is dropped, so the next showSetPwdDialog call builds a new
                        // dialog.
                        if (firstPwd.equals(secondPwd)) {
                            setPayPassword(firstPwd, UserInfo.getInstance().parkUserId);
                            payCodeDialog.dismiss();
                            payCodeDialog = null;
                            return;
                        }
                        // On a mismatch both entries are cleared and the title is reset, so the
                        // user starts over from the first entry.
                        Spanned html = Html.fromHtml("<font color='black'>两次输入的支付密码不同，请重新设置</font>");
                        payCodeInput.setError(html);

                        payCodeInput.setText("");
                        firstPwd = "";
                        secondPwd = "";
                        payCodeDialog.setTitle("请设置支付密码");
                        return;
                    } else {
                        return;
                    }
                }
                Spanned html = Html.fromHtml("<font color='black'>请输入6位支付密码!</font>");
                payCodeInput.setError(html);

                return;
            // Confirming the no-password prompt leads straight into the set-password dialog.
            // Clearing the reference lets checkPayPwd show the prompt again later.
            case R.id.dialog_prompt_sure:
                promptDialog.dismiss();
                promptDialog = null;
                showSetPwdDialog();
                return;
            default:
                return;
        }
    }
}
