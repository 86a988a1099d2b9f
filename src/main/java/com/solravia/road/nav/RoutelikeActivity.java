/*
 * Preferences screen with four switches that each write one UserInfo flag through their own
 * listener class. initViews attaches the listeners and then sets each switch from the stored flag.
 * onDestroy saves the flags, and RouteActivity reads them on its next resume to pick a route
 * strategy.
 */
package com.solravia.road.nav;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.solravia.road.R;
import com.solravia.road.model.UserInfo;
import com.solravia.road.ui.BaseActivity;

public class RoutelikeActivity extends BaseActivity {
	private Context context;
	/**
	 * Package-private so RoutelikeBackTouchListener can pass it to TouchUtils.
	 */
	ImageView backButton; // 返回按钮
	private TextView titleText; // 偏好设置页面顶部标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_favorite);
		context = this;
		setFinishMode(FinishMode.FINISH_POP);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saving here covers every way of leaving, including the back icon's finish.
		UserInfo.getInstance().savePreferences();

	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.ic_common_back);
		titleText=(TextView) findViewById(R.id.common_tiltle);
		titleText.setText("偏好设置");

		backButton.setOnClickListener(new RoutelikeBackClickListener(this));
		backButton.setOnTouchListener(new RoutelikeBackTouchListener(this));
		// 选择偏好选项
		SwitchButton sbAvoidCrowded = (SwitchButton) findViewById(R.id.sb_avoid_crowded);
		sbAvoidCrowded.setOnCheckedChangeListener(new AvoidCrowdedListener(this));

		SwitchButton sbAvoidHighspeed = (SwitchButton) findViewById(R.id.sb_avoid_highspeed);
		sbAvoidHighspeed
				.setOnCheckedChangeListener(new AvoidHighspeedListener(this));

		SwitchButton sbAvoidPay = (SwitchButton) findViewById(R.id.sb_avoid_pay);
		sbAvoidPay.setOnCheckedChangeListener(new AvoidPayListener(this));

		SwitchButton sbAvoidLimitDrive = (SwitchButton) findViewById(R.id.sb_avoid_limitdrive);
		sbAvoidLimitDrive
				.setOnCheckedChangeListener(new AvoidLimitDriveListener(this));

		// The listeners are attached before these calls; if setChecked notifies them, they only
		// write back the value just read.
		if (UserInfo.getInstance().avoidCrowd)
			sbAvoidCrowded.setChecked(true);
		else
			sbAvoidCrowded.setChecked(false);

		if (UserInfo.getInstance().avoidHighspeed)
			sbAvoidHighspeed.setChecked(true);
		else
			sbAvoidHighspeed.setChecked(false);

		if (UserInfo.getInstance().avoidPay)
			sbAvoidPay.setChecked(true);
		else
			sbAvoidPay.setChecked(false);

		if (UserInfo.getInstance().avoidDrive)
			sbAvoidLimitDrive.setChecked(true);
		else
			sbAvoidLimitDrive.setChecked(false);
	}
}
