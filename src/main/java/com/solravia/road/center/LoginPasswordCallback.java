/*
 * Receives the result of the change-login-password API call for LoginPasswordActivity.
 */
package com.solravia.road.center;

import android.content.Intent;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;

class LoginPasswordCallback extends ApiClient.ApiCallback {

    private final LoginPasswordActivity activity;

    LoginPasswordCallback(LoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result, int type) {
        // Only type 0 is handled. It opens ModifyResultActivity titled "change login password" and
        // finishes this form, so pressing back from the result skips it.
        if (type == 0) {
            Intent intent = new Intent(activity.context, ModifyResultActivity.class);
            intent.putExtra("title", "修改登录密码");

            activity.startActivityWithSlide(intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String msg, int type) {
        // Failure type 7 is shown as a wrong password; every other failure goes to the base
        // class's handleFailure.
        if (type == 7) {
            activity.showToast("密码不正确");
        } else {
            handleFailure(msg, type);
        }
    }
}
