/*
 * Shows a user's unpaid parking charges in two tabs and lets the user pay one with a six-digit
 * password. The overtime list is loaded by park user id, and the not-applied list by car number.
 * Requests go through ApiClient with request codes 0 to 3, and every result comes back to one
 * handler. Tapping a row's pay button stores the order code and amount, then queries the balance.
 * Confirming the password dialog sends the pay request for the current tab, and tabIndex decides
 * both the list shown and the pay endpoint used.
 */
package com.solravia.road.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.center.FindPayCodeActivity;
import com.solravia.road.model.ArrearsItem;
import com.solravia.road.model.ArrearsListResponse;
import com.solravia.road.model.OverageIllegalResponse;
import com.solravia.road.model.PriceResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiClient;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.ViewHighlighter;
import com.solravia.road.widget.ChoiceDialog;
import com.solravia.road.widget.PayCodeDialog;
import com.solravia.road.widget.PromptDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 补缴
 */
public class PaymentActivity extends BaseActivity implements View.OnClickListener{
	ImageView backButton;
	private TextView titleText;
	private TextView overtimeText,notApplyText;
	private View     overtimeTab,notApplyTab;
	private View     queryView;
	View     emptyView;
	private View     overtimeLine,notApplyLine;
	private EditText carNumInput,payCodeInput;
	private Button queryButton;
	
	private static final int OVERTIME_TAB = 0;
	private static final int NOT_APPLY_TAB = 1;
	private static final int OVERTIME_STATE = 0;//超时未离场0
	private static final int NOT_APPLY_STATE = 1;//未申请离场1

	ListView listView;
	
	private Context context;
	/**
	 * These are the lists for the overtime and not-applied tabs. OrderAdapter reads the one
	 * matching tabIndex and counts a null list as empty.
	 */
	List<ArrearsItem> overtimeList,notApplyList;
	OrderAdapter adapter;
	/**
	 * Each dialog field is non-null only while its dialog is up. The show methods build a dialog
	 * only when the field is null, and the dismiss paths here reset it, so a repeated call shows
	 * nothing new.
	 */
	PayCodeDialog payCodeDialog = null;
	ChoiceDialog bothDialog  = null;
	PromptDialog promptDialog = null;
	/**
	 * Both are set by PayClickListener when a pay button is tapped. orderCode is later sent with
	 * the password, and payAmount is the tapped item's price.
	 */
	String orderCode;
	Double payAmount;
	/**
	 * Chooses what the yes button of the two-button dialog opens: 0 opens MainChargeActivity and 1
	 * opens FindPayCodeActivity. showPayResult sets it to 1.
	 */
	int nextAction = 0;
	/**
	 * 0 means the overtime tab and 1 means not-applied; it picks the list shown, the price formula
	 * and the pay endpoint.
	 */
	int tabIndex = 0;
	String carNumber;
	Intent intent = null;

	/** 支付handler */
	private ApiHandler handler = new PaymentHandler(this, null);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		context = this;
		setFinishMode(FinishMode.FINISH_POP);
		
		initViews();
		// tabIndex starts at 0, so loading the overtime list first matches the tab the adapter
		// shows.
		loadOvertimeList(UserInfo.getInstance().parkUserId);//加载补缴超时未离场的列表
	}
	
	private void initViews(){
		backButton=(ImageView) findViewById(R.id.ic_common_back);
		titleText=(TextView) findViewById(R.id.common_tiltle);
		overtimeText=(TextView) findViewById(R.id.payment_overtime_text);
		notApplyText=(TextView) findViewById(R.id.payment_notapply_text);
		overtimeTab=(View) findViewById(R.id.payment_view_overtime);
		notApplyTab=(View) findViewById(R.id.payment_view_notapply);
		overtimeLine=(View) findViewById(R.id.payment_overtime_line);
		notApplyLine=(View) findViewById(R.id.payment_notapply_line);
		
		queryView=(View) findViewById(R.id.payment_view_query);
		emptyView=(View) findViewById(R.id.payment_empty);
		carNumInput=(EditText) findViewById(R.id.payment_ed_carnum);
		queryButton=(Button) findViewById(R.id.payment_query);
		listView=(ListView) findViewById(R.id.payment_list);
		
		titleText.setText("补缴");
		overtimeLine.setVisibility(View.VISIBLE);
		notApplyLine.setVisibility(View.INVISIBLE);
		ViewHighlighter.bindFocusHighlight(queryButton);
	
		
		backButton.setOnClickListener(this);
		overtimeTab.setOnClickListener(this);
		notApplyTab.setOnClickListener(this);
		queryButton.setOnClickListener(this);

		backButton.setOnTouchListener(new PaymentTouchListener(this));
		
		// The adapter is attached before any data arrives. With null lists getCount returns 0, so
		// the list starts empty.
		adapter=new OrderAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * title becomes the dialog message, and bothyes and bothno label the yes and no buttons;
	 * clicks go to this activity's onClick.
	 */
	final void showBothDialog(String title, String bothyes, String bothno) {
		if(!isFinishing() && bothDialog == null){
			bothDialog = new ChoiceDialog(context);
			bothDialog.setOnKeyListener(new PaymentBothDialogKeyListener(this));
			bothDialog.setCanceledOnTouchOutside(false);
			bothDialog.show();
			bothDialog.setMessage(title);
			bothDialog.setOnButtonClickListener(this);
	        Button left = (Button) bothDialog.findViewById(R.id.dialog_both_yes);
	        Button right = (Button) bothDialog.findViewById(R.id.dialog_both_no);
	        left.setText(bothyes);
	        left.setTextColor(getResources().getColor(R.color.title_bg));
	        right.setText(bothno);
	        right.setTextColor(getResources().getColor(R.color.text_hint));	
	        ViewHighlighter.bindFocusHighlight(left);
			ViewHighlighter.bindFocusHighlight(right);
		}
	}
	/**
	 * The password field is looked up from the dialog here and kept in payCodeInput for the
	 * confirm click to read.
	 */
	final void showPayCodeDialog() {
		if(!isFinishing() && payCodeDialog == null){
			payCodeDialog = new PayCodeDialog(context);
			payCodeDialog.setOnKeyListener(new PaymentPayCodeKeyListener(this));
			payCodeDialog.setCanceledOnTouchOutside(false);
			payCodeDialog.show();
			payCodeDialog.setTitle("请输入支付密码");
			payCodeDialog.setOnButtonClickListener(this);
			payCodeInput = (EditText) payCodeDialog.findViewById(R.id.dialog_paycode_pwd);
	        Button paySure = (Button) payCodeDialog.findViewById(R.id.dialog_paycode_sure);
	        Button payCancel = (Button) payCodeDialog.findViewById(R.id.dialog_paycode_cancel);
			ViewHighlighter.bindFocusHighlight(paySure);
			ViewHighlighter.bindFocusHighlight(payCancel);	        
		}
	}

	/**
	 * A response whose data carries illegalTimes is treated as a wrong password and offers
	 * password recovery. Any other response shows its message in a prompt dialog.
	 */
	void showPayResult(OverageIllegalResponse result) {
		if (result.data != null && result.data.illegalTimes != null) {
			// This makes the yes button, labelled 找回密码, open FindPayCodeActivity.
			nextAction  = 1;
			
			if(!isFinishing() && bothDialog == null){
				bothDialog = new ChoiceDialog(context);
				bothDialog.setOnKeyListener(new PaymentBothDialogBackKeyListener(this));
				bothDialog.setCanceledOnTouchOutside(false);
				bothDialog.show();
				bothDialog.setOnButtonClickListener(this);
		        Button left = (Button) bothDialog.findViewById(R.id.dialog_both_yes);
		        Button right = (Button) bothDialog.findViewById(R.id.dialog_both_no);
		        left.setText("找回密码");
		        left.setTextColor(getResources().getColor(R.color.title_bg));
		        right.setText("取消");
		        right.setTextColor(getResources().getColor(R.color.text_hint));	
		        ViewHighlighter.bindFocusHighlight(left);
				ViewHighlighter.bindFocusHighlight(right);
				// illegalTimes is compared with 10: a value of 3 gives 10 - 3 = 7 tries left, and
				// 10 or more shows the locked message instead.
				int iTimes = Integer.parseInt(result.data.illegalTimes);
				if (iTimes < 10) {
					bothDialog.setMessage("支付密码不正确，您还有" + (10 - iTimes) + "次输入机会！");		
				} else {
					bothDialog.setMessage("支付密码已被锁定，建议您找回支付密码！");					
				}				
			}
		} else {
			showPromptDialog(result.message);
		}
	}
	/**
	 * The message gets a trailing "!". Both the sure button and the key listener dismiss the
	 * dialog and clear promptDialog.
	 */
	void showPromptDialog(String msg) {
		if(!isFinishing() && promptDialog == null){
			promptDialog = new PromptDialog(context);
			promptDialog.setOnKeyListener(new PromptKeyListener(this));
			promptDialog.setCanceledOnTouchOutside(false);
			promptDialog.show();
			promptDialog.setMessage(msg + "!");
	        Button sure = (Button) promptDialog.findViewById(R.id.dialog_prompt_sure);
			ViewHighlighter.bindFocusHighlight(sure);
	        sure.setText("确定");
	        promptDialog.setOnSureClickListener(new PromptSureClickListener(this));
		}
	}
	
	/**
	 * 加载补缴超时未离场的列表
	 * @param id
	 */
	void loadOvertimeList(String id) {
		// The request code here is OVERTIME_TAB, 0, and the not-applied query uses 1, so the two
		// list responses reach the handler under different codes.
		String url=ApiUrls.arrearsListUrl+"&parkuserid="+id;
		ApiClient.request(this, url, new ApiResponseHandler(this, handler, OVERTIME_TAB, new ArrearsListResponse()));
	}
	
	/**
	 * 未申请订单列表
	 * @param carNumber
	 */
	void queryByCarNumber(String carNumber){
		try {
			// The plate is UTF-8 URL-encoded because it goes into the query string and may hold
			// non-ASCII characters. On an encoding error only a stack trace is printed and no
			// request is sent.
			String cn=URLEncoder.encode(carNumber, "utf-8");
			String url=ApiUrls.noApplyArrearsListUrl+"&carcode="+cn;
			ApiClient.request(this, url, new ApiResponseHandler(this, handler, NOT_APPLY_TAB, new ArrearsListResponse()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 支付超时未离场的费用
	 * @param id
	 * @param orderCode
	 * @param password
	 */
	private void payOvertimeOrder(String id,String orderCode,String password){
		// The password passes through MoneyFormat.encodePassword before it is put in the URL. Both
		// pay requests use request code 2 with an OverageIllegalResponse.
		String url=ApiUrls.arrearsPayUrl+"&parkuserid="+id+"&ordercode="+orderCode+"&paypwd="
						+MoneyFormat.encodePassword(password);
		ApiClient.request(this, url, new ApiResponseHandler(this, handler, 2, new OverageIllegalResponse()));
	}
	
	/**
	 * 支付未申请的费用
	 * @param id
	 * @param orderCode
	 * @param password
	 */
	private void payNotApplyOrder(String id,String orderCode,String password){
		String url=ApiUrls.noApplyArrearsPayUrl+"&parkuserid="+id+"&ordercode="+orderCode+"&paypwd="
								+MoneyFormat.encodePassword(password);
		ApiClient.request(this, url, new ApiResponseHandler(this, handler, 2, new OverageIllegalResponse()));
	}
	
	/**
	 * 点击支付后调用的请求
	 * @param id
	 */
	void queryBalance(String id){
		// Queries the balance (code 3, PriceResponse) after a pay button is
		// tapped.
		String url=ApiUrls.balanceInquiryUrl+"&parkuserid="+id;
		ApiClient.request(this, url, new ApiResponseHandler(this, handler, 3, new  PriceResponse()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ic_common_back:
			finish();
			break;
			
		case R.id.payment_view_overtime:
			// Switching back refreshes the adapter at once with the cached overtime list, then
			// reloads that list from the server.
			tabIndex = OVERTIME_TAB;
			overtimeLine.setVisibility(View.VISIBLE);
			notApplyLine.setVisibility(View.INVISIBLE);
			
			emptyView.setVisibility(View.GONE);
			queryView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			
			overtimeText.setTextColor(getResources().getColor(R.color.label_text));
			notApplyText.setTextColor(getResources().getColor(R.color.text_hint));
			
			loadOvertimeList(UserInfo.getInstance().parkUserId);
			break;
			
		case R.id.payment_view_notapply:
			// The not-applied tab only shows the plate query bar and redraws from notApplyList;
			// its data loads only when a query is sent.
			tabIndex = NOT_APPLY_TAB;

			overtimeLine.setVisibility(View.INVISIBLE);
			notApplyLine.setVisibility(View.VISIBLE);
			
			queryView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

			adapter.notifyDataSetChanged();
			
			overtimeText.setTextColor(getResources().getColor(R.color.text_hint));
			notApplyText.setTextColor(getResources().getColor(R.color.label_text));
			break;

		case R.id.payment_query:
			// The length check uses the trimmed text, the value the query sends.
			if(carNumInput.getText().toString().trim().length()<7){
				Spanned spanned =Html.fromHtml("<font color='black'>输入车牌号位数不符</font>");
				carNumInput.setError(spanned);
			}else{
				carNumber = carNumInput.getText().toString().trim();
				queryByCarNumber(carNumber);
			}
			break;

		// 以下为本页面对话框用的按钮
		case R.id.dialog_both_no:
			bothDialog.dismiss();
			bothDialog = null;
			break;
		 
		case R.id.dialog_both_yes:
			bothDialog.dismiss();
			bothDialog = null;
			// The dialog is dismissed and cleared before navigating, so returning to this page
			// allows a new dialog.
			if (nextAction == 0) {
				intent = new Intent(context, MainChargeActivity.class);
				startActivityWithSlide(intent);					
				}
			else if (nextAction == 1) {
				intent = new Intent(context, FindPayCodeActivity.class);
				startActivityWithSlide(intent);				
			}
			break;

		case R.id.dialog_paycode_cancel:
			if (payCodeDialog != null) {
				payCodeDialog.dismiss();
				payCodeDialog = null;
			}
			break;
			
		case R.id.dialog_paycode_sure:
			// Only a password of exactly 6 characters is sent. For example, 5 characters shows the
			// error on the field and keeps the dialog open.
			String payPwd = payCodeInput.getText().toString();
			if (payPwd.length() != 6) {
				Spanned spanned =Html.fromHtml("<font color='black'>请输入6位支付密码!</font>");
				payCodeInput.setError(spanned);
			} else {
				// orderCode comes from the last tapped pay button, and the tab at confirm time
				// picks the endpoint.
				if (tabIndex == OVERTIME_TAB) {
					payOvertimeOrder(UserInfo.getInstance().parkUserId, orderCode, payPwd);
				}
				else if (tabIndex == NOT_APPLY_TAB) {
					payNotApplyOrder(UserInfo.getInstance().parkUserId, orderCode, payPwd);
				}
				// The dialog closes right after the request is sent, without waiting for the
				// result.
				if (payCodeDialog != null) {
					payCodeDialog.dismiss();
					payCodeDialog = null;
				}
			}
			break;

		default:
			break;
		}
	}
	
	private String formatDuration(int minutes){
		// Whole hours print hours only, more than an hour prints both units, and anything else
		// prints minutes. For example, 120 gives 2小时, 90 gives 1小时30分钟 and 45 gives 45分钟. 0 gives
		// 0小时 because 0 % 60 is 0.
		if( minutes%60==0){
			return minutes/60+"小时";
		}else if(minutes>60){
			return minutes/60+"小时"+minutes%60+"分钟";
		}else{
			return minutes+"分钟";
		}
	}

	/**
	 * Renders whichever list tabIndex selects, so changing the tab and calling
	 * notifyDataSetChanged swaps the whole list content.
	 */
	protected class OrderAdapter extends BaseAdapter {
		private ViewHolder holder;
		// 供列表项的点击监听访问所属页面
		final PaymentActivity activity = PaymentActivity.this;

		@Override
		public int getCount() {
			int size = 0;
			if (tabIndex == OVERTIME_TAB) {
				if (overtimeList != null)
					size = overtimeList.size();
			}
			else if (tabIndex == NOT_APPLY_TAB) {
				if (notApplyList != null) {
					size = notApplyList.size();
				}
			}
			return size;
		}

		@Override
		public Object getItem(int position) {
			if (tabIndex == OVERTIME_TAB) {
				// With no list loaded, the boxed position is returned instead of an item.
				return overtimeList == null ? position : overtimeList.get(position);
			}
			else if (tabIndex == NOT_APPLY_TAB) {
				return notApplyList == null ? position : notApplyList.get(position);
			}
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Views are recycled, so the overtime text and icon are set for every item, cleared when
		 * overTime is not positive.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A new row inflates the layout and caches its views in a ViewHolder tag; a
				// recycled row reuses the cached holder.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_payment, null);
				holder = new ViewHolder();
				holder.parkName = (TextView) convertView.findViewById(R.id.item_payment_parkname);
				holder.parkTime=(TextView) convertView.findViewById(R.id.item_payment_parktime);
				holder.timeLong = (TextView) convertView.findViewById(R.id.item_payment_timelong);
				holder.overtimeText = (TextView) convertView.findViewById(R.id.item_payment_overtime);
				holder.payButton = (Button) convertView.findViewById(R.id.item_payment_pay);
				holder.priceText = (TextView) convertView.findViewById(R.id.item_payment_price);
				holder.overtimeStateIcon=(ImageView) convertView.findViewById(R.id.item_payment_overtime_state);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ArrearsItem order;
			// getCount limits positions to the size of the current tab's list, so the list read
			// here is non-null.
			if(tabIndex == OVERTIME_TAB){
				order=overtimeList.get(position);
			}else{
				order=notApplyList.get(position);
			}
			
			ViewHighlighter.bindFocusHighlight(holder.payButton);
			
			holder.parkName.setText(order.sectionName+"-"+order.areaName+"-"+order.berthCode);
			
			// overTime is in minutes and decides the row's overtime text and icon below.
			int overTime = 0;
			if(tabIndex == OVERTIME_TAB){
				// The duration fields are strings parsed with Integer.parseInt, so a non-numeric
				// value throws here.
				holder.timeLong.setText(formatDuration(Integer.parseInt(order.applyDuration)));
				// Overtime rows show arrearsPrice times isDouble, the same product
				// PayClickListener stores as payAmount. For example, 5 and 2 give 10.0 before
				// MoneyFormat formats it.
				holder.priceText.setText("￥"+MoneyFormat.format(""+Double.parseDouble(order.arrearsPrice)*Double.parseDouble(order.isDouble)));
				// Overtime is actual minus applied minutes, e.g. 150 - 120 = 30 gives 30分钟 with
				// the red icon. A difference of zero or less clears the text.
				overTime = Integer.parseInt(order.actualDuration) - Integer.parseInt(order.applyDuration);
			}else{
				holder.priceText.setText("￥"+MoneyFormat.format(""+Double.parseDouble(order.arrearsPrice)));
				holder.timeLong.setText("未申请");
				// Not-applied rows count the whole park duration as overtime.
				overTime=Integer.parseInt(order.parkDuration);
			}
			
			holder.parkTime.setText(order.startParkingTime.replaceAll("/", "-"));
			
			if(overTime>0){
				holder.overtimeText.setText(formatDuration(overTime));
				holder.overtimeStateIcon.setImageResource(R.drawable.icon_overtime_red);
			}else{
				holder.overtimeText.setText("");
				holder.overtimeStateIcon.setImageResource(R.drawable.icon_overtime);
			}
			
			//支付
			holder.payButton.setOnClickListener(new PayClickListener(this, order));
			return convertView;
		}
		
		public class ViewHolder{
			TextView parkName;
			TextView parkTime;
			TextView timeLong;
			TextView overtimeText;
			TextView priceText;
			Button payButton;
			ImageView overtimeStateIcon;
		}
	}
}
