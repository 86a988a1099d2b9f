/*
 * Click handler that requests a pay-password reset code for the stored user id and mobile number.
 */
package com.solravia.road.center;

import android.view.View;

import com.solravia.road.api.ApiClient;
import com.solravia.road.model.UserInfo;

class FindPayCodeSendCodeListener implements View.OnClickListener {

    final FindPayCodeActivity activity;

    FindPayCodeSendCodeListener(FindPayCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button is made unclickable and the countdown is started before the request, so a
        // second tap is blocked at once, before any reply arrives.
        activity.getCodeButton.setClickable(false);
        activity.startCountdown();
        ApiClient.updatePayPwdAuth(UserInfo.getInstance().parkUserId, UserInfo.getInstance().mobile);
    }
}
