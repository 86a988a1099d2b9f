/*
 * Stand-in for the AMap location SDK's LocationProviderProxy (com.amap.api.location), which is not
 * served: the name of the SDK's own provider, which locates through the network.
 */
package com.amap.api.location;

public class LocationProviderProxy {

    public static final String AMapNetwork = "lbs";
}
