/*
 * Checks UserInfo.restoreSession against values written straight into the app's preferences. A
 * stored token that has not expired is restored with its expiry and starts no refresh. An expired
 * token is still restored and sets ApiClient.refreshing. Empty preferences restore nothing.
 */
package com.solravia.road.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solravia.road.Await;
import com.solravia.road.ParkingApplication;
import com.solravia.road.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionRestoreTest {

    /**
     * Writes what restoreSession reads: user 9, token "tok" and an expiry in seconds since the
     * epoch. commit writes synchronously, so the next read sees the values.
     */
    private void store(long expireTime) {
        ParkingApplication.getPreferences().edit().putLong("userId", 9).putString("accessToken", "tok")
                .putLong("expireTime", expireTime).commit();
    }

    @After
    public void reset() throws Exception {
        // Lets pending work finish, then clears the refresh flag and the singleton's user id,
        // since both outlive each test.
        Await.settle();
        ApiClient.refreshing = false;
        UserInfo.getInstance().userId = 0;
    }

    @Test
    public void liveTokenIsRestoredWithItsExpiryAndNotRefreshed() {
        // Expiry is in seconds: the current time plus 3600, an hour ahead.
        long expireTime = System.currentTimeMillis() / 1000 + 3600;
        store(expireTime);

        assertTrue(UserInfo.restoreSession());
        assertEquals(9, UserInfo.getInstance().userId);
        assertEquals("tok", UserInfo.getInstance().accessToken);
        assertEquals(expireTime, UserInfo.getInstance().expireTime);
        assertFalse(ApiClient.refreshing);
    }

    @Test
    public void expiredTokenStartsARefresh() {
        // An expiry 60 seconds in the past.
        store(System.currentTimeMillis() / 1000 - 60);

        assertTrue(UserInfo.restoreSession());
        assertTrue(ApiClient.refreshing);
    }

    @Test
    public void nothingStoredRestoresNothing() {
        assertFalse(UserInfo.restoreSession());
    }
}
