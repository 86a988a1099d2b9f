/*
 * Reply handler for the login-password reset check. Success with state 0 opens the result screen,
 * titled for login-password recovery, and finishes this screen.
 */
package com.solravia.road.center;

import android.content.Intent;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;

class ForgetPasswordVerifyCallback extends ApiClient.ApiCallback {

    final ForgetPasswordActivity activity;

    ForgetPasswordVerifyCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, int state) {
        if (state == 0) {
            Intent intent = new Intent(activity.context, ModifyResultActivity.class);
            intent.putExtra("title", "找回登录密码");
            // The result screen is started before this activity finishes, so it takes over the
            // display.
            activity.context.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String errorCode, int state) {
        // Only states 3 and 5 show a message; any other failure state leaves the screen silent.
        switch (state) {
            case 3:
                activity.showToast("验证码错误");
                break;
            case 5:
                activity.showToast("验证码已过期，请重新获取验证码");
                break;
        }
    }
}
