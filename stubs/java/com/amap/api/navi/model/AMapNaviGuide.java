/*
 * Stand-in for the AMap navigation SDK's AMapNaviGuide (com.amap.api.navi.model), which is not
 * served: one road segment of a planned route.
 */
package com.amap.api.navi.model;

public class AMapNaviGuide {

    private final String name;
    private final int length;

    public AMapNaviGuide(String name, int length) {
        this.name = name;
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }
}
