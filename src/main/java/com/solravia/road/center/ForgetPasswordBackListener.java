/*
 * Click handler that finishes the forgot-password activity, closing the screen and returning to
 * the one beneath it.
 */
package com.solravia.road.center;

import android.view.View;

class ForgetPasswordBackListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordBackListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
