/*
 * Reply handler for the forgot-password code request. Success starts a sixty-second resend
 * countdown, and failure shows a message chosen by state.
 */
package com.solravia.road.center;

import java.util.Timer;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;

class ForgetPasswordSendCodeCallback extends ApiClient.ApiCallback {

    final ForgetPasswordActivity activity;

    ForgetPasswordSendCodeCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, int state) {
        // Any earlier timer is cancelled first so that only one timer drives the shared count.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        activity.countdown = 60;
        // A delay of 0 and a period of 1000 ms make the first tick immediate, so 60 is shown at
        // once.
        activity.timer.schedule(new ForgetPasswordCountdownTask(this), 0, 1000);
    }

    @Override
    public void onFailure(String errorCode, int state) {
        switch (state) {
            case 20:
                activity.showToast("该用户不存在");
                break;
            case 100:
                activity.showToast("短消息发送失败");
                break;
            default:
                activity.showToast("系统错误");
                break;
        }
    }
}
