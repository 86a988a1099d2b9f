/*
 * Recharge screen that lets the user into RechargeMoneyActivity only when the pay-password state
 * allows it. onCreate requests the user's bank card and pay-password info with tag 1, and replies
 * go to MainChargeHandler. When the user taps the weixin view, payPasswordState is checked. With
 * no password set, a prompt appears whose confirm button opens a PayCodeDialog. There a
 * six-character password must be typed twice identically before setPayPassword sends it with tag
 * 0. The activity listens to clicks on its own views and on both dialogs' buttons, so onClick
 * switches on view ids.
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
import com.solravia.road.model.BankBindResponse;
import com.solravia.road.model.LoginResponse;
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

/**
 * 充值页面
 */
public class MainChargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 返回箭头
     */
    ImageView backButton;

    /**
     * 标题栏
     */
    private TextView titleText;

    private View weixinView;

    private View payView;

    private View bankView;

    private Context appContext;

    /**
     * Each dialog field is null while its dialog is closed; every dismiss path in onClick sets it
     * back to null, so the next request builds a new dialog.
     */
    PromptDialog noPasswordDialog = null;
    PayCodeDialog passwordDialog = null;

    /**
     * Only read here: 1 triggers the set-password prompt, 0 blocks recharge silently, and any
     * other value, including STATE_ERROR, lets recharge proceed.
     */
    int payPasswordState = 0;
    private EditText passwordInput;
    private static final int STATE_UNSET = 0;
    private static final int STATE_NO_PASSWORD = 1;
    private static final int STATE_HAS_PASSWORD = 2;
    private static final int STATE_ERROR = 3;
    /**
     * An empty string means that entry has not been typed yet; both reset whenever
     * showPasswordDialog runs or the two entries differ.
     */
    private String firstPassword = "";
    private String secondPassword = "";

    /**
     * 充值的跳转引用
     */
    Intent rechargeIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maincharge);
        appContext = this;
        setFinishMode(FinishMode.FINISH_POP);
        initViews();
        // Loads bank card and pay-password data at start, with bank type "00" for the signed-in
        // user.
        requestBankCard(UserInfo.getInstance().parkUserId, "00");
    }

    /**
     * 初始化元素
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ic_common_back);
        titleText = (TextView) findViewById(R.id.common_tiltle);
        weixinView = (View) findViewById(R.id.maincharge_view_weixin);

        titleText.setText("充值");

        backButton.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        backButton.setOnTouchListener(new MainChargeTouchListener(this));
    }

    /**
     * Skipped once the activity is finishing. The stored entries are cleared on every call, but a
     * dialog is only built when none is open, and the title, button listener and view lookups
     * follow show().
     */
    final void showPasswordDialog() {
        if (!isFinishing()) {
            firstPassword = "";
            secondPassword = "";
            if (passwordDialog == null) {
                passwordDialog = new PayCodeDialog(appContext);
                passwordDialog.setOnKeyListener(new MainChargeKeyListener(this));
                passwordDialog.setCanceledOnTouchOutside(false);
                passwordDialog.show();
                passwordDialog.setTitle("请设置支付密码");
                passwordDialog.setOnButtonClickListener(this);
                passwordInput = (EditText) passwordDialog.findViewById(R.id.dialog_paycode_pwd);
                Button ok = (Button) passwordDialog.findViewById(R.id.dialog_paycode_sure);
                Button cancel = (Button) passwordDialog.findViewById(R.id.dialog_paycode_cancel);
                ViewHighlighter.bindFocusHighlight(ok);
                ViewHighlighter.bindFocusHighlight(cancel);
            }
        }
    }

    /**
     * Returns whether recharge may start. With no password it shows the prompt once, not again
     * while it stays open, and returns false.
     */
    private boolean isPayPasswordReady() {
        if (payPasswordState == STATE_NO_PASSWORD) {
            if (noPasswordDialog == null) {
                noPasswordDialog = new PromptDialog(this);
                noPasswordDialog.setOnKeyListener(new MainChargeDialogKeyListener(this));
                noPasswordDialog.setCanceledOnTouchOutside(false);
                noPasswordDialog.show();
                noPasswordDialog.setMessage("您没有支付密码,请设置支付密码!");
                noPasswordDialog.setOnSureClickListener(this);
            }
            return false;
        } else {
            return payPasswordState != STATE_UNSET;
        }
    }

    private ApiHandler netHandler = new MainChargeHandler(this);

    /**
     * 获取用户的银行卡及支付密码信息。
     * @param parkuserId  登录用户的id
     * @param bankStatus  银行卡类型
     */
    private void requestBankCard(String parkuserId, String bankStatus) {
        String url = ApiUrls.hasPayPwdAndBankUrl + "&parkuserid=" + parkuserId + "&banktype=" + bankStatus;
        ApiResponseHandler responseHandler = new ApiResponseHandler(this, netHandler, 1, new BankBindResponse());
        ApiClient.request(this, url, responseHandler);
    }

    /**
     * 提交新设置的密码到后台
     * @param password 密码
     * @param parkUserId 登录用户的id
     */
    private void setPayPassword(String password, String parkUserId) {
        // Sends an empty old password and the new one passed through MoneyFormat.encodePassword,
        // with tag 0 and a LoginResponse, against tag 1 for requestBankCard.
        String url = ApiUrls.updatePayPwdUrl + "&oldpwd=&newpwd=" +
                MoneyFormat.encodePassword(password) + "&parkuserid=" + parkUserId;
        ApiResponseHandler responseHandler = new ApiResponseHandler(this, netHandler, 0, new LoginResponse());
        ApiClient.request(this, url, responseHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_common_back:
                finish();
                break;

            case R.id.dialog_prompt_sure:
                // Confirming the no-password prompt swaps it for the password dialog; this branch
                // expects the prompt to still be open.
                noPasswordDialog.dismiss();
                noPasswordDialog = null;
                showPasswordDialog();
                break;

            case R.id.dialog_paycode_cancel:
                if (passwordDialog != null) {
                    passwordDialog.dismiss();
                    passwordDialog = null;
                }
                break;

            case R.id.dialog_paycode_sure: {
                String password = passwordInput.getText().toString();
                // Only the length is checked here; the error shows black text built with
                // Html.fromHtml.
                if (password.length() != 6) {
                    Spanned n = Html.fromHtml("<font color='black'>请输入6位支付密码!</font>");
                    passwordInput.setError(n);
                } else {
                    if (firstPassword.equals("")) {
                        // First entry: store it, ask for it again and clear the field.
                        firstPassword = password;
                        passwordDialog.setTitle("请再次输入支付密码");
                        passwordInput.setText("");
                    } else if (secondPassword.equals("")) {
                        secondPassword = password;
                        // For example, 123456 then 123456 submits and closes the dialog, while
                        // 123456 then 654321 clears both entries and starts over with the first
                        // title.
                        if (firstPassword.equals(secondPassword)) {
                            setPayPassword(firstPassword, UserInfo.getInstance().parkUserId);
                            passwordDialog.dismiss();
                            passwordDialog = null;
                        } else {
                            Spanned n = Html.fromHtml("<font color='black'>两次输入的支付密码不同，请重新设置</font>");
                            passwordInput.setError(n);
                            passwordInput.setText("");
                            firstPassword = "";
                            secondPassword = "";
                            passwordDialog.setTitle("请设置支付密码");
                        }
                    }
                }
                break;
            }

            case R.id.maincharge_view_weixin:
                // Recharge opens only when isPayPasswordReady allows it, and that check may show
                // the set-password prompt instead.
                if (isPayPasswordReady()) {
                    rechargeIntent = new Intent(appContext, RechargeMoneyActivity.class);
                    startActivityWithSlide(rechargeIntent);
                }
                break;
            default:
                break;
        }
    }
}
