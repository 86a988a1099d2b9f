/*
 * Click handler on the change-password screen that opens LoginPasswordActivity. It builds the
 * intent from the activity's stored context and launches it with the activity's slide transition.
 */
package com.solravia.road.center;

import android.content.Intent;
import android.view.View;

class ChangePasswordLoginPasswordListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordLoginPasswordListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, LoginPasswordActivity.class);
        activity.startActivityWithSlide(intent);
    }
}
