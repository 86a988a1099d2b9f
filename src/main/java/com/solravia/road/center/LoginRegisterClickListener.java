/*
 * Opens RegisterActivity from LoginActivity's register link with startActivityWithSlide.
 * LoginActivity is not finished, so it stays underneath.
 */
package com.solravia.road.center;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.context, RegisterActivity.class);

        activity.startActivityWithSlide(intent);
    }
}
