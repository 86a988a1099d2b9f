/*
 * Saves the response's TempToken in ApiClient.retrieveAuthCode and passes the response on to next.
 * When TempToken is absent, next gets a failure with the response text.
 */
package com.solravia.road.api;

import org.json.JSONException;
import org.json.JSONObject;

final class TempTokenStoreCallback extends ApiClient.ApiCallback {
    final ApiClient.ApiCallback next;

    TempTokenStoreCallback(ApiClient.ApiCallback callback) {
        next = callback;
    }

    @Override
    public void onSuccess(JSONObject result, int status) {
        try {
            ApiClient.retrieveAuthCode = result.getString("TempToken");
            // Forwarded as success whatever the status value is.
            next.onSuccess(result, status);
        } catch (JSONException e) {
            e.printStackTrace();
            next.onFailure(result != null ? result.toString() : null, status);
        }
    }

    @Override
    public void onFailure(String responseBody, int status) {
        next.onFailure(responseBody, status);
    }
}
