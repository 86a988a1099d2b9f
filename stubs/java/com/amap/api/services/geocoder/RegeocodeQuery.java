/*
 * Stand-in for the AMap search SDK's RegeocodeQuery (com.amap.api.services.geocoder), which is not
 * served: the point to look up. Android's geocoder takes no radius or coordinate type.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String type) {
        this.point = point;
    }
}
