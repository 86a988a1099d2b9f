/*
 * On a click, hides the keyboard, copies the clicked POI's title into SeachActivity's keyword, and
 * starts a POI search. The activity is reached through the adapter that made this listener.
 */
package com.solravia.road.seach;

import android.view.View;

import com.amap.api.services.core.PoiItem;

class PoiItemClickListener implements View.OnClickListener {
    final PoiItem poiItem;
    final SeachActivity.PoiAdapter adapter;

    PoiItemClickListener(SeachActivity.PoiAdapter poiAdapter, PoiItem item) {
        adapter = poiAdapter;
        poiItem = item;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.hideKeyboard();
        adapter.activity.keyword = poiItem.getTitle();
        adapter.activity.startPoiSearch();
    }
}
