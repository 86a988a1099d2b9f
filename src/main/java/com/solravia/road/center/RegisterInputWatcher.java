/*
 * Text watcher that enables the submit button only while the password field contains text.
 */
package com.solravia.road.center;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterInputWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterInputWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the password field is read, whichever field triggered the change. Alpha 255 makes
        // the button opaque and 125 dims it when disabled.
        if (activity.passwordInput.getText().toString().length() > 0) {
            activity.submitButton.setEnabled(true);
            activity.submitButton.getBackground().setAlpha(255);
        } else {
            activity.submitButton.setEnabled(false);
            activity.submitButton.getBackground().setAlpha(125);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
