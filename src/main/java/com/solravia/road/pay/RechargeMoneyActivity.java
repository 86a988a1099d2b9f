/*
 * Lets the user pick or type a recharge amount and submits it with the park user id through
 * ApiClient.recharge. Four preset texts act as a single-choice group and fill the amount field.
 * AmountTextWatcher then restyles the field and enables the confirm button. On confirm, an amount
 * with more than two decimal places is rejected with a toast, and the result of the recharge call
 * is delivered to payCallback.
 */
package com.solravia.road.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solravia.road.R;
import com.solravia.road.api.ApiClient;
import com.solravia.road.model.UserInfo;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.ViewHighlighter;

public class RechargeMoneyActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backButton;
	private TextView titleText, rechargeTypeText;
	private TextView fiftyText, oneHundredText, twoHundredText, fiveHundredText;
	Button sureButton;
	EditText amountInput;
	String amount;
	
	private Context context;
	public IWXAPI wxApi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_money);
		context = this;
		setFinishMode(FinishMode.FINISH_POP);
		// Creates the WeChat SDK API object and registers the app id with it. wxApi is public, so
		// other code can use the registered instance.
		wxApi = WXAPIFactory.createWXAPI(context, null);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		initViews();
	}
	
	private void initViews(){
		backButton=(ImageView) findViewById(R.id.ic_common_back);
		titleText=(TextView) findViewById(R.id.common_tiltle);
		
		fiftyText=(TextView) findViewById(R.id.money_fifty);
		oneHundredText=(TextView) findViewById(R.id.money_one_hundred);
		twoHundredText=(TextView) findViewById(R.id.money_two_hundred);
		fiveHundredText=(TextView) findViewById(R.id.money_five_hundred);
		rechargeTypeText = (TextView) findViewById(R.id.recharge_money_type);
		sureButton = (Button) findViewById(R.id.recharge_money_sure);
		amountInput = (EditText) findViewById(R.id.recharge_money_much);
		amountInput.setCursorVisible(false);
		
		titleText.setText("充值");
		
		sureButton.setOnClickListener(this);
		oneHundredText.setOnClickListener(this);
		twoHundredText.setOnClickListener(this);
		fiveHundredText.setOnClickListener(this);
		fiftyText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		ViewHighlighter.bindFocusHighlight(sureButton);
		// The button starts disabled with the unclickable style, the same state AmountTextWatcher
		// restores when the field is emptied.
		sureButton.setEnabled(false);
		sureButton.setBackgroundResource(R.drawable.bg_button_unclick);
		sureButton.setTextColor(getResources().getColor(R.color.unclick));
		
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ic_common_back:
			finish();
			break;
			
		case R.id.money_fifty:
			// Exactly one preset is marked selected. The setText call that follows fires
			// AmountTextWatcher, which enables the button.
			fiftyText.setSelected(true);
			oneHundredText.setSelected(false);
			twoHundredText.setSelected(false);
			fiveHundredText.setSelected(false);
			amount="50";
			amountInput.setText(amount);
			break;
			
		case R.id.money_one_hundred:
			fiftyText.setSelected(false);
			oneHundredText.setSelected(true);
			twoHundredText.setSelected(false);
			fiveHundredText.setSelected(false);
			
			amount="100";
			amountInput.setText(amount);
			break;
			
		case R.id.money_two_hundred:
			fiftyText.setSelected(false);
			oneHundredText.setSelected(false);
			twoHundredText.setSelected(true);
			fiveHundredText.setSelected(false);
			
			amount="200";
			amountInput.setText(amount);
			break;
			
		case R.id.money_five_hundred:
			fiftyText.setSelected(false);
			oneHundredText.setSelected(false);
			twoHundredText.setSelected(false);
			fiveHundredText.setSelected(true);
			
			amount="500";
			amountInput.setText(amount);
			break;
			
		case R.id.recharge_money_sure:
			amount = amountInput.getText().toString();
			// Only the digits after the first dot are checked. "12.345" splits into 12 and 345,
			// which is three decimals, so a toast is shown and the break skips the request. "12.5"
			// and "12." both pass.
			if(amount.contains("."))
			{
				String[] amounts = amount.split("\\.");
				if(amounts.length > 1 && amounts[1].length() > 2)
				{
					showToast("请输入正确的金额");
					break;
				}
			}
			// This ApiClient comes from the api package, not the net package that PaymentActivity
			// uses, and the call's outcome goes to payCallback.
			ApiClient.recharge(amount, UserInfo.getInstance().parkUserId, payCallback);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Created once with the activity instance and reused for every recharge request.
	 */
	ApiClient.ApiCallback payCallback = new U(this);

}
