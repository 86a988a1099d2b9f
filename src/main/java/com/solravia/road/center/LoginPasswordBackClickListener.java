/*
 * Closes LoginPasswordActivity when its back icon is clicked, which removes it from the back stack
 * and shows the previous screen.
 */
package com.solravia.road.center;

import android.view.View;

class LoginPasswordBackClickListener implements View.OnClickListener {

    private final LoginPasswordActivity activity;

    LoginPasswordBackClickListener(LoginPasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
