package com.solravia.road.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.solravia.road.model.ApiResponse;
import com.solravia.road.model.OrderDetailResponse;
import com.solravia.road.model.PriceAmountResponse;
import com.solravia.road.model.PriceResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.util.MoneyFormat;

/**
 * Handles API results for extending parking time; arg1 numbering differs from the berth screen.
 */
class ParkAddTimeHandler extends ApiHandler {

    final ParkAddTimeActivity activity;
    ParkAddTimeHandler(ParkAddTimeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_SUCCESS) {
            switch (msg.arg1) {
                case 3:
                    OrderDetailResponse response = (OrderDetailResponse) msg.obj;
                    if (response.message.equals("空闲")) {
                        // refreshNeeded is static; true only when the berth reports "空闲".
                        ParkAddTimeActivity.refreshNeeded = true;
                    } else {
                        ParkAddTimeActivity.refreshNeeded=false;
                    }
                    break;
                case 4:
                    PriceResponse balanceResponse = (PriceResponse) msg.obj;
                    // Balance must arrive before case 5 compares the price against it.
                    activity.amount = Double.parseDouble(balanceResponse.data.price);
                    activity.balanceText.setText("账户余额：" + MoneyFormat.format("" + activity.amount)+ "元");
                    break;

                case 5:
                    PriceAmountResponse response2 = (PriceAmountResponse) msg.obj;
                    // A price above the balance offers a top-up; otherwise the pay code is
                    // requested.
                    if (response2.data.price > activity.amount) {
                        activity.nextAction =0;
                        activity.showConfirmDialog("您的余额不足,是否立即充值","立即充值","以后再说");
                    } else {
                        activity.showPayCodeDialog();
                    }

                    break;
                //计算应付停车费的回调
                case 6:
                    PriceAmountResponse paymentResponse = (PriceAmountResponse) msg.obj;
                    activity.paymentText.setText("应付停车费：" + MoneyFormat.format("" + paymentResponse.data.price)+"元");
                    break;
                case 7:
                    Intent intent16 = new Intent(activity, AddtimeSuccessActivity.class);
                    activity.activityContext.startActivity(intent16);
                    // Flags auto-login on the shared UserInfo singleton before this screen closes.
                    UserInfo.getInstance().autoLogin = true;
                    activity.setResult(-1, new Intent());
                    activity.finish();
                    break;
            }
        } else if (msg.what == MSG_ERROR) {
            switch (msg.arg1) {
                case 7:
                    OrderDetailResponse payResponse = (OrderDetailResponse) msg.obj;
                    activity.handleAddTimeResult(payResponse);
                    break;

                // Every failure except arg1 7 is shown as a prompt with the server message.
                default:
                    ApiResponse errorResponse = (ApiResponse) msg.obj;
                    activity.showPromptDialog(errorResponse.message);
                    break;
            }
        } else {
            activity.showToast("您的请求已超时，请检查网络是否正常");
        }

    }
}
