/*
 * Any key event on the dialog dismisses it and clears the activity's promptDialog reference.
 * Returning false leaves the event unconsumed.
 */
package com.solravia.road;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 按键时关闭对话框
 */
class FavoriteDialogDismissListener implements DialogInterface.OnKeyListener {

    final FavoriteListActivity activity;
    FavoriteDialogDismissListener(final FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        activity.promptDialog = null;
        return false;
    }
}
