/*
 * Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api.location), which is not
 * served: an Android location listener that also takes the SDK's own fixes.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
