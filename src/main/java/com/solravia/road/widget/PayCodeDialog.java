package com.solravia.road.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solravia.road.R;

/**
 * Asks for the 6-digit pay password: dialog_paycode_pwd, with dialog_paycode_sure and
 * dialog_paycode_cancel. As with ChoiceDialog, the views exist once the dialog has been shown.
 */
public class PayCodeDialog extends Dialog {

	public PayCodeDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_paycode);
	}

	/**
	 * The title is the dialog's own line above the password, as the message is.
	 */
	@Override
	public void setTitle(CharSequence title) {
		TextView titleText = (TextView) findViewById(R.id.dialog_paycode_title);
		// Null before the first show, so a title set earlier is dropped instead of throwing.
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	/**
	 * One listener for both buttons; it tells them apart by id.
	 */
	public void setOnButtonClickListener(View.OnClickListener listener) {
		// Replaces any earlier listener on both buttons. Must be called after show.
		findViewById(R.id.dialog_paycode_sure).setOnClickListener(listener);
		findViewById(R.id.dialog_paycode_cancel).setOnClickListener(listener);
	}
}
