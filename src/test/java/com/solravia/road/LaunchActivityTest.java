/*
 * Robolectric tests of app start-up and the home screen that need no backend. They cover the
 * splash screen handing off to MainActivity, the ActivityStack list after a recreate,
 * ExceptionLogger passing an error on to the previously installed default handler, and the
 * back-key exit dialog. After each test, Await.settle lets any pending work finish.
 */
package com.solravia.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solravia.road.ui.ActivityStack;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @After
    public void settle() throws Exception {
        Await.settle();
    }

    @Test
    public void splashLeadsToHomeScreen() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Idles the main looper for exactly DELAY_MS so the splash screen's delayed start of
        // MainActivity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LaunchActivity.DELAY_MS));

        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView status = main.findViewById(R.id.main_parking_status);
        // The activity is built from the splash's own intent; with no login the status shows the
        // not-logged-in text.
        assertEquals("未登录", status.getText().toString());
    }

    @Test
    public void rotatingTheOnlyScreenKeepsTheAppWithTheNewScreen() throws Exception {
        // The private list is read by reflection and cleared so activities from earlier tests
        // don't count; after recreate it must hold only the new instance, with the destroyed one
        // gone.
        Field field = ActivityStack.class.getDeclaredField("activities");
        field.setAccessible(true);
        List<?> stack = (List<?>) field.get(ActivityStack.getInstance());
        stack.clear();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.recreate();
        assertEquals(List.of(main.get()), stack);
    }

    @Test
    public void anUncaughtErrorIsHandedOnToTheHandlerInstalledBefore() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handed = new ArrayList<>();
        // The recording handler is installed before the ExceptionLogger is built, and the finally
        // block restores the original so later tests keep the normal handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handed.add(error));
        try {
            RuntimeException error = new RuntimeException("uncaught");
            new ExceptionLogger().uncaughtException(Thread.currentThread(), error);
            assertEquals(List.of(error), handed);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void backAsksBeforeLeavingAndNoKeepsTheHomeScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only ACTION_DOWN is sent; that alone must open the exit confirmation dialog.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(main.choiceDialog.isShowing());
        TextView message = main.choiceDialog.findViewById(R.id.dialog_both_message);
        assertEquals("确定退出停车吗？", message.getText().toString());

        // Tapping "no" must drop the dialog reference (choiceDialog becomes null) and leave the
        // activity running.
        main.choiceDialog.findViewById(R.id.dialog_both_no).performClick();
        assertNull(main.choiceDialog);
        assertFalse(main.isFinishing());
    }
}
