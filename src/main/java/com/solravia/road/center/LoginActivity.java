/*
 * Shows the phone-and-password login form, checks both inputs on submit and sends the login
 * request. onCreate picks the finish mode from the launching intent and wires the views. submit()
 * validates the fields and hands off to login(), which sends a query URL through the net
 * ApiClient, answered through LoginHandler, and also calls the api ApiClient login with
 * resultCallback.
 */
package com.solravia.road.center;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.api.ApiClient;
import com.solravia.road.model.LoginResponse;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.DeviceInfo;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.ViewHighlighter;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity {

	ImageView backIcon;
	TextView registerLink;
	TextView retrieveCodeLink;
	EditText phoneInput;
	EditText codeInput;
	Button loginButton;
	private String phone;
	private String code;
	Context context;
	/**
	 * Encoded form of the most recently submitted password; it stays empty until login() runs.
	 */
	private String encodedPassword = "";

	private ApiHandler handler = new LoginHandler(this, this);

	public ApiClient.ApiCallback resultCallback = new LoginCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Only the presence of the root extra matters, not its value; any launch without it uses
		// FINISH_POP.
		if (getIntent().hasExtra("root")) {
			setFinishMode(FinishMode.FINISH_DISMISS);
		} else {
			setFinishMode(FinishMode.FINISH_POP);
		}
		context = this;
		initViews();
	}

	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.ic_login_back);
		registerLink = (TextView) findViewById(R.id.tx_login_rigster);
		retrieveCodeLink = (TextView) findViewById(R.id.login_retrieve_code);
		phoneInput = (EditText) findViewById(R.id.login_phone_num);
		codeInput = (EditText) findViewById(R.id.ed_login_code);
		loginButton = (Button) findViewById(R.id.btn_login);
		ViewHighlighter.bindFocusHighlight(loginButton);

		// The button starts disabled and dimmed to alpha 125 of 255, about half opacity, until one
		// of the listeners attached below changes it.
		loginButton.setEnabled(false);
		loginButton.getBackground().setAlpha(125);
		phoneInput.addTextChangedListener(new LoginInputWatcher(this));
		codeInput.addTextChangedListener(new LoginInputWatcher(this));

		backIcon.setOnClickListener(new LoginBackListener(this));
		backIcon.setOnTouchListener(new LoginBackTouchListener(this));

		registerLink.setOnClickListener(new LoginRegisterClickListener(this));
		registerLink.setOnTouchListener(new LoginRegisterTouchListener(this));
		retrieveCodeLink.setOnClickListener(new LoginForgetClickListener(this));
		retrieveCodeLink.setOnTouchListener(new LoginForgetTouchListener(this));
		loginButton.setOnClickListener(new LoginSubmitClickListener(this));
	}

	final void submit() {
		phone = phoneInput.getText().toString().trim();
		code = codeInput.getText().toString().trim();

		// Checks run in order and stop at the first failure, so only one field shows an error. The
		// phone must be exactly 11 characters after trimming: an 11-digit number with surrounding
		// spaces passes, but a 10-digit entry does not.
		if (phone.length() != 11) {
			Spanned error = Html
					.fromHtml("<font color='black'>请输入正确的手机号!</font>");
			phoneInput.setError(error);
		} else if (code.equals("")) {
			Spanned error = Html.fromHtml("<font color='black'>请输入密码</font>");
			codeInput.setError(error);
		} else {
			login(phone, code);
		}
	}

	private void login(String phone, String pwd) {
		encodedPassword = MoneyFormat.encodePassword(pwd);
		// Values are appended as they stand, so ostype reads android_9 on an Android 9 device;
		// only the encoded password goes into this URL.
		String url = ApiUrls.loginUrl + "&mobileno=" + phone
				+ "&pwd="
				+ encodedPassword + "&ostype=android_" + Build.VERSION.RELEASE
				+ "&phonetype=" + Build.MODEL + "&appversion="
				+ DeviceInfo.getAppVersion(this, false);
		// Each call sends both requests. The net ApiClient request reports to handler, and the api
		// ApiClient login receives the unencoded password and reports to resultCallback.
		com.solravia.road.net.ApiClient.request(this, url, new ApiResponseHandler(
				this, handler, 0, new LoginResponse()));
		ApiClient.login(phone, pwd, resultCallback, this);
	}
}
