/*
 * Presents the change-payment-password form and sends the change request. initViews wires the back
 * icon, a text watcher on the confirmation field and a submit listener. PayPasswordSubmitListener
 * validates the fields and calls changePassword, which encodes both passwords into the request URL
 * and sends it through the net ApiClient. PayPasswordHandler receives the reply and either opens
 * the result screen or shows the server's message.
 */
package com.solravia.road.center;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.model.IllegalTimesResponse;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.ViewHighlighter;

/**
 * 修改支付密码
 */
public class PayPasswordActivity extends BaseActivity {

	ImageView backIcon;
	private TextView titleView;
	EditText oldCodeInput;
	EditText newCodeInput;
	EditText confirmCodeInput;
	Button submitButton;
	Context context;
	String oldCode;
	String newCode;
	String confirmCode;

	/**
	 * Receives the change request's reply; the activity is passed both as its owner and as its
	 * context.
	 */
	private ApiHandler handler = new PayPasswordHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_paycode);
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
		oldCodeInput = (EditText) findViewById(R.id.change_pay_oldcode);
		newCodeInput = (EditText) findViewById(R.id.change_pay_newcode);
		confirmCodeInput = (EditText) findViewById(R.id.change_sure_paycode);
		submitButton = (Button) findViewById(R.id.btn_change_paysure);

		titleView.setText("修改支付密码");
		ViewHighlighter.bindFocusHighlight(submitButton);

		backIcon.setOnClickListener(new PayPasswordBackListener(this));
		backIcon.setOnTouchListener(new PayPasswordBackTouchListener(this));

		// Starts disabled and dimmed to alpha 125; PayPasswordTextWatcher enables it once the
		// confirmation field holds six characters.
		submitButton.setEnabled(false);
		submitButton.getBackground().setAlpha(125);
		confirmCodeInput.addTextChangedListener(new PayPasswordTextWatcher(this));
		submitButton.setOnClickListener(new PayPasswordSubmitListener(this));
	}

	final void changePassword(String oldPassword, String newPassword,
			String parkUserId) {
		String url = ApiUrls.updatePayPwdUrl + "&oldpwd=" + MoneyFormat.encodePassword(oldPassword)
				+ "&newpwd=" + MoneyFormat.encodePassword(newPassword) + "&parkuserid=" + parkUserId;
		// PayPasswordHandler casts an error message's obj to IllegalTimesResponse, so the response
		// type passed here has to stay in step with that cast.
		com.solravia.road.net.ApiClient.request(this, url, new ApiResponseHandler(
				this, handler, 0, new IllegalTimesResponse()));
	}
}
