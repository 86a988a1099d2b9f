/*
 * Routes replies for the main pay screen by the request constants on MainPayActivity. A refresh
 * reply replaces the static MainActivity.parkingStatus, so every reader of that field sees the new
 * value, and its data is then applied to this screen. A pay-on reply checks whether a pay password
 * exists: it sets payPwdState to 2 if one does, or opens the set-password dialog and sets the
 * state to 1 if not.
 */
package com.solravia.road.pay;

import android.content.Context;
import android.os.Message;

import com.solravia.road.MainActivity;
import com.solravia.road.model.BankBindResponse;
import com.solravia.road.model.OverageOrderResponse;
import com.solravia.road.net.ApiHandler;

class MainPayHandler extends ApiHandler {

    final MainPayActivity activity;
    MainPayHandler(MainPayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_SUCCESS && msg.arg1 == MainPayActivity.REQUEST_REFRESH) {

            // The cast requires the refresh reply to be an OverageOrderResponse.
            MainActivity.parkingStatus = (OverageOrderResponse) msg.obj;

            activity.applyUserStatus(MainActivity.parkingStatus.data);
        } else if (msg.what == MSG_SUCCESS && msg.arg1 == MainPayActivity.REQUEST_SET_PAY_ON) {
            BankBindResponse response = (BankBindResponse) msg.obj;
            // A null payPwd and an empty one both count as having no password.
            if (response.data.payPwd != null && !response.data.payPwd.equals("")) {
                activity.payPwdState = 2;
            } else {
                activity.showSetPwdDialog();
                activity.payPwdState = 1;
            }
        } else if (msg.what == MSG_SUCCESS && msg.arg1 == MainPayActivity.REQUEST_SET_PAY_OFF) {
            // REQUEST_SET_PAY_OFF confirms a password was just set, so state moves straight to 2.
            activity.showToast("支付密码设置成功");
            activity.payPwdState = 2;
        }
    }
}
