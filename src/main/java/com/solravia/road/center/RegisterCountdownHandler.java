/*
 * Handler bound to the looper of the thread that creates it. It turns the countdown task's
 * messages into button updates: message 0 shows the seconds left and disables the button, and
 * message 1 re-enables it and stops the timer.
 */
package com.solravia.road.center;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {

    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The shown number is the one the task sent before decrementing it, so 60
                    // appears first.
                    activity.verifyButton.setText("重新发送(" + Integer.toString(msg.arg1) + ")");
                    activity.verifyButton.setEnabled(false);
                    break;
                case 1:
                    activity.verifyButton.setEnabled(true);
                    activity.verifyButton.setText("重新获取");
                    // Stopping the timer ends the ticks, which keep sending message 1 once the
                    // count is zero.
                    activity.timer.cancel();
                    break;
            }
    }
}
