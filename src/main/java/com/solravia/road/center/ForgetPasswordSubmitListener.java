/*
 * Click handler that hands the reset submission to the forgot-password activity's submitReset
 * method.
 */
package com.solravia.road.center;

import android.view.View;

class ForgetPasswordSubmitListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordSubmitListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitReset();
    }
}
