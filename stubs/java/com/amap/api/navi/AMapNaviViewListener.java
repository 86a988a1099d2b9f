/*
 * Stand-in for the AMap navigation SDK's AMapNaviViewListener (com.amap.api.navi), which is not
 * served: what the guidance view reports.
 */
package com.amap.api.navi;

public interface AMapNaviViewListener {

    void onNaviSetting();

    void onNaviCancel();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);
}
