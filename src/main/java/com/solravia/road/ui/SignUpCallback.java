/*
 * Handles an anonymous sign-up result for a BaseActivity. Success only prints a log line and
 * changes nothing, while failures are passed to handleFailure.
 */
package com.solravia.road.ui;

import com.solravia.road.api.ApiClient;

import org.json.JSONObject;

class SignUpCallback extends ApiClient.ApiCallback {
    final BaseActivity activity;

    SignUpCallback(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onSuccess(JSONObject result, int status) {
        System.out.println("signUpAnonymous success");
        // in case of success, ignore
    }

    @Override
    public void onFailure(String responseBody, int status) {
        handleFailure(responseBody, status);
    }
}
