/*
 * Handles countdown ticks for the resend-code button after ApiHandler has processed the message.
 */
package com.solravia.road.center;

import android.content.Context;
import android.os.Message;

import com.solravia.road.net.ApiHandler;

class FindPayCodeHandler extends ApiHandler {

    final FindPayCodeActivity activity;

    FindPayCodeHandler(FindPayCodeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // Each tick shows the seconds left, keeps the button unclickable and decrements the
            // count. For example, a count of 3 shows 3, then 2, then 1, and the tick after 1
            // cancels the timer and re-enables the button.
            if (activity.countdown > 0) {
                activity.getCodeButton.setText(activity.countdown + "秒后重新发送");
                activity.getCodeButton.setClickable(false);
                activity.countdown -= 1;
                return;
            }
            activity.timer.cancel();
            activity.getCodeButton.setClickable(true);
            activity.getCodeButton.setText("重新获取");
        }
    }
}
