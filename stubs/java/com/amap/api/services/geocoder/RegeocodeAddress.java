/*
 * Stand-in for the AMap search SDK's RegeocodeAddress (com.amap.api.services.geocoder), which is
 * not served: an address found by Android's geocoder. That geocoder gives no city code.
 */
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {

    private final Address address;

    RegeocodeAddress(Address address) {
        this.address = address;
    }

    public String getCity() {
        return address.getLocality();
    }

    public String getCityCode() {
        return null;
    }
}
