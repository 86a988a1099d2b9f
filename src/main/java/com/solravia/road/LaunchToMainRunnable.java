package com.solravia.road;

import android.content.Intent;

/**
 * 启动页（页面跳转）
 */
class LaunchToMainRunnable implements Runnable {

    final LaunchActivity l;
    LaunchToMainRunnable(final LaunchActivity LaunchActivity) {
        l = LaunchActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(l, MainActivity.class);
        l.openActivity(intent);
        l.finish();
    }
}
