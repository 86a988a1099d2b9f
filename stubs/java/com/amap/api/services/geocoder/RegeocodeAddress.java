/*
 * Stand-in for the AMap search SDK's RegeocodeAddress (com.amap.api.services.geocoder), which is
 * not served: the address of a point, the places around it, and its city.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {

    private final String formatAddress;
    private final List<PoiItem> pois;
    private final String city;
    private final String cityCode;

    RegeocodeAddress(String formatAddress, List<PoiItem> pois, String city, String cityCode) {
        this.formatAddress = formatAddress;
        this.pois = pois;
        this.city = city;
        this.cityCode = cityCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
