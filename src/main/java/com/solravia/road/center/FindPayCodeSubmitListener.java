/*
 * Validates the pay-password reset form and submits it. The trimmed verification code, new
 * password and repeat are stored on the activity and checked in order. Only a complete, matching
 * set is sent, along with the stored user id and the activity's callback.
 */
package com.solravia.road.center;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.solravia.road.api.ApiClient;
import com.solravia.road.model.UserInfo;

class FindPayCodeSubmitListener implements View.OnClickListener {

    final FindPayCodeActivity activity;

    FindPayCodeSubmitListener(FindPayCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyCode = activity.validCodeEdit.getText().toString().trim();
        activity.newPassword = activity.newCodeEdit.getText().toString().trim();
        activity.confirmPassword = activity.sureCodeEdit.getText().toString().trim();

        // Only the first failing check marks its field, so an empty code hides any password errors
        // until the code is filled in.
        if (activity.verifyCode.equals("")) {
            Spanned error = Html.fromHtml("<font color='black'>请输入验证码</font>");
            activity.validCodeEdit.setError(error);
        } else if (activity.newPassword.equals("")) {
            Spanned error = Html.fromHtml("<font color='black'>请输入密码</font>");
            activity.newCodeEdit.setError(error);
        } else if (activity.confirmPassword.equals("")) {
            Spanned error = Html.fromHtml("<font color='black'>请输入密码</font>");
            activity.sureCodeEdit.setError(error);
        } else if (!activity.newPassword.equals(activity.confirmPassword)) {
            Spanned error = Html.fromHtml("<font color='black'>两次输入密码不匹配</font>");
            activity.sureCodeEdit.setText("");
            activity.newCodeEdit.setText("");
            activity.sureCodeEdit.setError(error);
        } else {
            // The repeat value is the one sent; at this point it equals the new password.
            ApiClient.updatePayPassword(activity.verifyCode, activity.confirmPassword, UserInfo.getInstance().parkUserId, activity.callback, activity.context);
        }
    }
}
