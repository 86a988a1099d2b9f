/*
 * Text watcher that enables the confirm button only while the repeat-password field holds exactly
 * six characters.
 */
package com.solravia.road.center;

import android.text.Editable;
import android.text.TextWatcher;

class FindPayCodeInputWatcher implements TextWatcher {

    final FindPayCodeActivity activity;

    FindPayCodeInputWatcher(FindPayCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // This reads sureCodeEdit whichever watched field fired, so every watched field
        // re-evaluates the check. Alpha 255 draws the background opaque and 125 dims it to show
        // the disabled state.
        if (activity.sureCodeEdit.getText().toString().length() == 6) {
            activity.sureButton.setEnabled(true);
            activity.sureButton.getBackground().setAlpha(255);
        } else {
            activity.sureButton.setEnabled(false);
            activity.sureButton.getBackground().setAlpha(125);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
