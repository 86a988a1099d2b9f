package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Any key event on the prompt closes it, and returning false lets the dialog still handle the key.
 */
class PromptKeyListener implements DialogInterface.OnKeyListener {
    PromptKeyListener(final PaymentActivity activity)
    {
    	this.activity = activity;
    }
    final PaymentActivity activity;

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Both key down and key up reach this listener, so it closes the dialog it is given: the
		// reference is already cleared on the second call.
		dialog.dismiss();
    	activity.promptDialog=null;
		return false;
	}
}
