/*
 * Shows the service center screen and sends each tap on its icons or rows to the matching screen.
 * initViews makes this one object the click listener for every control, and the touch listener for
 * the four icons. onClick picks the target screen by view id and opens it with a slide; the back
 * icon closes the screen instead. onTouch only passes the touch action to TouchUtils for press
 * feedback and returns false, so the same tap still reaches onClick.
 */
package com.solravia.road.server;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.pay.CurrentOrderActivity;
import com.solravia.road.pay.MainChargeActivity;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.TouchUtils;

public class MainServerActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener{
	private View orderDetailView,parkDetailView;
	private ImageView backIcon,payIcon,orderIcon,reportIcon;
	private TextView titleView;
	private Context context;
	/**
	 * Reused by every branch of onClick that opens a screen; it only ever holds the last intent
	 * started.
	 */
	Intent intent=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainservercenter);
		context=MainServerActivity.this;
		
		setFinishMode(FinishMode.FINISH_POP);
		initViews();
	}
	
	//初始化控件
	private void initViews(){
		backIcon=(ImageView) findViewById(R.id.ic_common_back);
		titleView=(TextView) findViewById(R.id.common_tiltle);
		payIcon=(ImageView) findViewById(R.id.server_img_pay);
		orderIcon=(ImageView) findViewById(R.id.server_img_order);
		reportIcon=(ImageView) findViewById(R.id.server_img_report);
		orderDetailView=findViewById(R.id.server_view_orderdetail);
		parkDetailView=findViewById(R.id.server_view_parkdetail);
		
		titleView.setText("服务中心");
		
		backIcon.setOnClickListener(this);
		payIcon.setOnClickListener(this);
		orderIcon.setOnClickListener(this);
		reportIcon.setOnClickListener(this);
		// The two detail rows get click handling only; they are not registered with onTouch, so
		// they get no TouchUtils press effect.
		orderDetailView.setOnClickListener(this);
		parkDetailView.setOnClickListener(this);
		
		backIcon.setOnTouchListener(this);
		payIcon.setOnTouchListener(this);
		orderIcon.setOnTouchListener(this);
		reportIcon.setOnTouchListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.server_img_pay://充值
			 intent = new Intent(context, MainChargeActivity.class);
		     startActivityWithSlide(intent);
			break;
		case R.id.server_img_order://订单
			 intent = new Intent(context, CurrentOrderActivity.class);
		     startActivityWithSlide(intent);
			break;
		case R.id.server_img_report://投诉
			 intent = new Intent(context, ReportActivity.class);
		     startActivityWithSlide(intent);
			break;
		case R.id.ic_common_back:
			finish();
			break;
		case R.id.server_view_orderdetail:
			 intent = new Intent(context, OrderDetailActivity.class);
		     startActivityWithSlide(intent);
			break;
		case R.id.server_view_parkdetail:
			 intent = new Intent(context, ParkRecordActivity.class);
		     startActivityWithSlide(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.ic_common_back:
			TouchUtils.handleTouch(backIcon, event.getAction());
			break;
		case R.id.server_img_pay:
			TouchUtils.handleTouch(payIcon, event.getAction());
			break;
		case R.id.server_img_order:
			TouchUtils.handleTouch(orderIcon, event.getAction());
			break;
		case R.id.server_img_report:
			TouchUtils.handleTouch(reportIcon, event.getAction());
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view still handles it and onClick
		// fires for the same tap.
		return false;
	} 
}
