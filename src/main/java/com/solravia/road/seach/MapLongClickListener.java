/*
 * A long press picks a new place. It removes the old start marker, saves the point as
 * favoriteLatLng, adds a guide marker there, and starts an address lookup.
 */
package com.solravia.road.seach;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

class MapLongClickListener implements AMap.OnMapLongClickListener {
    final MapSeachActivity activity ;
    MapLongClickListener(MapSeachActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onMapLongClick(LatLng latLng) {
        if(activity.startMarker != null) {
            activity.startMarker.remove() ;
        }
        activity.favoriteLatLng = latLng ;
        activity.addGuideMarker(latLng) ;
        activity.point = new LatLonPoint(latLng.latitude, latLng.longitude) ;
        // Must come after the assignment above, because searchAddressAt is passed activity.point.
        activity.searchAddressAt(activity.point) ;
    }
}
