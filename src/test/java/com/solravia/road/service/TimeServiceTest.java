/*
 * Starts TimeService with a count of 2, checks the per-second countdown it broadcasts, then checks
 * that the stop broadcast makes it stop itself.
 */
package com.solravia.road.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeServiceTest {

    @Test
    public void countsDownEachSecondIntoOvertimeAndStopsOnTheStopBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> seconds = new ArrayList<Integer>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A value of 99 marks a broadcast that lacks the seconds extra.
                seconds.add(intent.getIntExtra("seconds", 99));
            }
        }, new IntentFilter(TimeService.TIMES_ACTION));

        Intent start = new Intent(app, TimeService.class).putExtra("service", 1).putExtra("times", 2);
        // The service is created, then started with flags 0 and start id 1.
        TimeService service = Robolectric.buildService(TimeService.class, start).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds give four ticks, one at the start and one per second, running from 2 past
        // zero to -1. subList throws if fewer than four arrive.
        assertEquals(Arrays.asList(2, 1, 0, -1), seconds.subList(0, 4));

        app.sendBroadcast(new Intent(TimeService.STOP_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The stop must come from the service itself, through stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
