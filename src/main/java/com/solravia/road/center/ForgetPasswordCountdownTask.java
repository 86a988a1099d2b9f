/*
 * Timer task for the resend countdown, reaching the activity through the send-code callback that
 * scheduled it.
 */
package com.solravia.road.center;

import java.util.TimerTask;

class ForgetPasswordCountdownTask extends TimerTask {

    final ForgetPasswordSendCodeCallback owner;

    ForgetPasswordCountdownTask(ForgetPasswordSendCodeCallback owner) {
        this.owner = owner;
    }

    public void run() {
        // Sends the current count as arg1 and then decrements it. Once the count reaches 0, every
        // later tick sends message 1 until the timer is cancelled.
        if (owner.activity.countdown > 0) {
            owner.activity.apiHandler.obtainMessage(0, owner.activity.countdown, 0).sendToTarget();
            owner.activity.countdown -= 1;
        } else if (owner.activity.countdown == 0) {
            owner.activity.apiHandler.sendEmptyMessage(1);
        }
    }
}
