/*
 * Opens ForgetPasswordActivity when the forgot-password link on LoginActivity is tapped. It uses
 * the activity's startActivityWithSlide helper instead of a bare startActivity call.
 */
package com.solravia.road.center;

import android.content.Intent;
import android.view.View;

class LoginForgetClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    LoginForgetClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // 普通的 Intent 与页面跳转
        Intent intent = new Intent(activity.context, ForgetPasswordActivity.class);
        activity.startActivityWithSlide(intent);
    }
}
