/*
 * Key handler that dismisses the activity's dialog on any key event and clears the activity's
 * reference to it.
 */
package com.solravia.road.center;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PersonalCenterDialogKeyListener implements DialogInterface.OnKeyListener {

    final PersonalCenterActivity activity;

    PersonalCenterDialogKeyListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        activity.dialog = null;
        // Returning false lets the key continue to normal handling.
        return false;
    }

}
