package com.solravia.road.center;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.solravia.road.model.SafeCodeResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiHandler;

/**
 * What 96 with arg1 1 means the reset was confirmed; 0 and 1 drive the resend countdown.
 */
class ForgetPasswordHandler extends ApiHandler {

    final ForgetPasswordActivity activity;

    ForgetPasswordHandler(ForgetPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    switch (msg.arg1) {
                        case 1:
                            @SuppressWarnings("unused")
                            SafeCodeResponse res = (SafeCodeResponse)msg.obj;
                            // Stores the entered code as the access token and the last send time
                            // as its expiry.
                            UserInfo.getInstance().accessToken = activity.verifyCodeValue;
                            UserInfo.getInstance().setExpireTime(activity.lastSendTime);
                            Intent intent = new Intent(activity.context, ModifyResultActivity.class);
                            intent.putExtra("title", "找回登录密码");
                            activity.startActivityWithSlide(intent);
                            activity.finish();
                            break;
                    }
                    break;
                case 0:
                    // Shows the count ForgetPasswordCountdownTask sent before decrementing it.
                    activity.getVerifyButton.setText("重新发送(" + Integer.toString(msg.arg1)	+ ")");
                    activity.getVerifyButton.setEnabled(false);
                    break;
                case 1:
                    activity.getVerifyButton.setEnabled(true);
                    activity.getVerifyButton.setText("重新获取");
                    activity.timer.cancel();
                    break;
            }
    }
}
