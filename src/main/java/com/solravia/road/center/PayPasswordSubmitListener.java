/*
 * Validates the payment password form when submit is pressed and, if every check passes, asks the
 * activity to change the password for the current user.
 */
package com.solravia.road.center;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.solravia.road.model.UserInfo;

class PayPasswordSubmitListener implements View.OnClickListener {
	final PayPasswordActivity activity;

	PayPasswordSubmitListener(PayPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.oldCode = activity.oldCodeInput.getText().toString().trim();
		activity.newCode = activity.newCodeInput.getText().toString().trim();
		activity.confirmCode = activity.confirmCodeInput.getText().toString().trim();
		// Checks run in order and stop at the first failure. The old code must be non-empty and
		// exactly six characters; the new and confirmation codes must be non-empty and equal. Only
		// the old code's length is checked here.
		if (activity.oldCode.equals("")) {
			Spanned spanned = Html
					.fromHtml("<font color='black'>请输入原支付密码</font>");
			activity.oldCodeInput.setError(spanned);
		} else if (activity.oldCode.length() != 6) {
			Spanned spanned = Html
					.fromHtml("<font color='black'>请输入6位支付密码</font>");
			activity.oldCodeInput.setError(spanned);
		} else if (activity.newCode.equals("")) {
			Spanned spanned = Html.fromHtml("<font color='black'>请输入密码</font>");
			activity.newCodeInput.setError(spanned);
		} else if (activity.confirmCode.equals("")) {
			Spanned spanned = Html.fromHtml("<font color='black'>请输入密码</font>");
			activity.confirmCodeInput.setError(spanned);
		} else if (!activity.newCode.equals(activity.confirmCode)) {
			Spanned spanned = Html
					.fromHtml("<font color='black'>两次输入密码不匹配</font>");
			// Clearing both fields on a mismatch also fires the confirmation field's watcher,
			// which disables the submit button again.
			activity.confirmCodeInput.setText("");
			activity.newCodeInput.setText("");
			activity.confirmCodeInput.setError(spanned);
		} else {
			activity.changePassword(activity.oldCode, activity.confirmCode,
					UserInfo.getInstance().parkUserId);
		}
	}
}
