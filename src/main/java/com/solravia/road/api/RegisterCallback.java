package com.solravia.road.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First step of anonymous registration: signs the returned TempId with Randnumber and posts to
 * "anonymous/register"; the result of that post goes straight to archivedCallback.
 */
final class RegisterCallback extends ApiClient.ApiCallback {
    final ApiClient.ApiCallback archivedCallback;

    RegisterCallback(ApiClient.ApiCallback callback) {
        archivedCallback = callback;
    }

    @Override
    public void onSuccess(JSONObject result, int status) {
        // A null result or non-zero status ends here without telling archivedCallback.
        if (result == null || status != 0)
            return;

        try {
            String tempId = result.getString("TempId");
            String randnum = result.getString("Randnumber");

            JSONObject p1 = new JSONObject();
            p1.put("TempId", tempId);
            // Randnumber is used only as the signing input and is not sent in p1.
            JSONObject p2 = ApiClient.Signer.signParams(p1, randnum);
            ApiClient.postAndParse("anonymous/register", p2, archivedCallback);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(ApiClient.TAG, "无效响应");
            archivedCallback.onFailure(result.toString(), status);
        }
    }

    @Override
    public void onFailure(String responseBody, int status) {
        archivedCallback.onFailure(responseBody, status);
    }
}
