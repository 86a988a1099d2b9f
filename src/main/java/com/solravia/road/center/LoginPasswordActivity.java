/*
 * Presents the change-login-password form, with old, new and confirmation fields and a confirm
 * button. initViews sets the title, dims and disables the button, and leaves the rest to a watcher
 * on the confirmation field and a submit listener. changePassword encodes both passwords into a
 * request URL together with the park user id and sends it through the net ApiClient, whose reply
 * goes to LoginPasswordHandler.
 */
package com.solravia.road.center;

import android.content.Context;
import android.os.Bundle;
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
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.ViewHighlighter;

/**
 * 修改登陆密码
 */
public class LoginPasswordActivity extends BaseActivity {

	ImageView backIcon;
	private TextView titleView;
	EditText oldCodeInput;
	EditText newCodeInput;
	EditText confirmCodeInput;
	Button confirmButton;
	Context context;
	String oldPassword;
	String newPassword;
	String confirmPassword;

	/**
	 * Receives the change request's reply; its context argument is null here.
	 */
	private ApiHandler handler = new LoginPasswordHandler(this, null);

	/** The result callback. */
	ApiClient.ApiCallback resultCallback = new LoginPasswordCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_logincode);
		context = this;
		setFinishMode(FinishMode.FINISH_POP);

		initViews();
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.ic_common_back);
		titleView = (TextView) findViewById(R.id.common_tiltle);
		oldCodeInput = (EditText) findViewById(R.id.change_login_oldcode);
		newCodeInput = (EditText) findViewById(R.id.change_login_newcode);
		confirmCodeInput = (EditText) findViewById(R.id.change_sure_code);
		confirmButton = (Button) findViewById(R.id.btn_change_sure);

		titleView.setText("修改登录密码");
		ViewHighlighter.bindFocusHighlight(confirmButton);

		backIcon.setOnClickListener(new LoginPasswordBackClickListener(this));
		backIcon.setOnTouchListener(new LoginPasswordBackTouchListener(this));

		// The button starts dimmed to alpha 125 and disabled. Only the confirmation field carries
		// a text watcher, so edits to the other two fields do not trigger it.
		confirmButton.getBackground().setAlpha(125);
		confirmButton.setEnabled(false);
		confirmCodeInput.addTextChangedListener(new LoginPasswordTextWatcher(this));
		confirmButton.setOnClickListener(new LoginPasswordSubmitListener(this));
	}

	private void changePassword(String oldPassword, String newPassword,
			String parkUserId) {
		// Both passwords pass through MoneyFormat.encodePassword before they go into the query
		// string; the park user id is appended as given.
		String url = ApiUrls.updateLoginPwdUrl + "&oldpwd=" + MoneyFormat.encodePassword(oldPassword)
				+ "&newpwd=" + MoneyFormat.encodePassword(newPassword) + "&parkuserid=" + parkUserId;
		com.solravia.road.net.ApiClient.request(this, url, new ApiResponseHandler(
				this, handler, 0, new LoginResponse()));
	}
}
