/*
 * Shared constants and mutable static settings; 36000000 ms is ten hours, and the short timeout is
 * half that.
 */
package com.solravia.road.net;

public class AppConfig {
	
	public static final int TIMEOUT_LONG_MS=36000000;
	public static final int TIMEOUT_SHORT_MS=18000000;
	public static final String HTTPS_PREFIX="https://";
	public static boolean debugEnabled=false;

    public static long lastUpdateTime=0;
    public static long lastCheckTime=0;
}
