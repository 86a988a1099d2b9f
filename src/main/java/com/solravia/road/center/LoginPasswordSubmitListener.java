/*
 * Runs when the confirm button on LoginPasswordActivity is tapped. It writes the trimmed old, new
 * and confirm values into the activity's fields and validates them. When every check passes, it
 * sends the change through ApiClient.changePassword with the activity's resultCallback.
 */
package com.solravia.road.center;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.solravia.road.api.ApiClient;
import com.solravia.road.model.UserInfo;

class LoginPasswordSubmitListener implements View.OnClickListener {

    private final LoginPasswordActivity activity;

    LoginPasswordSubmitListener(LoginPasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.oldPassword = activity.oldCodeInput.getText().toString().trim();
        activity.newPassword = activity.newCodeInput.getText().toString().trim();
        activity.confirmPassword = activity.confirmCodeInput.getText().toString()
                .trim();

        // The checks stop at the first failure, so each tap shows at most one error. The order is:
        // old empty, old length, new empty, new length, confirm empty, mismatch. Lengths must be 6
        // to 16 after trimming, so "12345" fails and "123456" passes.
        if (activity.oldPassword.equals("")) {
            Spanned spanned = Html
                    .fromHtml("<font color='black'>请输入原登录密码</font>");
            activity.oldCodeInput.setError(spanned);
        } else if ((activity.oldPassword.length() < 6)
                || (activity.oldPassword.length() > 16)) {
            Spanned spanned = Html
                    .fromHtml("<font color='black'>请输入6-16位登录密码</font>");
            activity.oldCodeInput.setError(spanned);
        } else if (activity.newPassword.equals("")) {
            Spanned spanned = Html
                    .fromHtml("<font color='black'>请输入密码</font>");
            activity.newCodeInput.setError(spanned);
        } else if ((activity.newPassword.length() < 6)
                || (activity.newPassword.length() > 16)) {
            Spanned spanned = Html
                    .fromHtml("<font color='black'>请输入6-16位登录密码</font>");
            activity.newCodeInput.setError(spanned);
        } else if (activity.confirmPassword.equals("")) {
            Spanned spanned = Html
                    .fromHtml("<font color='black'>请输入密码</font>");
            activity.confirmCodeInput.setError(spanned);
        } else if (!activity.newPassword.equals(activity.confirmPassword)) {
            // On a mismatch, both the new and the confirm fields are cleared so the user retypes
            // both; the old password is kept.
            Spanned spanned = Html
                    .fromHtml("<font color='black'>两次输入密码不匹配</font>");
            activity.confirmCodeInput.setText("");
            activity.newCodeInput.setText("");
            activity.confirmCodeInput.setError(spanned);
        } else {
            // confirmPassword is sent as the new password; here it already equals newPassword. The
            // user id comes from the UserInfo singleton.
            ApiClient.changePassword(UserInfo.getInstance().parkUserId,
                    activity.confirmPassword, activity.oldPassword, activity.resultCallback,
                    activity.context);
        }
    }
}
