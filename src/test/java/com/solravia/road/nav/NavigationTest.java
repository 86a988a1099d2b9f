/*
 * Drives RouteActivity, RoutelikeActivity and MapGuideActivity under Robolectric. The start point
 * comes from GeoPoint.create or from a simulated network fix, and the end point from the intent
 * extras. Each route call sets up a new RouteActivity and idles the main looper, so planning
 * results are on screen before the assertions. switchOn goes from the route screen to the
 * preference screen and back. The strategy checks then read AMapNavi's current path after the
 * route screen has resumed. The guidance test follows the intent started by the route screen into
 * MapGuideActivity and reads what its TextToSpeech last spoke.
 */
package com.solravia.road.nav;

import static com.solravia.road.AccountScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.solravia.road.ParkingApplication;
import com.solravia.road.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void routeFromTheLocationFixShowsItsLengthTimeAndRoads() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The first route is opened before any fix exists. The fix at 22.54, 113.95 is then
        // delivered and the looper idled so it is handled. The second route screen plans from that
        // fix, as its first road name shows.
        GeoPoint.create(0, 0);
        route(23.02, 113.75);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        device.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        Activity route = route(23.02, 113.75).get();
        // Beyond a kilometre the length is shown in kilometres to one decimal, and the time as
        // hours plus minutes.
        assertEquals("73.7公里", text(route, R.id.route_distance));
        assertEquals("2小时27分钟", text(route, R.id.route_time));
        assertEquals("北纬22.54路→东经113.75路", text(route, R.id.route_road_line));
    }

    @Test
    public void shortRouteShowsMetresAndMinutesAndAFailedPlanItsMessage() {
        GeoPoint.create(22.54, 113.95);
        // A route of a few hundred metres shows whole metres and whole minutes.
        Activity route = route(22.543, 113.953).get();
        assertEquals("641米", text(route, R.id.route_distance));
        assertEquals("1分钟", text(route, R.id.route_time));

        // A latitude of 114.06 is outside the valid range, so planning fails. The toast carries
        // error code 6, and the progress dialog is closed.
        route(114.06, 22.55);
        assertEquals("路径规划出错6", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void switchedPreferencesAreSavedAndPickTheStrategy() {
        GeoPoint.create(22.54, 113.95);
        ActivityController<RouteActivity> route = route(22.55, 114.06);
        // Turning on avoid-highspeed saves the avoid_highspeed preference and selects the
        // no-expressways strategy. Adding avoid-limitdrive changes it to fastest time.
        switchOn(route, R.id.sb_avoid_highspeed);
        assertTrue(ParkingApplication.getPreferences().getBoolean("avoid_highspeed", false));
        assertEquals(AMapNavi.DrivingNoExpressways, AMapNavi.getInstance(route.get()).getNaviPath().getStrategy());

        switchOn(route, R.id.sb_avoid_limitdrive);
        assertEquals(AMapNavi.DrivingFastestTime, AMapNavi.getInstance(route.get()).getNaviPath().getStrategy());
    }

    @Test
    public void avoidingTollsPicksTheMoneySavingStrategy() {
        GeoPoint.create(22.54, 113.95);
        ActivityController<RouteActivity> route = route(22.55, 114.06);
        // With avoid-pay on, the money-saving strategy is chosen and still holds after
        // avoid-limitdrive is added.
        switchOn(route, R.id.sb_avoid_pay);
        assertEquals(AMapNavi.DrivingSaveMoney, AMapNavi.getInstance(route.get()).getNaviPath().getStrategy());
        switchOn(route, R.id.sb_avoid_limitdrive);
        assertEquals(AMapNavi.DrivingSaveMoney, AMapNavi.getInstance(route.get()).getNaviPath().getStrategy());
    }

    @Test
    public void guidanceSpeaksTheRouteAndCancelClosesIt() {
        GeoPoint.create(22.54, 113.95);
        RouteActivity route = route(22.55, 114.06).get();
        // Starting guidance finishes the route screen; the guide screen is then built from the
        // intent the route screen started.
        route.findViewById(R.id.route_view_nav).performClick();
        assertTrue(route.isFinishing());

        Intent next = shadowOf(route).getNextStartedActivity();
        ActivityController<MapGuideActivity> guide = Robolectric.buildActivity(MapGuideActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextToSpeech voice = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The first guidance step is spoken once the guide is set up and the looper idled.
        assertEquals("沿北纬22.54路行驶11315米", shadowOf(voice).getLastSpokenText());
        // After a pause and resume, an hour of looper time passes and the last spoken text becomes
        // the next step.
        guide.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("沿东经114.06路行驶1107米", shadowOf(voice).getLastSpokenText());

        ((AMapNaviView) guide.get().findViewById(R.id.navimap)).getChildAt(0).performClick();
        // The click on the navigation view's first child must finish the guide screen, and tearing
        // the screen down must shut down the speech engine.
        assertTrue(guide.get().isFinishing());
        guide.pause().stop().destroy();
        assertTrue(shadowOf(voice).isShutdown());
    }

    private static ActivityController<RouteActivity> route(double latitude, double longitude) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class)
                .putExtra("endlatitude", latitude).putExtra("endlongitude", longitude);
        // setup runs the activity through create, start and resume; the looper is idled before
        // returning so planning callbacks have been delivered.
        ActivityController<RouteActivity> route = Robolectric.buildActivity(RouteActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return route;
    }

    /** Opens the preferences from the route screen, switches one on, goes back. */
    private static void switchOn(ActivityController<RouteActivity> route, int switchId) {
        // likeText starts RoutelikeActivity; the route screen is paused, as it would be when
        // another screen covers it.
        route.get().likeText.performClick();
        route.pause();
        // The preference screen is built from the intent the route screen started.
        ActivityController<RoutelikeActivity> like = Robolectric.buildActivity(RoutelikeActivity.class,
                shadowOf(route.get()).getNextStartedActivity()).setup();
        like.get().findViewById(switchId).performClick();
        like.get().backButton.performClick();
        // The preference screen is torn down before the route screen resumes and the looper idles.
        // The caller then reads a strategy planned with the saved preference.
        like.pause().stop().destroy();
        route.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
