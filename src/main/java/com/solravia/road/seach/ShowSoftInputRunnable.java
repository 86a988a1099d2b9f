/*
 * Asks the input method service to show the soft keyboard for SeachActivity's search box, with no
 * flags.
 */
package com.solravia.road.seach;

import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable implements Runnable {
    final SeachActivity activity;

    ShowSoftInputRunnable(SeachActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void run() {
        ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(activity.searchEdit, 0);
    }
}
