/*
 * Stand-in for the AMap search SDK's PoiItemDetail (com.amap.api.services.poisearch), which is not
 * served: the result type of a detail search, which the app never starts.
 */
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
