package com.solravia.road;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.solravia.road.api.ApiClient;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a network callback has brought the condition about.
 */
public final class Await {

    /**
     * Polls for up to 20 seconds of wall time. Each round runs what the main looper has queued,
     * then sleeps 20 ms so worker threads can deliver. A condition already true returns without
     * running the looper.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Lets the requests of both client stacks still on their way land before a test ends; a reply
     * landing later would run in the next test's setup.
     */
    public static void settle() throws Exception {
        // Read from ApiClient's private static field "client"; renaming that field breaks this.
        Field field = ApiClient.class.getDeclaredField("client");
        field.setAccessible(true);
        ThreadPoolExecutor json = (ThreadPoolExecutor) ((AsyncHttpClient) field.get(null)).getThreadPool();
        ThreadPoolExecutor query = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        until(() -> json.getActiveCount() == 0 && query.getActiveCount() == 0 && query.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }
}
