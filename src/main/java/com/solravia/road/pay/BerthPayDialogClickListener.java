/*
 * A click on the view it is attached to dismisses the payment screen's open prompt dialog and
 * nulls the field; the null check makes further clicks do nothing.
 */
package com.solravia.road.pay;

import android.view.View;

class BerthPayDialogClickListener implements View.OnClickListener{

    final BerthPayActivity activity;
    BerthPayDialogClickListener(BerthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.promptDialog != null) {
            activity.promptDialog.dismiss();
            activity.promptDialog = null;
        }
    }
}
