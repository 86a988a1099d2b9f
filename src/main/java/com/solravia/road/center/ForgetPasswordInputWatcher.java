/*
 * Text watcher that enables the confirm button whenever the verification-code field is non-empty
 * and disables it when the field is empty.
 */
package com.solravia.road.center;

import android.text.Editable;
import android.text.TextWatcher;

class ForgetPasswordInputWatcher implements TextWatcher {

    final ForgetPasswordActivity activity;

    ForgetPasswordInputWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads codeEdit whichever field changed. Alpha 255 shows the button fully opaque and
        // 125 dims it while it is disabled.
        if (activity.codeEdit.getText().toString().length() > 0) {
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
