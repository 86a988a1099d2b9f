/*
 * Timer task that sends message 0 to the activity's handler on each tick; the handler does the
 * counting and the view updates.
 */
package com.solravia.road.center;

import java.util.TimerTask;

class FindPayCodeCountdownTask extends TimerTask {

    final FindPayCodeActivity activity;

    FindPayCodeCountdownTask(FindPayCodeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.apiHandler.sendEmptyMessage(0);
    }
}
