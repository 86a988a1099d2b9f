/*
 * Click listener that closes PaySuccessActivity by calling finish, whatever view was clicked.
 */
package com.solravia.road.pay;

import android.view.View;

class PaySuccessBackListener implements View.OnClickListener {
    final PaySuccessActivity activity;

    PaySuccessBackListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
