/*
 * Stand-in for the AMap navigation SDK's AMapNaviPath (com.amap.api.navi.model), which is not
 * served: a planned route, its points, length in metres, time in seconds and the strategy it was
 * planned with.
 */
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {

    private final List<NaviLatLng> points;
    private final int length;
    private final int time;
    private final int strategy;

    public AMapNaviPath(List<NaviLatLng> points, int length, int time, int strategy) {
        this.points = points;
        this.length = length;
        this.time = time;
        this.strategy = strategy;
    }

    public int getAllLength() {
        return length;
    }

    public int getAllTime() {
        return time;
    }

    public int getStrategy() {
        return strategy;
    }

    public NaviLatLng getEndPoint() {
        return points.get(points.size() - 1);
    }
}
