package com.solravia.road.pay;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.solravia.road.model.BillListResponse;
import com.solravia.road.model.OverageOrderResponse;
import com.solravia.road.net.ApiHandler;

/**
 * Handles API results for the current-order screen.
 */
class CurrentOrderHandler extends ApiHandler{

    final CurrentOrderActivity activity;
    CurrentOrderHandler(CurrentOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_SUCCESS: // GET Success
                switch (msg.arg1) {
                    case 0: // GET Order
                        OverageOrderResponse response = (OverageOrderResponse) msg.obj;
                        // "未停车" means no active parking; shows the empty state and stops.
                        if (response.message.equals("未停车")) {
                            activity.emptyView.setVisibility(View.VISIBLE);
                            // INVISIBLE keeps the layout space, unlike GONE.
                            activity.orderView.setVisibility(View.INVISIBLE);
                        } else {
                            activity.emptyView.setVisibility(View.INVISIBLE);

                            // Kept for the countdown; the bill list is requested next with the
                            // order code.
                            activity.remainSeconds = response.data.remainTime;

                            activity.queryBargainOrder(response.data.orderCode);
                        }
                        break;
                    case 1:
                        // Order view shows only after the second request returns, so both must
                        // succeed.
                        activity.orderView.setVisibility(View.VISIBLE);
                        BillListResponse billListResponse = (BillListResponse) msg.obj;
                        activity.orderList = billListResponse.data.items;
                        activity.updateOrderView(activity.orderList);
                        break;
                }
                break;
        }
    }
}
