/*
 * Robolectric tests that check the app's session against the backend State held by a
 * BackendStandIn, which is started before each test and stopped after it. The first test signs up
 * on first launch and then restores the same user id and token from SharedPreferences on relaunch.
 * The second seeds an expired session and expects a fresh sign-up. The third sets the server
 * address through IPtest, then follows the parking status from the backend into the TimeService
 * intents that MainActivity sends.
 */
package com.solravia.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.service.TimeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class BackendSessionTest {

    /**
     * Both fields are reset in startStandIn, so each test gets its own backend and reads the app's
     * own preference store, where the session is persisted.
     */
    BackendStandIn standIn;
    SharedPreferences prefs;

    @Before
    public void startStandIn() throws Exception {
        standIn = BackendStandIn.start();
        prefs = ParkingApplication.getPreferences();
    }

    @After
    public void stopStandIn() throws Exception {
        // Teardown goes through AccountScreensTest.stop so every test class shuts the backend down
        // the same way.
        AccountScreensTest.stop(standIn);
    }

    @Test
    public void anonymousSessionIsEstablishedAtStartAndRestoredAfterARestart() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Sign-up runs asynchronously; 0 is the default returned when no userId is stored, so any
        // positive value means the session has been saved.
        Await.until(() -> prefs.getLong("userId", 0) > 0);
        long id = prefs.getLong("userId", 0);
        String token = prefs.getString("accessToken", null);
        assertEquals(standIn.state.account(id).token, token);

        // setUser returns the shared instance, whose token is then nulled, so the second launch
        // can only recover the id and token from preferences.
        UserInfo.setUser(null, 0, null, false, null).accessToken = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(id, UserInfo.getInstance().userId);
        assertEquals(token, UserInfo.getInstance().accessToken);
        // Settling lets any background request finish first; a count of 1 proves the relaunch
        // reused the saved session instead of signing up again.
        Await.settle();
        assertEquals(1, standIn.state.signUps);
    }

    @Test
    public void sessionTheServerNoLongerKnowsGetsRetCodeTwoAndTheAppSignsUpAgain() throws Exception {
        // expireTime is in epoch seconds, hence the division by 1000, and is set ten seconds in
        // the past; commit writes synchronously so the activity sees these values at start.
        prefs.edit().putLong("userId", 5).putString("accessToken", "old")
                .putLong("expireTime", System.currentTimeMillis() / 1000 - 10).commit();

        Robolectric.buildActivity(MainActivity.class).setup();
        // Both conditions are needed: a new sign-up, and a stored token that differs from "old".
        // The default "old" keeps a missing token from counting as changed.
        Await.until(() -> standIn.state.signUps == 1 && !"old".equals(prefs.getString("accessToken", "old")));
        long id = prefs.getLong("userId", 0);
        assertNotEquals(5, id);
        assertEquals(standIn.state.account(id).token, UserInfo.getInstance().accessToken);
    }

    @Test
    public void serverAddressSettingSendsTheParkingStatusRequestToTheAddressTypedIn() throws Exception {
        IPtest ipTest = Robolectric.buildActivity(IPtest.class).setup().get();
        ipTest.ipEdit.setText(standIn.queryHost());
        ipTest.portEdit.setText(String.valueOf(standIn.queryPort()));
        ipTest.findViewById(R.id.iptest_sure).performClick();
        // The URL built from the typed host and port must land both in the static ApiUrls.baseUrl
        // and in preferences under BASE_URL_KEY, so later launches use it too.
        String address = "https://" + standIn.queryHost() + ":" + standIn.queryPort() + "/Index.aspx?versontype=1&";
        assertEquals(address, ApiUrls.baseUrl);
        assertEquals(address, prefs.getString(IPtest.BASE_URL_KEY, null));

        State.Account account = standIn.state.accountByPhone("13800138000");
        // Logs in the seeded account with a token valid for 3600, then saves it so the
        // MainActivity built next starts as logged in.
        UserInfo.setUser(account.phone, account.id, "token", true, account.parkUserId).setToken("token", 3600);
        UserInfo.getInstance().saveToPrefs();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.until(() -> MainActivity.parkingStatus != null);
        assertEquals("未停车", main.parkingStatusText.getText().toString());
        // With no order the home screen stops TimeService, which shows as the next stopped service
        // on the shadow application.
        assertEquals(TimeService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());

        standIn.state.startOrder(account.parkUserId, "A0012", 30);
        // The static status is cleared so the wait below sees the answer for the new 30-minute
        // order and not the earlier "no parking" one.
        MainActivity.parkingStatus = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.until(() -> MainActivity.parkingStatus != null);
        assertEquals("A0012", MainActivity.parkingStatus.data.berthCode);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(1, service.getIntExtra("service", 0));
        // times is the countdown in seconds: a 30-minute order gives at most 30 × 60 = 1800, and
        // the lower bound allows for time passing between booking and launch.
        int times = service.getIntExtra("times", 0);
        assertTrue(times > 1700 && times <= 1800);
    }
}
