package com.solravia.road;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 按键时关闭对话框
 */
class FavoriteDialogDismissListener implements DialogInterface.OnKeyListener {

    final FavoriteListActivity f;
    FavoriteDialogDismissListener(final FavoriteListActivity FavoriteListActivity) {
        f = FavoriteListActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        f.promptDialog = null;
        return false;
    }
}
