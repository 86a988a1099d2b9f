package com.solravia.road.center;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.solravia.road.model.LoginResponse;
import com.solravia.road.net.ApiHandler;

class LoginPasswordHandler extends ApiHandler {

    private final LoginPasswordActivity activity;

    LoginPasswordHandler(LoginPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // 96 means success: show the result screen and close this one; 95 shows the server
        // message.
        if ((message.what == MSG_SUCCESS)) {
            LoginResponse response = (LoginResponse) message.obj;
            Intent intent = new Intent(activity.context, ModifyResultActivity.class);
            intent.putExtra("title", "修改登录密码");
            activity.startActivityWithSlide(intent);
            activity.finish();
        } else if ((message.what == MSG_ERROR)) {
            LoginResponse response = (LoginResponse) message.obj;
            activity.showToast(response.message);
        }
    }
}
