/*
 * Reply handler for registration. Success with state 0 shows a confirmation and closes the screen
 * with a slide transition, while failures map known states to messages.
 */
package com.solravia.road.center;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;

class RegisterCallback extends ApiClient.ApiCallback {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, int state) {
        if (state == 0) {
            activity.showToast("注册成功");
            activity.finishWithSlide();
        }
    }

    @Override
    public void onFailure(String errorCode, int state) {
        // States 3, 5, 7 and 30 have messages; any other state shows nothing.
        switch (state) {
            case 3:
                activity.showToast("验证码错误");
                break;
            case 5:
                activity.showToast("验证码已过期，请重新获取验证码");
                break;
            case 7:
                activity.showToast("密码存在非法字符，请重新输入");
                break;
            case 30:
                activity.showToast("系统错误");
                break;
        }
    }
}
