/*
 * Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location), which is not served:
 * a location fix, made from the Android fix that LocationManagerProxy relays.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }
}
