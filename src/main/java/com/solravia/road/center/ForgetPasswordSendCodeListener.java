/*
 * Click handler that hands the verification-code request to the forgot-password activity's
 * requestCode method.
 */
package com.solravia.road.center;

import android.view.View;

class ForgetPasswordSendCodeListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordSendCodeListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestCode();
    }
}
