/*
 * Click handler that closes the change-password screen by finishing its activity, returning to
 * whatever screen lies beneath it.
 */
package com.solravia.road.center;

import android.view.View;

class ChangePasswordBackListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordBackListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
