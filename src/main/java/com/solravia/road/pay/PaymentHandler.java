/*
 * Dispatches PaymentActivity's API replies by msg.arg1 as the request tag, updating the activity's
 * fields and views directly. On success, tag 0 loads the overtime arrears list and tag 1 the
 * not-applied list. Tag 2 shows a payment message and reloads the current tab. Tag 3 compares the
 * balance with payAmount to choose between a recharge prompt and the pay-code dialog. On error,
 * tag 2 goes to showPayResult and every other tag to a prompt dialog.
 */
package com.solravia.road.pay;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.solravia.road.model.ArrearsItem;
import com.solravia.road.model.ArrearsListResponse;
import com.solravia.road.model.OverageIllegalResponse;
import com.solravia.road.model.PriceResponse;
import com.solravia.road.model.ApiResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiHandler;

import java.util.ArrayList;
import java.util.List;

class PaymentHandler extends ApiHandler {
    final PaymentActivity activity;

    PaymentHandler(PaymentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_SUCCESS) {
            switch (msg.arg1) {
                case 0: {
                    ArrearsListResponse n = (ArrearsListResponse) msg.obj;
                    // The reply's list object itself is stored and then edited in place. Items
                    // with arrearsStatus "2" are collected first and removed in a second loop,
                    // because removing while walking by index would skip the element after each
                    // removal. A null status would throw.
                    activity.overtimeList = n.data.items;
                    List<ArrearsItem> items = new ArrayList<>();

                    if (activity.overtimeList != null) {
                        for (int i = 0; i < activity.overtimeList.size(); i++) {
                            if (activity.overtimeList.get(i).arrearsStatus.equals("2")) {
                                items.add(activity.overtimeList.get(i));
                            }
                        }

                        for (int i = 0; i < items.size(); i++) {
                            activity.overtimeList.remove(items.get(i));
                        }
                    }

                    // A null or empty list shows the empty view; otherwise the list is shown and
                    // the adapter refreshed.
                    if (activity.overtimeList == null || activity.overtimeList.size() == 0) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;

                case 1: {
                    ArrearsListResponse n = (ArrearsListResponse) msg.obj;
                    activity.notApplyList = n.data.items;
                    if (activity.notApplyList == null || activity.notApplyList.size() == 0) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;

                case 2: {
                    OverageIllegalResponse n = (OverageIllegalResponse) msg.obj;
                    activity.showToast(n.message);
                    // After a result, tab 0 reloads the overtime list and tab 1 repeats the
                    // car-number query; other tab values reload nothing.
                    if (activity.tabIndex == 0) {
                        activity.loadOvertimeList(UserInfo.getInstance().parkUserId);
                    } else if (activity.tabIndex == 1) {
                        activity.queryByCarNumber(activity.carNumber);
                    }
                }
                break;
                case 3: {
                    PriceResponse n = (PriceResponse) msg.obj;
                    // For example, balance 10.0 with payAmount 12.5 sets nextAction 0 and offers
                    // recharge, while 20.0 or exactly 12.5 opens the pay-code dialog.
                    double balance = Double.parseDouble(n.data.price);

                    if (balance < activity.payAmount) {
                        activity.nextAction = 0;
                        activity.showBothDialog("您的余额不足,是否立即充值", "立即充值", "以后再说");
                    } else {
                        activity.showPayCodeDialog();
                    }
                }
                // Case 3 has no break, so it runs on into default, which only breaks.
                default:
                    break;
            }
        } else if (msg.what == MSG_ERROR) {
            switch (msg.arg1) {
                case 2: {
                    OverageIllegalResponse n = (OverageIllegalResponse) msg.obj;
                    activity.showPayResult(n);
                }
                break;

                default:
                    // Every other error is cast to ApiResponse and its message shown in a prompt
                    // dialog.
                    ApiResponse n = (ApiResponse) msg.obj;
                    activity.showPromptDialog(n.message);
                    break;
            }
        }
    }
}
