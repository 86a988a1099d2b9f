package com.solravia.road.seach;

import android.view.KeyEvent;
import android.widget.TextView;

import com.solravia.road.util.DeviceInfo;

class SeachEditorActionListener implements TextView.OnEditorActionListener {
    final SeachActivity activity;

    SeachEditorActionListener(SeachActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH; other actions are consumed without
        // searching.
        if (i == 3) {
            activity.keyword = DeviceInfo.getText(activity.searchEdit);
            if ("".equals(activity.keyword)) {
                activity.showToast("请输入关键字");
                // Returning false on an empty keyword lets the system handle the action as well.
                return false;
            }
            activity.startPoiSearch();
        }
        return true;
    }
}
