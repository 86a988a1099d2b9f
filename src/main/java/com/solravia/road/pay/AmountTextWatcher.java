/*
 * Switches the recharge amount field and confirm button between an empty look and a filled look on
 * every text change, and copies the current text into the activity's amount field.
 */
package com.solravia.road.pay;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

import com.solravia.road.R;

class AmountTextWatcher implements TextWatcher {
    AmountTextWatcher(final RechargeMoneyActivity activity)
    {
    	this.activity = activity;
    }
    final RechargeMoneyActivity activity;

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The text is read back from amountInput rather than from s. The preset amount buttons
		// call setText, which also lands here and enables the button.
		activity.amount = activity.amountInput.getText().toString();                
        if(activity.amount != null)
        {
        	// Any non-empty text counts, such as "0" or "."; the amount's format is checked only
        	// on confirm.
        	if(activity.amount.length() != 0) 
        	{                 
        		//当输入的金额长度不为0的时候，字体加大加粗，按钮可以用
        		activity.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
        		activity.amountInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        		activity.sureButton.setEnabled(true);
                activity.sureButton.setTextColor(activity.getResources().getColor(R.color.white)); 
                activity.sureButton.setBackgroundResource(R.drawable.bg_button_red);                     
        	} else {                     
        		//当输入金额的长度为0的时候，按钮是不可以用的
        		activity.sureButton.setEnabled(false); 
        		activity.sureButton.setBackgroundResource(R.drawable.bg_button_unclick);
        		
        		activity.sureButton.setTextColor(activity.getResources().getColor(R.color.unclick));              
        		// This is the same disabled look that initViews sets at start, restored whenever
        		// the field is cleared.
        		activity.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);  
        		activity.amountInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        	}                 
        }
	}
}
