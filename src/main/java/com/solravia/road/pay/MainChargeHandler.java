/*
 * Tracks the charge screen's pay-password state from API replies. For arg1 1, a non-empty payPwd
 * sets state 2, while a null or empty one opens the set-password dialog and sets state 1. For arg1
 * 0, it shows a toast that the password was set and sets state 2.
 */
package com.solravia.road.pay;

import android.os.Message;

import com.solravia.road.model.BankBindResponse;
import com.solravia.road.net.ApiHandler;

class MainChargeHandler extends ApiHandler{
    final MainChargeActivity activity;

    MainChargeHandler(MainChargeActivity activity) {
        // Built without a Context, unlike BerthPayHandler and MainPayHandler, which pass one to
        // ApiHandler.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_SUCCESS && msg.arg1 == 1) {
            BankBindResponse response = (BankBindResponse) msg.obj;
            if (response.data.payPwd != null && !response.data.payPwd.equals("")) {
                activity.payPasswordState = 2;
            } else {
                activity.showPasswordDialog();
                activity.payPasswordState = 1;
            }
        } else if (msg.what == MSG_SUCCESS && msg.arg1 == 0) {
            activity.showToast("支付密码设置成功");
            activity.payPasswordState = 2;
        } else if (msg.what == MSG_SUCCESS && msg.arg1 == 2) {
        }
        if (msg.what == MSG_SUCCESS && msg.arg1 == 3){
        }
    }
}
