/*
 * Timer task that drives the registration countdown through the handler, because run executes on
 * the Timer's own thread.
 */
package com.solravia.road.center;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {

    final RegisterSendCodeCallback owner;

    RegisterCountdownTask(RegisterSendCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Sends the count and then decrements it, so the first tick sends 60. At zero it sends
        // message 1 on each tick.
        if (owner.activity.countdownSeconds > 0) {
            owner.activity.handler.obtainMessage(0, owner.activity.countdownSeconds, 0).sendToTarget();
            owner.activity.countdownSeconds--;
        } else if (owner.activity.countdownSeconds == 0) {
            owner.activity.handler.sendEmptyMessage(1);
        }
    }
}
