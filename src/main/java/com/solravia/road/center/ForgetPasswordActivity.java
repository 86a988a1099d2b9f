/*
 * Resets the login password for a phone number in two steps. requestCode asks the server to send a
 * verification code through sendCodeCallback. submitReset then checks the phone, the code and the
 * new password and sends them through resetCallback. Listener objects built in initViews call
 * these methods. The confirm button starts disabled until the watcher on the password field
 * changes it. onDestroy cancels the timer if one was set.
 */
package com.solravia.road.center;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

import com.solravia.road.R;
import com.solravia.road.api.ApiClient;
import com.solravia.road.model.SafeCodeResponse;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.ViewHighlighter;

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Request-type tags handed to ApiResponseHandler so apiHandler can tell replies apart;
     * requestReset passes typeResetPassword (1).
     */
    public final int typeSendCode = 0;
    public final int typeResetPassword = 1;
    Context context;
    ImageView backButton;
    EditText codeEdit;
    Button getVerifyButton;
    Button sureButton;
    String verifyCodeValue;
    long lastSendTime;
    Timer timer = null;
    int countdown = 60;
    /**
     * These objects are created at construction and each keeps a reference to this activity.
     */
    ApiHandler apiHandler = new ForgetPasswordHandler(this, this);
    ApiClient.ApiCallback sendCodeCallback = new ForgetPasswordSendCodeCallback(this);
    ApiClient.ApiCallback resetCallback = new ForgetPasswordVerifyCallback(this);
    private TextView titleView;
    private EditText phoneEdit;
    private EditText verifyEdit;
    private String phone;
    private String newPassword;
    private String code;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        context = this;
        setFinishMode(FinishMode.FINISH_POP);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ic_common_back);
        titleView = (TextView) findViewById(R.id.common_tiltle);
        phoneEdit = (EditText) findViewById(R.id.password_phone_num);
        verifyEdit = (EditText) findViewById(R.id.ed_password_verification);
        // codeEdit holds the new password and verifyEdit holds the received verification code, as
        // submitReset reads them; the ids do not match those roles.
        codeEdit = (EditText) findViewById(R.id.ed_password_code);
        getVerifyButton = (Button) findViewById(R.id.password_get_verification);
        sureButton = (Button) findViewById(R.id.btn_password_sure);
        titleView.setText("忘记密码");
        ViewHighlighter.bindFocusHighlight(sureButton);

        // Disabled and drawn at alpha 125 of 255, so the button looks inactive until the input
        // watcher changes it.
        sureButton.setEnabled(false);
        sureButton.getBackground().setAlpha(125);

        codeEdit.addTextChangedListener(new ForgetPasswordInputWatcher(this));
        backButton.setOnClickListener(new ForgetPasswordBackListener(this));
        backButton.setOnTouchListener(new ForgetPasswordTouchListener(this));
        getVerifyButton.setOnClickListener(new ForgetPasswordSendCodeListener(this));
        sureButton.setOnClickListener(new ForgetPasswordSubmitListener(this));
    }

    /**
     * Only the trimmed length is checked. Any 11-character string is sent, so "12345678901" goes
     * to the server. A 10-character entry instead shows the error on the phone field, and no
     * request is made.
     */
    final void requestCode() {
        phone = phoneEdit.getText().toString().trim();
        if (phone.length() != 11) {
            Spanned msg = Html.fromHtml("<font color='black'>请输入正确的手机号!</font>");
            phoneEdit.setError(msg);
        } else
            ApiClient.retrievePassword(phone, sendCodeCallback);
    }

    /**
     * The checks run in the order phone, code, password, and the first failure sets an error only
     * on its own field. The password must be 6 to 16 characters after trimming: "abc12" (5) is
     * rejected, "abc123" (6) is accepted.
     */
    final void submitReset() {
        phone = phoneEdit.getText().toString().trim();
        newPassword = codeEdit.getText().toString().trim();
        code = verifyEdit.getText().toString().trim();
        if (phone.length() != 11) {
            Spanned msg = Html.fromHtml("<font color='black'>请输入正确的手机号!</font>");
            phoneEdit.setError(msg);
        } else if (TextUtils.isEmpty(code)) {
            Spanned msg = Html.fromHtml("<font color='black'>请输入验证码!</font>");
            verifyEdit.setError(msg);
        } else if (newPassword.length() < 6 || newPassword.length() > 16) {
            Spanned msg = Html.fromHtml("<font color='black'>请输入6-16位的密码</font>");
            codeEdit.setError(msg);
        } else
            ApiClient.setPassword(phone, newPassword, code, resetCallback, context);
    }

    /**
     * The reply is parsed into a SafeCodeResponse and routed to apiHandler tagged as
     * typeResetPassword.
     */
    private void requestReset(String mobile, String password) {
        // The password is put in the query string through MoneyFormat.encodePassword; the phone
        // number is appended as it is.
        String url = ApiUrls.resetLoginPwdUrl +
                "&mobileno=" + mobile +
                "&loginpwd=" + MoneyFormat.encodePassword(password);
        ApiResponseHandler handler = new ApiResponseHandler(this, apiHandler, typeResetPassword,
                new SafeCodeResponse());
        // Fully qualified because this is the net package's ApiClient, not the api.ApiClient
        // imported at the top.
        com.solravia.road.net.ApiClient.request(this, url, handler);
    }
}
