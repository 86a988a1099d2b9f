/*
 * Keeps the confirm button on LoginPasswordActivity enabled only while all three password fields
 * are non-empty, and checks again on every text change.
 */
package com.solravia.road.center;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPasswordTextWatcher implements TextWatcher {

    private final LoginPasswordActivity activity;

    LoginPasswordTextWatcher(LoginPasswordActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        // Do nothing
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    /**
     * All three fields are read instead of s, so the result does not depend on which field
     * changed. Only emptiness is tested here; the length and match rules are checked on submit.
     * Alpha 255 shows the button fully opaque and 125 dims it.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ((activity.oldCodeInput.getText().toString().length() > 0)
                && (activity.newCodeInput.getText().toString().length() > 0)
                && (activity.confirmCodeInput.getText().toString().length() > 0)) {
            activity.confirmButton.setEnabled(true);
            activity.confirmButton.getBackground().setAlpha(255);
        } else {
            activity.confirmButton.getBackground().setAlpha(125);
            activity.confirmButton.setEnabled(false);
        }
    }
}
