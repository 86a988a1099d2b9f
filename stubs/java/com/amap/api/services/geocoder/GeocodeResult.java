/*
 * Stand-in for the AMap search SDK's GeocodeResult (com.amap.api.services.geocoder), which is not
 * served: the result type of a forward lookup, which the app never starts.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
