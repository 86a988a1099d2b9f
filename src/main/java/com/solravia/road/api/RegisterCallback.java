package com.solravia.road.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First step of anonymous registration: signs the returned TempId with Randnumber and posts to
 * "anonymous/register"; the result of that post goes straight to next.
 */
final class RegisterCallback extends ApiClient.ApiCallback {
    final ApiClient.ApiCallback next;

    RegisterCallback(ApiClient.ApiCallback callback) {
        next = callback;
    }

    @Override
    public void onSuccess(JSONObject result, int status) {
        // A null result or non-zero status ends here without telling next.
        if (result == null || status != 0)
            return;

        try {
            String tempId = result.getString("TempId");
            String randnum = result.getString("Randnumber");

            JSONObject params = new JSONObject();
            params.put("TempId", tempId);
            // Randnumber is used only as the signing input and is not sent in params.
            JSONObject signedParams = ApiClient.Signer.signParams(params, randnum);
            ApiClient.postAndParse("anonymous/register", signedParams, next);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(ApiClient.TAG, "无效响应");
            next.onFailure(result.toString(), status);
        }
    }

    @Override
    public void onFailure(String responseBody, int status) {
        next.onFailure(responseBody, status);
    }
}
