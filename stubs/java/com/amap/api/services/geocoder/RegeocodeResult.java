/*
 * Stand-in for the AMap search SDK's RegeocodeResult (com.amap.api.services.geocoder), which is not
 * served: the address a reverse lookup found, or null.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
