package com.solravia.road.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solravia.road.R;

/**
 * A question with two buttons, dialog_both_yes and dialog_both_no. As with PromptDialog, the
 * views exist once the dialog has been shown.
 */
public class ChoiceDialog extends Dialog {

	public ChoiceDialog(Context context) {
		// Uses the same dialog style as PayCodeDialog.
		super(context, R.style.CustomProgressDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_both);
	}

	/**
	 * Before the dialog is shown, the view is not found and this call throws.
	 */
	public void setMessage(String message) {
		((TextView) findViewById(R.id.dialog_both_message)).setText(message);
	}

	/**
	 * One listener for both buttons; it tells them apart by id.
	 */
	public void setOnButtonClickListener(View.OnClickListener listener) {
		// Replaces any listener set earlier on either button. Must be called after show, like
		// setMessage.
		findViewById(R.id.dialog_both_yes).setOnClickListener(listener);
		findViewById(R.id.dialog_both_no).setOnClickListener(listener);
	}
}
