/*
 * Stand-in for the AMap maps SDK's CameraUpdate (com.amap.api.maps), which is not served: a change
 * of the camera that AMap.moveCamera applies.
 */
package com.amap.api.maps;

import java.util.function.Consumer;

public final class CameraUpdate {

    final Consumer<AMap> change;

    CameraUpdate(Consumer<AMap> change) {
        this.change = change;
    }
}
