package com.solravia.road.ui;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Process-wide list of live activities in creation order.
 */
public class ActivityStack {

    static ActivityStack instance;

    static {
        instance = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    ArrayList<Activity> activities = new ArrayList<Activity>();

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
        // Destroying the last tracked activity ends the process, unless it is being recreated
        // (a configuration change such as a rotation).
        if (activities.size() == 0 && !activity.isChangingConfigurations())
            exitApp();
    }

    public void exitApp()
    {
        for (Activity a : activities)
        {
            a.finish();
        }
        // Kills the process right after the finish() calls, before they can complete.
        System.exit(0);
    }
}
