/*
 * Runs the registration form, which collects a phone number, an SMS verification code and a
 * password. requestCode checks the phone number and asks the api ApiClient to send a code,
 * answered through codeCallback. submitRegister validates all three fields before calling
 * registerProfile with registerCallback. The timer, if one was assigned, is cancelled in
 * onDestroy.
 */
package com.solravia.road.center;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.api.ApiClient;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.ViewHighlighter;

import java.util.Timer;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

	ImageView backIcon;
	private TextView titleView;
	private EditText phoneInput;
	private EditText verifyInput;
	EditText passwordInput;
	Button verifyButton;
	Button submitButton;
	private String phone;
	private String password;
	private String verifyCode;
	private Context context;

	public final int codeRequestType = 0;
	public final int registerRequestType = 1;

	int countdownSeconds = 60;
	/** The timer. */
	Timer timer = null;
	public Handler handler = new RegisterCountdownHandler(this);

	/** The sendcode callback. */
	ApiClient.ApiCallback codeCallback = new RegisterSendCodeCallback(this);
	/** The register callback. */
	ApiClient.ApiCallback registerCallback = new RegisterCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		context = this;
		setFinishMode(FinishMode.FINISH_POP);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timer is null until something assigns it, so the check avoids a NullPointerException;
		// cancel stops any scheduled tasks once the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.ic_common_back);
		titleView = (TextView) findViewById(R.id.common_tiltle);
		phoneInput = (EditText) findViewById(R.id.register_phone_num);
		verifyInput = (EditText) findViewById(R.id.ed_register_verification);
		passwordInput = (EditText) findViewById(R.id.ed_register_code);
		verifyButton = (Button) findViewById(R.id.register_get_verification);
		submitButton = (Button) findViewById(R.id.btn_register);

		titleView.setText("注册");
		ViewHighlighter.bindFocusHighlight(submitButton);
		ViewHighlighter.bindFocusHighlight(verifyButton);

		// Starts disabled and dimmed to alpha 125. Only the password field carries a watcher, so
		// only password edits trigger it.
		submitButton.setEnabled(false);
		submitButton.getBackground().setAlpha(125);
		passwordInput.addTextChangedListener(new RegisterInputWatcher(this));
		backIcon.setOnClickListener(new RegisterBackListener(this));
		backIcon.setOnTouchListener(new RegisterTouchListener(this));
		verifyButton.setOnClickListener(new RegisterSendCodeListener(this));
		submitButton.setOnClickListener(new RegisterSubmitListener(this));
	}

	/**
	 * Request send message.
	 */
	final void requestCode() {
		phone = phoneInput.getText().toString().trim();
		// The number must be exactly 11 characters after trimming; shorter or longer input sets an
		// error and sends nothing.
		if (phone.length() != 11) {
			Spanned error = Html
					.fromHtml("<font color='black'>请输入正确的手机号!</font>");
			phoneInput.setError(error);
		} else {

			ApiClient.sendSmsCode(phone, codeCallback);
		}
	}

	final void submitRegister() {
		phone = phoneInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		verifyCode = verifyInput.getText().toString().trim();
		// Checks run in order and stop at the first failure, so only one field shows an error at a
		// time.
		if (phone.length() != 11) {
			Spanned error = Html
					.fromHtml("<font color='black'>请输入正确的手机号!</font>");
			phoneInput.setError(error);
		} else if (TextUtils.isEmpty(verifyCode)) {
			Spanned error = Html.fromHtml("<font color='black'>请输入验证码!</font>");
			verifyInput.setError(error);
		} else if (password.length() < 6 || password.length() > 16) {
			Spanned error = Html.fromHtml("<font color='black'>请输入6-16位的密码</font>");
			passwordInput.setError(error);
		} else {
			// The unencoded password and the code go to registerProfile, which reports back
			// through registerCallback.
			ApiClient.registerProfile(phone, password, verifyCode,
					registerCallback, context);
		}
	}
}
