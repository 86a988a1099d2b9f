/*
 * Shows a code-sent toast when the request succeeds with status 0, and passes failures to
 * handleFailure.
 */
package com.solravia.road.api;

import org.json.JSONObject;

final class VerifyCodeCallback extends ApiClient.ApiCallback {

    @Override
    public void onSuccess(JSONObject data, int status) {
        if (status == 0)
        {
            ApiClient.showToast("验证码已发送,请注意查收");
        }
    }

    @Override
    public void onFailure(String responseBody, int status) {
        handleFailure(responseBody, status);
    }

}
