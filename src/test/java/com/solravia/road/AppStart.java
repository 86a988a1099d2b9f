package com.solravia.road;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendStandIn;

/**
 * Starts the backend stand-in and points the app's server-address screen at it, then starts the
 * app as a launcher would: LaunchActivity, then the screen its splash opens. Prints the texts on
 * that screen and the session it got, and saves a screenshot as target/app-start.png. Not part of
 * the test run; start it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStandIn standIn = BackendStandIn.start();
        // The address must be set before LaunchActivity starts, so every request of this run goes
        // to the backend started above.
        IPtest address = Robolectric.buildActivity(IPtest.class).setup().get();
        address.ipEdit.setText(standIn.queryHost());
        address.portEdit.setText(String.valueOf(standIn.queryPort()));
        address.findViewById(R.id.iptest_sure).performClick();

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Runs the splash delay on the paused main looper; without it no next activity has been
        // started and next is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LaunchActivity.DELAY_MS));
        Intent next = shadowOf(launch).getNextStartedActivity();
        // Built from the splash's own intent, so the screen gets the extras a real launch would
        // pass.
        Activity screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The session arrives in a network callback, so setup alone does not bring it; this waits
        // up to 20 seconds.
        Await.until(() -> UserInfo.getInstance().accessToken != null);

        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(root);
        System.out.println("session: Id " + UserInfo.getInstance().userId + ", stack 2 at " + ApiUrls.baseUrl);

        // Setup has laid out the decor view; a zero width or height would make createBitmap throw.
        // NATIVE graphics mode is what makes draw give real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        standIn.stop();
    }

    /**
     * Depth first, in child order. Buttons are TextViews too, so their labels print; views not
     * shown are left out.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
