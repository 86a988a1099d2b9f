/*
 * Reply handler for the pay-password reset request. On success with state 0 it opens the result
 * screen, titled for pay-password recovery, and closes the form.
 */
package com.solravia.road.center;

import android.content.Intent;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;

class FindPayCodeCallback extends ApiClient.ApiCallback {

    final FindPayCodeActivity activity;

    FindPayCodeCallback(FindPayCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, int state) {
        // A success reply with any other state does nothing and leaves the form open.
        if (state == 0) {
            Intent intent = new Intent(activity.context, ModifyResultActivity.class);
            intent.putExtra("title", "找回支付密码");
            activity.context.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String errorCode, int state) {
        // No specific failure handling for find pay code
    }
}
