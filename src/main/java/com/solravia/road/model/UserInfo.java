package com.solravia.road.model;

import android.content.SharedPreferences;

import com.amap.api.services.core.LatLonPoint;
import com.solravia.road.ParkingApplication;
import com.solravia.road.api.ApiClient;

import java.util.Date;

/**
 * Process-wide session and settings holder. Login fields go to preferences through saveToPrefs,
 * and routing options through savePreferences. There is no locking, so it should be used from one
 * thread.
 */
public class UserInfo {
	public String mobile;
	public long userId;
	public String accessToken;
	public String parkUserId;
	public String sessionKey;
	public String cityCode;
	public LatLonPoint userLocation;
	public String userCity;

	public Boolean avoidCrowd;
	public Boolean avoidHighspeed;
	public Boolean avoidPay;
	public Boolean avoidDrive;

	public Boolean loggedIn = false;
	public Boolean autoLogin = false;
	public int status;
	
	public long expireTime;
	public Date expireDate;
	
	private boolean expired;
	
	private static UserInfo instance = null;

	public static UserInfo getInstance() {
		if (instance == null) {
			instance = new UserInfo();
		}
		return instance;
	}
	
	/**
	 * A null token keeps the token already held, so restoring a session without a token does not
	 * wipe one set earlier.
	 */
	public static UserInfo setUser(String mobile, long userId, String token, Boolean loggedIn, String parkUserId)
	{
		UserInfo info = getInstance();
		
		info.mobile = mobile;
		info.userId = userId;
		
		if (token != null) {
			info.accessToken = token;
		}
		info.loggedIn = loggedIn;
		info.parkUserId = parkUserId;
		
		return info;
	}
	
	public static boolean hasValidToken()
	{
		// A token only counts while markExpired has not been called since the last setToken.
		return getInstance().accessToken != null && !getInstance().expired;
	}
	
	public static boolean hasMobile()
	{
		return getInstance().mobile != null;
	}
	
	/**
	 * A session is restored only when a stored userId is above 0, since 0 is the default when
	 * nothing is saved. A token already past its expiry time starts a refresh, but the method
	 * still returns true.
	 */
	public static boolean restoreSession() {
		SharedPreferences prefs = ParkingApplication.getPreferences();

		String mobile = prefs.getString("mobile", null);
		long userId = prefs.getLong("userId", 0l);
		String accessToken = prefs.getString("accessToken", null);
		long expireTime = prefs.getLong("expireTime", 0l);
		Boolean state = prefs.getBoolean("state", false);
		String parkUserId = prefs.getString("ParkUserId", null);
		
		if (userId > 0) {
			UserInfo info = UserInfo.setUser(mobile, userId, accessToken, state, parkUserId);
			info.expireTime = expireTime;
			
			long ts = new Date().getTime() / 1000l;
			if (ts > info.expireTime) {
				ApiClient.refreshAccessToken();
			}
			return true;
		}
		
		return false;
	}
	
	/**
	 * The argument is a lifetime in seconds added to the current time. For example, now = 1000 s
	 * and time = 7200 gives expireTime = 8200.
	 */
	public void setExpireTime(long time)
	{
		expireTime = new Date().getTime() / 1000 + time;
		expireDate = new Date(time * 1000);
	}
	
	public void setToken(String accessToken, long expire)
	{
		this.accessToken = accessToken;
		this.expired = false;
		
		setExpireTime(expire);
	}
	
	/**
	 * This uses the static instance directly. It throws NullPointerException if getInstance has
	 * never run.
	 */
	public static void markExpired()
	{
		instance.expired = true;
	}
	
	/**
	 * Only the mobile and the park user id are cleared. The token, userId and expiry stay in
	 * memory and in preferences.
	 */
	public static void clearUser()
	{
		instance.mobile = null;
		instance.parkUserId = null;
		
		SharedPreferences.Editor edit = ParkingApplication.getPreferences().edit();
		edit.remove("mobile");
		edit.remove("ParkUserId");
		edit.commit();
	}
	
	public void saveToPrefs()
	{
		SharedPreferences.Editor edit = ParkingApplication.getPreferences().edit();
		
		edit.putString("mobile", mobile);
		edit.putLong("userId", userId);
		edit.putString("accessToken", accessToken);
		edit.putLong("expireTime", expireTime);
		edit.putBoolean("state", loggedIn);
		edit.putString("ParkUserId", parkUserId);
		edit.commit();
	}
	
	/**
	 * The Boolean fields are unboxed, so each must be non-null, as must userLocation. Coordinates
	 * are narrowed to float.
	 */
	public void savePreferences()
	{
		SharedPreferences.Editor edit = ParkingApplication.getPreferences().edit();

		edit.putBoolean("avoid_crowd", avoidCrowd);
		edit.putBoolean("avoid_highspeed", avoidHighspeed);
		edit.putBoolean("avoid_pay", avoidPay);
		edit.putBoolean("avoid_drive", avoidDrive);
		edit.putString("usrcity", userCity);
		edit.putFloat("usrlat", (float) userLocation.getLatitude());
		edit.putFloat("usrlng", (float) userLocation.getLongitude());
		edit.commit();
	}
	
	public void loadPreferences()
	{
		SharedPreferences prefs = ParkingApplication.getPreferences();

		instance = getInstance();
		instance.avoidCrowd = prefs.getBoolean("avoid_crowd", Boolean.FALSE);
		instance.avoidHighspeed = prefs.getBoolean("avoid_highspeed", Boolean.FALSE);
		instance.avoidPay = prefs.getBoolean("avoid_pay", Boolean.FALSE);
		instance.avoidDrive = prefs.getBoolean("avoid_drive", Boolean.FALSE);
		// With no saved city the default is 深圳. A missing location becomes (0, 0).
		instance.userCity = prefs.getString("usrcity", "深圳");
		
		double lat = prefs.getFloat("usrlat", 0);
		double lng = prefs.getFloat("usrlng", 0);
		instance.userLocation = new LatLonPoint(lat, lng);
	}
}
