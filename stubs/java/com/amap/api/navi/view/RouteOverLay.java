/*
 * Stand-in for the AMap navigation SDK's RouteOverLay (com.amap.api.navi.view), which is not
 * served: shows a planned route on a map by marking its end.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

public class RouteOverLay {

    private final AMap map;
    private Bitmap endPointBitmap;
    private AMapNaviPath path;

    public RouteOverLay(AMap map, Context context) {
        this.map = map;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endPointBitmap = bitmap;
    }

    /** The stand-in has no traffic data to colour the line with. */
    public void setTrafficLine(boolean shown) {
    }

    public void setRouteInfo(AMapNaviPath path) {
        this.path = path;
    }

    public void addToMap() {
        map.addMarker(new MarkerOptions().position(latLng(path.getEndPoint()))
                .icon(BitmapDescriptorFactory.fromBitmap(endPointBitmap)));
    }

    private static LatLng latLng(NaviLatLng point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
