/*
 * Passes a click on the login button to LoginActivity.submit, which holds the login logic.
 */
package com.solravia.road.center;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.submit();
    }
}
