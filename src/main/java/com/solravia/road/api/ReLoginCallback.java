/*
 * Handles a re-login reply. Status 20 expires the session, zeroes userId and starts an anonymous
 * sign-up, whose BusyResetCallback clears the refreshing flag. Any other status goes to
 * onTokenReceived and then clears the flag.
 */
package com.solravia.road.api;

import com.solravia.road.model.UserInfo;

import org.json.JSONObject;

final class ReLoginCallback extends ApiClient.ApiCallback {
    @Override
    public void onSuccess(JSONObject result, int status) {
        if (status == 20) {
            UserInfo.markExpired();
            UserInfo.getInstance().userId = 0L;

            ApiClient.signUpAnonymous(new BusyResetCallback(this));
        } else {
            ApiClient.onTokenReceived(result, status);
            ApiClient.refreshing = false;
        }
    }

    @Override
    public void onFailure(String responseBody, int status) {
        UserInfo.markExpired();
        ApiClient.refreshing = false;
    }
}
