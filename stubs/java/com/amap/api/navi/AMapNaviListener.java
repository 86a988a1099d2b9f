/*
 * Stand-in for the AMap navigation SDK's AMapNaviListener (com.amap.api.navi), which is not
 * served: what the navigator reports.
 */
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {

    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onStartNavi(int type);

    void onLocationChange(AMapNaviLocation location);

    void onGetNavigationText(int type, String text);

    void onEndEmulatorNavi();

    void onArriveDestination();

    void onCalculateRouteSuccess();

    void onCalculateRouteFailure(int errorCode);

    void onReCalculateRouteForTrafficJam();

    void onReCalculateRouteForYaw();

    void onArrivedWayPoint(int index);

    void onGpsOpenStatus(boolean open);

    void onNaviInfoUpdate(NaviInfo info);

    void onTrafficStatusUpdate();

    void onNaviInfoUpdated(AMapNaviInfo info);
}
