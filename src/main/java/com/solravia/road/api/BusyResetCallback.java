/*
 * Ends a token refresh by clearing the shared ApiClient.refreshing flag on success and on failure
 * alike, ignoring the result and status.
 */
package com.solravia.road.api;

import org.json.JSONObject;

class BusyResetCallback extends ApiClient.ApiCallback {
    final ReLoginCallback reLogin;

    BusyResetCallback(ReLoginCallback reLoginCallback) {
        reLogin = reLoginCallback;
    }

    @Override
    public void onSuccess(JSONObject result, int status) {
        ApiClient.refreshing = false;
    }

    @Override
    public void onFailure(String responseBody, int status) {
        ApiClient.refreshing = false;
    }
}
