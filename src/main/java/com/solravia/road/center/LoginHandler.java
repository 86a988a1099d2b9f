package com.solravia.road.center;

import android.content.Context;
import android.os.Message;

import com.solravia.road.model.LoginResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiHandler;

/**
 * What 96 with arg1 0 means login succeeded; 95 with arg1 0 clears the user for an expired
 * session.
 */
class LoginHandler extends ApiHandler {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                {
                    switch (msg.arg1) {
                        case 0:
                            LoginResponse res = (LoginResponse)msg.obj;
                            UserInfo.getInstance().parkUserId = ((LoginResponse) res.data).parkId;
                            UserInfo.getInstance().mobile = ((LoginResponse) res.data).loginName;
                            // Saves the id and mobile so the login is kept past restarts.
                            UserInfo.getInstance().saveToPrefs();
                            activity.showToast("登录成功！");
                            activity.finish();
                    }
                    break;
                }
                case MSG_ERROR:
                {
                    switch (msg.arg1) {
                        case 0:
                            LoginResponse res = (LoginResponse)msg.obj;
                            // Clears the user before notifying the activity so it sees the
                            // logged-out state.
                            UserInfo.getInstance().clearUser();
                            activity.onSessionExpired();
                    }
                    break;
                }
            }
    }
}
