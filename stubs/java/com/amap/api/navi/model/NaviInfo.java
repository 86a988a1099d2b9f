/*
 * Stand-in for the AMap navigation SDK's NaviInfo (com.amap.api.navi.model), which is not served:
 * the type of a listener's argument; the stand-in navigator sends none.
 */
package com.amap.api.navi.model;

public class NaviInfo {
}
