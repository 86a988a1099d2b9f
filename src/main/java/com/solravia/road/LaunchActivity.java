/*
 * Splash screen that shows its layout and, two seconds later, runs LaunchToMainRunnable.
 */
package com.solravia.road;

import android.os.Bundle;
import android.os.Handler;

import com.solravia.road.ui.BaseActivity;

/**
 * 启动页：稍候进入首页
 */
public class LaunchActivity extends BaseActivity {

    static final int DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // The Handler is created on the main thread in onCreate, so the runnable runs there.
        new Handler().postDelayed(new LaunchToMainRunnable(this), DELAY_MS);
    }
}
