/*
 * Enables the submit button only while the confirmation field holds exactly six untrimmed
 * characters, and dims and disables it otherwise.
 */
package com.solravia.road.center;

import android.text.Editable;
import android.text.TextWatcher;

class PayPasswordTextWatcher implements TextWatcher {
	final PayPasswordActivity activity;

	PayPasswordTextWatcher(PayPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		// For example, five characters leave the button at alpha 125 and disabled, while six
		// restore full alpha 255 and enable it.
		if (activity.confirmCodeInput.getText().toString().length() == 6) {
			activity.submitButton.getBackground().setAlpha(255);
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.getBackground().setAlpha(125);
			activity.submitButton.setEnabled(false);
		}
	}
}
