/*
 * Click handler that hands submission of the registration form to the activity's submitRegister
 * method.
 */
package com.solravia.road.center;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitRegister();
    }
}
