/*
 * Click handler that hands the verification-code request to the registration activity's
 * requestCode method.
 */
package com.solravia.road.center;

import android.view.View;

class RegisterSendCodeListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSendCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestCode();
    }
}
