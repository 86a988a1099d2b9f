package com.solravia.road.pay;

import com.solravia.road.api.ApiClient;

import org.json.JSONObject;

/**
 * The answer to a recharge: its prepay order goes to WeChat through the screen's wxApi, and the
 * user is told whether the payment went through.
 */
class U extends ApiClient.ApiCallback {

    final RechargeMoneyActivity activity;

    U(RechargeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp, int code) {
        // Only pay's return value decides the outcome; the screen closes only when it returns
        // true.
        if (activity.wxApi.pay(resp.optString("PrepayId"))) {
            activity.showToast("充值成功");
            activity.finish();
        } else {
            activity.showToast("支付未完成");
        }
    }

    @Override
    public void onFailure(String error, int code) {
        // Server errors go to the shared handler; the screen stays open.
        handleFailure(error, code);
    }
}
