/*
 * Passes each touch action, with the search screen's collectionText and context, to TouchUtils,
 * and returns false so the touch stays unconsumed and click handling still runs.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class SearchResultCollectionTouchListener implements View.OnTouchListener {
    final SeachResultAcitity activity;

    SearchResultCollectionTouchListener(SeachResultAcitity acitity) {
        super();
        activity = acitity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        TouchUtils.handleTouch(activity.collectionText, event.getAction(), activity.context);
		return false;
	}

}
