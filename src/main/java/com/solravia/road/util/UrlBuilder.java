package com.solravia.road.util;

import com.solravia.road.net.ApiUrls;

/**
 * The endpoint constants of ApiUrls are joined once from the first baseUrl; build moves a request
 * onto the baseUrl in force now.
 */
public class UrlBuilder {

    /**
     * Computed once at class load, so it still matches URLs built before baseUrl was changed.
     */
    static final String defaultBaseUrl = ApiUrls.loginUrl.replace("t=member&method=login", "");

    public static String build(String url) {
        // URLs on any other base are returned unchanged.
        if (url.startsWith(defaultBaseUrl)) {
            return ApiUrls.baseUrl + url.substring(defaultBaseUrl.length());
        }
        return url;
    }
}
