/*
 * Stand-in for the AMap search SDK's PoiItem (com.amap.api.services.core), which is not served:
 * a place found by a search, with the type text its finder may set on it.
 */
package com.amap.api.services.core;

import java.io.Serializable;

public class PoiItem implements Serializable {

    private final LatLonPoint point;
    private final String title;
    private String typeDes;

    public PoiItem(LatLonPoint point, String title) {
        this.point = point;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
