/*
 * Reply handler for the personal center with an empty success body. Failures are passed into
 * onSuccess with a null response, so both outcomes behave the same.
 */
package com.solravia.road.center;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;

class PersonalCenterCallback extends ApiClient.ApiCallback {

    final PersonalCenterActivity activity;

    PersonalCenterCallback(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, int state) {
    }

    @Override
    public void onFailure(String errorCode, int state) {
        onSuccess(null, state);
    }
}
