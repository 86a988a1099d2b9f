/*
 * Started service that keeps one countdown. A start intent with service = 1 sets seconds from its
 * times extra and restarts the tick chain. Each tick broadcasts the current value and posts itself
 * again one second later. A broadcast on STOP_ACTION stops the service, and onDestroy then removes
 * the pending tick and unregisters the receiver.
 */
package com.solravia.road.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

/**
 * Counts the time left on the running parking order down once a second and broadcasts it as
 * "seconds" (negative once the time is over); stops on the stop-service broadcast.
 */
public class TimeService extends Service {

    public static final String TIMES_ACTION = "com.solravia.parkingpay.times.acition";
    public static final String STOP_ACTION = "com.solravia.parkingpay.stopservice.acition";

    private final Handler handler = new Handler();
    private final Runnable tick = new TickRunnable();
    private BroadcastReceiver stopReceiver;
    /**
     * Set by onStartCommand and counted down by the tick.
     */
    int seconds;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stopReceiver = new StopReceiver();
        registerReceiver(stopReceiver, new IntentFilter(STOP_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Other start intents leave a running countdown as it is.
        if (intent != null && intent.getIntExtra("service", 0) == 1) {
            seconds = intent.getIntExtra("times", 0);
            // Removing the pending tick first keeps a single chain running when a new start
            // arrives.
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        unregisterReceiver(stopReceiver);
        super.onDestroy();
    }

    class TickRunnable implements Runnable {
        @Override
        public void run() {
            Intent intent = new Intent(TIMES_ACTION);
            intent.putExtra("seconds", seconds);
            sendBroadcast(intent);
            // The value is sent before the decrement, so times 3 broadcasts 3, 2, 1, 0, -1 and
            // onward.
            seconds--;
            handler.postDelayed(this, 1000);
        }
    }

    class StopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    }
}
