/*
 * Text watcher that enables the login button only while both the phone and code fields contain
 * text.
 */
package com.solravia.road.center;

import android.text.Editable;
import android.text.TextWatcher;

class LoginInputWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read on every change, so typing in either one re-evaluates the check.
        // Alpha 255 draws the button opaque and 125 dims it when disabled.
        if (activity.phoneInput.getText().toString().length() > 0 && activity.codeInput.getText().length() > 0) {
            activity.loginButton.setEnabled(true);
            activity.loginButton.getBackground().setAlpha(255);
        } else {
            activity.loginButton.setEnabled(false);
            activity.loginButton.getBackground().setAlpha(125);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
