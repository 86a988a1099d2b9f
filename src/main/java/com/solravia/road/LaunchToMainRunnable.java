/*
 * Runnable for the launch screen. It opens MainActivity with the fade transition, then finishes
 * the launch activity so Back does not return to it.
 */
package com.solravia.road;

import android.content.Intent;

/**
 * 启动页（页面跳转）
 */
class LaunchToMainRunnable implements Runnable {

    final LaunchActivity activity;
    LaunchToMainRunnable(final LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivityWithFade(intent);
        activity.finish();
    }
}
