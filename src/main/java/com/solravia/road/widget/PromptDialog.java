/*
 * Prompt dialog with one sure button, whose layout is set in onCreate. The setters look up views
 * in that layout, so they work only after show or create has run onCreate.
 */
package com.solravia.road.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solravia.road.R;

public class PromptDialog extends Dialog {

	Context context;

	public PromptDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
	}

	public PromptDialog(Context context, int theme) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_prompt);
	}

	public void setOnSureClickListener(View.OnClickListener listener) {
		// Before onCreate has run, this finds no button, and the next line throws
		// NullPointerException.
		Button sure = (Button) findViewById(R.id.dialog_prompt_sure);
		sure.setOnClickListener(listener);
	}

	/**
	 * The message goes into the title line; one set before the layout exists is dropped by the
	 * null check.
	 */
	public void setMessage(String message) {
		TextView titleText = (TextView) findViewById(R.id.dialog_prompt_title);
		if (titleText != null) {
			titleText.setText(message);
		}
	}

}
