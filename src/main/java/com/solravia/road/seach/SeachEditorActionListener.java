/*
 * When the keyboard's search action fires, copies the search box text into SeachActivity's keyword
 * and starts a POI search. If the text is empty, it shows a toast instead and returns false,
 * leaving the action unhandled.
 */
package com.solravia.road.seach;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solravia.road.util.DeviceInfo;

class SeachEditorActionListener implements TextView.OnEditorActionListener {
    final SeachActivity activity;

    SeachEditorActionListener(SeachActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Actions other than search are consumed without searching.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.keyword = DeviceInfo.getText(activity.searchEdit);
            if ("".equals(activity.keyword)) {
                activity.showToast("请输入关键字");
                return false;
            }
            activity.startPoiSearch();
        }
        return true;
    }
}
