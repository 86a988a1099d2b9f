/*
 * Reply handler for the registration code request. Success starts a sixty-second countdown and
 * confirms that the code was sent, while failure shows a message for states 1, 100 or 8.
 */
package com.solravia.road.center;

import java.util.Timer;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;

class RegisterSendCodeCallback extends ApiClient.ApiCallback {

    final RegisterActivity activity;

    RegisterSendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, int state) {
        // The count is reset before the new timer is scheduled, so the first tick sends 60.
        activity.countdownSeconds = 60;
        // A second success (two taps before the first reply) replaces the running countdown.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        // A delay of 0 runs the first tick at once, and later ticks follow every 1000 ms.
        activity.timer.schedule(new RegisterCountdownTask(this), 0, 1000);
        activity.showToast("验证码已发送，请注意查收");
    }

    @Override
    public void onFailure(String errorCode, int state) {
        switch (state) {
            case 1:
                activity.showToast("系统错误");
                break;
            case 100:
                activity.showToast("短消息发送失败");
                break;
            case 8:
                activity.showToast("该用户已注册");
                break;
        }
    }
}
