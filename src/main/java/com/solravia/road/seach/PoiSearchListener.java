/*
 * Receives POI search results for SeachActivity and installs a new PoiAdapter on its result list.
 * Result code 0 with a query attached shows the returned POIs. Any other code, or a null result or
 * query, installs an adapter built with null; a nonzero code is also printed to standard output.
 * Detail-search callbacks do nothing.
 */
package com.solravia.road.seach;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

class PoiSearchListener implements PoiSearch.OnPoiSearchListener {
    final SeachActivity activity;

    PoiSearchListener(SeachActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == 0) {
            if (poiResult != null && poiResult.getQuery() != null) {
                List<PoiItem> list = poiResult.getPois();
                // An empty POI list replaces the previous results too, so none stay shown.
                activity.adapter = activity.new PoiAdapter(list);
                activity.resultList.setAdapter(activity.adapter);
            } else {
                activity.adapter = activity.new PoiAdapter(null);
                activity.resultList.setAdapter(activity.adapter);
            }
        } else {
            activity.adapter = activity.new PoiAdapter(null);
            activity.resultList.setAdapter(activity.adapter);
            System.out.println("retCode:" + rCode);
        }
    }
}
