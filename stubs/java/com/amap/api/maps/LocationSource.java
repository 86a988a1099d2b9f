/*
 * Stand-in for the AMap maps SDK's LocationSource (com.amap.api.maps), which is not served: what
 * feeds a map the user's position while its my-location layer is on.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
