/*
 * Click handler that finishes the login activity, leaving the screen without logging in.
 */
package com.solravia.road.center;

import android.view.View;

class LoginBackListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginBackListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
