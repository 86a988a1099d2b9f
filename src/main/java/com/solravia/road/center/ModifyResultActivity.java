/*
 * Shows the result screen that follows a password change. It takes its title from the launching
 * intent's title extra and closes on either the back icon or the confirm button.
 */
package com.solravia.road.center;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.ViewHighlighter;

/**
 * 修改密码结果界面
 */
public class ModifyResultActivity extends BaseActivity {

	ImageView backIcon;
	private TextView titleView;
	private Button sureButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyresult);
		setFinishMode(FinishMode.FINISH_POP);
		initViews();
	}

	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.ic_common_back);
		titleView = (TextView) findViewById(R.id.common_tiltle);
		sureButton = (Button) findViewById(R.id.modityresult_sure);

		// Callers set this extra; for example, PayPasswordHandler passes 修改支付密码. Without it,
		// getStringExtra returns null and the title shows blank.
		titleView.setText(getIntent().getStringExtra("title"));
		ViewHighlighter.bindFocusHighlight(sureButton);
		backIcon.setOnClickListener(new ModifyResultFinishListener(this));
		backIcon.setOnTouchListener(new ModifyResultTouchListener(this));
		sureButton.setOnClickListener(new ModifyResultSureListener(this));
	}
}
