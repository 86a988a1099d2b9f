/*
 * Turns a login response into the stored user session: Id, AccessToken, ExpireTime and ParkUserId
 * come from the response, and MobilePhone and FirstLogin from the request data held in loginData.
 * They are stored through UserInfo, saved to preferences, and then the response is forwarded to
 * next. A JSON error sends next a failure carrying the response text instead, and failures pass
 * straight through.
 */
package com.solravia.road.api;

import android.util.Log;

import com.solravia.road.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback extends ApiClient.ApiCallback {
    final JSONObject loginData;
    final ApiClient.ApiCallback next;

    LoginCallback(JSONObject loginData, ApiClient.ApiCallback next) {
        this.loginData = loginData;
        this.next = next;
    }

    @Override
    public void onSuccess(JSONObject data, int status) {
        try {
            // Stays null when the request had no MobilePhone.
            String mobile = null;
            long userId = data.has("Id") ? data.getInt("Id") : 0L;
            String accessToken = data.has("AccessToken")
                    ? data.getString("AccessToken")
                    : null;
            long expireTime = data.has("ExpireTime") ? data
                    .getInt("ExpireTime") : 0L;

            if (loginData.has("MobilePhone")) {
                mobile = loginData.getString("MobilePhone");
                System.out.println("phone:" + mobile);
            }

            Boolean isTempLogin = false;
            // Only the presence of FirstLogin counts, not its value; any present key marks the
            // login as temporary.
            if (loginData.has("FirstLogin")) {

                isTempLogin = true;
                if (isTempLogin)
                    System.out.println("state");
            }

            String parkUserId = data.has("ParkUserId") ? data.getString("ParkUserId") : null;

            UserInfo.setUser(mobile, userId, accessToken, isTempLogin, parkUserId);

            UserInfo.getInstance().setExpireTime(expireTime);
            UserInfo.getInstance().saveToPrefs();

            next.onSuccess(data, status);
        }

        catch (JSONException e) {
            e.printStackTrace();
            Log.e(ApiClient.TAG, "无效响应");
            // Nothing from the response is stored unless every field read above succeeded.
            next.onFailure(data.toString(), status);
        }
    }

    @Override
    public void onFailure(String responseBody, int status) {
        next.onFailure(responseBody, status);
    }

}
