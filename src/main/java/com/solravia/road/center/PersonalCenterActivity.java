/*
 * Runs the personal center screen, showing either the logged-in user's mobile number and balance
 * or a not-logged-in prompt, and routes taps to login, favorites, password change and logout.
 * onResume re-checks the login state each time the screen returns to the foreground. When logged
 * in, it requests the balance through the net ApiClient, with PersonalCenterHandler as the
 * receiver. The activity is its own click listener for the page views and for the logout dialog's
 * buttons, and the dialog field holds the single open dialog between showConfirmDialog and the yes
 * or no click.
 */
package com.solravia.road.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.FavoriteListActivity;
import com.solravia.road.R;
import com.solravia.road.api.ApiClient;
import com.solravia.road.model.PriceResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.ViewHighlighter;
import com.solravia.road.widget.ChoiceDialog;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {

	ImageView backIcon;
	ImageView photoView;
	private TextView nameView;
	private TextView accountView;
	TextView loginStateView;
	private TextView titleView;
	private View infoView;
	private View changeCodeView;
	private View logoutView;
	private View collectionView;
	Context context;
	/**
	 * Non-null only while the logout confirmation is open; both dialog buttons reset it to null.
	 */
	ChoiceDialog dialog = null;

	private ApiHandler handler = new PersonalCenterHandler(this, this);

	/** The result callback. */
	public ApiClient.ApiCallback resultCallback = new PersonalCenterCallback(this);
	/**
	 * Reused by each navigation case in onClick, so it holds the last intent started.
	 */
	Intent intent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		context = this;
		setFinishMode(FinishMode.FINISH_POP);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so a state change made on another screen, such as a login, shows
		// here when this screen returns.
		if (isLoggedIn()) {
			showLoggedIn();
			requestBalance(UserInfo.getInstance().parkUserId);
		} else {
			showLoggedOut();
		}
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.ic_common_back);
		titleView = (TextView) findViewById(R.id.common_tiltle);
		photoView = (ImageView) findViewById(R.id.icon_usr_photo);
		nameView = (TextView) findViewById(R.id.user_name);
		accountView = (TextView) findViewById(R.id.user_account);
		loginStateView = (TextView) findViewById(R.id.login_state);
		collectionView = findViewById(R.id.view_center_collection);
		infoView = findViewById(R.id.view_info);
		changeCodeView = findViewById(R.id.view_change_code);
		logoutView = findViewById(R.id.view_logout);

		titleView.setText("个人中心");
		backIcon.setOnClickListener(this);
		backIcon.setOnTouchListener(new PersonalCenterTouchListener(this));
		loginStateView.setOnClickListener(this);
		changeCodeView.setOnClickListener(this);
		logoutView.setOnClickListener(this);
		collectionView.setOnClickListener(this);
		loginStateView.setOnTouchListener(new PersonalCenterInfoTouchListener(this));
	}

	/**
	 * Show confirm dialog.
	 * 
	 * @param message
	 *            the message
	 * @param yes
	 *            the yes
	 * @param no
	 *            the no
	 */
	@SuppressWarnings("deprecation")
	private void showConfirmDialog(String message, String yes, String no) {
		// Does nothing while the activity is finishing, and a second call before yes or no has
		// been handled does nothing because dialog is still set.
		if (!isFinishing()) {
			if (dialog == null) {
				dialog = new ChoiceDialog(context);
				dialog.setOnKeyListener(new PersonalCenterDialogKeyListener(this));

				dialog.setCanceledOnTouchOutside(false);
				// The message, the listener and the button styling are applied after show().
				// Button clicks come back to this activity's onClick, which matches them by id.
				dialog.show();
				dialog.setMessage(message);
				dialog.setOnButtonClickListener(this);
				Button yesButton = (Button) dialog
						.findViewById(R.id.dialog_both_yes);
				Button noButton = (Button) dialog
						.findViewById(R.id.dialog_both_no);
				yesButton.setText(yes);
				yesButton.setTextColor(getResources().getColor(
						R.color.title_bg));
				noButton.setText(no);
				noButton.setTextColor(getResources().getColor(
						R.color.text_hint));
				ViewHighlighter.bindFocusHighlight(yesButton);
				ViewHighlighter.bindFocusHighlight(noButton);
			}
		}
	}

	/**
	 * Show info.
	 */
	private void showLoggedIn() {
		nameView.setText(UserInfo.getInstance().mobile);
		// Placeholder text; the balance replaces it only when showBalance runs.
		accountView.setText("账户余额 0.00");
		loginStateView.setVisibility(View.INVISIBLE);
		infoView.setVisibility(View.VISIBLE);
		changeCodeView.setVisibility(View.VISIBLE);
		logoutView.setVisibility(View.VISIBLE);
	}

	/**
	 * Show no information.
	 */
	private void showLoggedOut() {
		loginStateView.setText("未登录");
		loginStateView.setVisibility(View.VISIBLE);
		infoView.setVisibility(View.INVISIBLE);
		changeCodeView.setVisibility(View.GONE);
		logoutView.setVisibility(View.GONE);
	}

	/**
	 * Shows the account balance.
	 * 
	 * @param result
	 *            the balance, may be null or empty
	 */
	void showBalance(String result) {

		String totalAmount = "0.00";
		// Null or empty input shows 0.00. Any other value is formatted by MoneyFormat.format and
		// shown after 账户余额: ¥.
		if (result == null || result.equals("")) {
			totalAmount = "0.00";
		} else {
			totalAmount = MoneyFormat.format(result + "");
		}

		accountView.setText("账户余额: ¥" + totalAmount);
	}

	/**
	 * Request balance.
	 * 
	 * @param parkUserId
	 *            the park user id
	 */
	private void requestBalance(String parkUserId) {
		String url = ApiUrls.balanceInquiryUrl + "&parkuserid=" + parkUserId;
		// Sends the balance query with a null context and a PriceResponse as the response object;
		// the reply goes to handler.
		com.solravia.road.net.ApiClient.request(this, url, new ApiResponseHandler(
				null, handler, 1, new PriceResponse()));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.ic_common_back:
			finish();
			break;
		case R.id.login_state:
			intent = new Intent(context, LoginActivity.class);
			startActivityWithSlide(intent);
			break;
		case R.id.view_center_collection:
			intent = new Intent(context, FavoriteListActivity.class);
			startActivityWithSlide(intent);
			break;
		case R.id.view_change_code:
			intent = new Intent(context, ChangePasswordActivity.class);
			startActivityWithSlide(intent);
			break;
		// Tapping logout only opens the confirmation; the session is cleared in the
		// dialog_both_yes case.
		case R.id.view_logout:
			showConfirmDialog("是否退出登录?", "确定", "取消");
			break;
		case R.id.dialog_both_no:
			dialog.dismiss();
			dialog = null;
			break;
		case R.id.dialog_both_yes:
			// Dismisses and clears the dialog first. It then clears the stored user, switches the
			// page to the logged-out layout and broadcasts the stop-service action so receivers of
			// that action can react.
			dialog.dismiss();
			dialog = null;
			UserInfo.getInstance();
			UserInfo.clearUser();
			ensureLoggedIn();
			showLoggedOut();
			sendBroadcast(new Intent("com.solravia.parkingpay.stopservice.acition"));
			break;
		}
	}
}
