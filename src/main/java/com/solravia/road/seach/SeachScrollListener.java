/*
 * Hides SeachActivity's soft keyboard whenever the list's scroll state changes, such as when a
 * scroll starts or stops. Per-frame onScroll callbacks do nothing.
 */
package com.solravia.road.seach;

import android.widget.AbsListView;

class SeachScrollListener implements AbsListView.OnScrollListener {
    final SeachActivity activity;

    SeachScrollListener(SeachActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        activity.hideKeyboard();
    }
}
