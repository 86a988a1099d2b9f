/*
 * Closes the payment page's prompt dialog from its sure button and clears the field so that
 * showPromptDialog can open another.
 */
package com.solravia.road.pay;

import android.view.View;

class PromptSureClickListener implements View.OnClickListener {
    PromptSureClickListener(final PaymentActivity activity)
    {
    	this.activity = activity;
    }
    final PaymentActivity activity;

	@Override
	public void onClick(View v) {
		if(activity.promptDialog!=null){
    		activity.promptDialog.dismiss();
        	activity.promptDialog=null;
    	}
	}
}
