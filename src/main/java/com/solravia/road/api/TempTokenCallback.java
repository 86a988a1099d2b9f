/*
 * Stores the response's TempToken in ApiClient.authCode and forwards the response to next. A null
 * result or a missing TempToken sends next a failure with the response text, or with null.
 */
package com.solravia.road.api;

import org.json.JSONException;
import org.json.JSONObject;

final class TempTokenCallback extends ApiClient.ApiCallback {
    final ApiClient.ApiCallback next;

    TempTokenCallback(ApiClient.ApiCallback callback) {
        next = callback;
    }

    @Override
    public void onSuccess(JSONObject result, int status) {
        if (result != null) {
            try {
                ApiClient.authCode = result.getString("TempToken");
                // status is not checked, so any result that yields a TempToken is forwarded as
                // success.
                next.onSuccess(result, status);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        next.onFailure(result != null ? result.toString() : null, status);
    }

    @Override
    public void onFailure(String responseBody, int status) {
        next.onFailure(responseBody, status);
    }
}
