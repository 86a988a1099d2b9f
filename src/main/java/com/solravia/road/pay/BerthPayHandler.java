package com.solravia.road.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.solravia.road.model.ApiResponse;
import com.solravia.road.model.OrderDetailResponse;
import com.solravia.road.model.PriceAmountResponse;
import com.solravia.road.model.PriceResponse;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.util.MoneyFormat;

/**
 * Dispatches API results for the berth payment screen; what 96 carries success payloads keyed by
 * arg1, 95 carries pay results.
 */
class BerthPayHandler extends ApiHandler {

    final BerthPayActivity activity;
    BerthPayHandler(BerthPayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Success branch; arg1 selects which request answered and therefore which response type
        // msg.obj holds.
        if (msg.what == MSG_SUCCESS) {
            switch (msg.arg1) {
                case 0:
                    OrderDetailResponse orderData = (OrderDetailResponse) msg.obj;
            /**
             * 支付成功广播
             */
                    Intent intent = new Intent("com.solravia.parkingpay.park.success.acition");
                    activity.sendBroadcast(intent);
                    // Both payment outcomes open the success screen with the order price and the
                    // chosen duration in minutes.
                    Intent intent15 = new Intent(activity.context, PaySuccessActivity.class);
                    intent15.putExtra("money", orderData.data.price);
                    intent15.putExtra("timelong", activity.hours);
                    activity.context.startActivity(intent15);
                    activity.finish();
                    // Result -1 is RESULT_OK; set after finish is requested, still before the
                    // activity is torn down.
                    activity.setResult(-1, new Intent());
                    break;

                // Same as case 0 but without the success broadcast.
                case 1:
                    OrderDetailResponse response4 = (OrderDetailResponse) msg.obj;
                    Intent intent2 = new Intent(activity.context, PaySuccessActivity.class);
                    intent2.putExtra("money", response4.data.price);
                    intent2.putExtra("timelong", activity.hours);
                    activity.context.startActivity(intent2);
                    activity.finish();
                    activity.setResult(-1, new Intent());
                    break;

                case 2:
                    PriceAmountResponse paymentResponse = (PriceAmountResponse) msg.obj;
                    // Price is passed as a string to MoneyFormat, so a price of 3.5 is shown
                    // formatted, not raw.
                    activity.paymentView.setText("应付停车费：" + MoneyFormat.format("" + paymentResponse.data.price) + "元");
                    break;

                case 3:
                    OrderDetailResponse response = (OrderDetailResponse) msg.obj;
                    // sDirty is static and shared across instances; it becomes true only when the
                    // message is exactly "空闲".
                    if (response.message.equals("空闲")) {
                        BerthPayActivity.sDirty = true;
                    } else {
                        BerthPayActivity.sDirty =false;
                    }
                    break;

                case 4:
                    PriceAmountResponse response2 = (PriceAmountResponse) msg.obj;
                    // Balance in fee comes from case 5, so it must have loaded first or a zero
                    // balance triggers the top-up prompt.
                    if (response2.data.price > activity.fee) {
                        // nextAction 0 tells the two-button dialog which follow-up its confirm
                        // button performs.
                        activity.nextAction = 0;
                        activity.showBothDialog("您的余额不足,是否立即充值", "立即充值", "以后再说");
                    } else {
                        activity.showPasswordDialog();
                    }
                    break;

                case 5:
                    PriceResponse balanceResponse = (PriceResponse) msg.obj;
                    activity.fee = Double.parseDouble(balanceResponse.data.price);
                    activity.balanceView.setText("账户余额：" + MoneyFormat.format("" + activity.fee) + "元");
                    break;
            }
        } else if (msg.what == MSG_ERROR) {
            // Only arg1 0 is a pay result; every other arg1 is treated as an error carrying a
            // message.
            switch (msg.arg1) {
                case 0:
                    OrderDetailResponse response3 = (OrderDetailResponse) msg.obj;
                    activity.handlePayResult(response3);
                    break;

                default:
                    ApiResponse errorResponse = (ApiResponse) msg.obj;
                    activity.showPromptDialog(errorResponse.message);
                    break;
            }
        }
    }
}
