/*
 * Reply handler for login requests. Success does nothing here, and failures with state 9 or 20
 * show a toast.
 */
package com.solravia.road.center;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;

class LoginCallback extends ApiClient.ApiCallback {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, int state) {
    }

    @Override
    public void onFailure(String errorCode, int state) {
        // Any other failure state shows nothing.
        if (state == 9) {
            activity.showToast("密码不正确");
        } else if (state == 20) {
            activity.showToast("手机号不存在");
        }
    }
}
