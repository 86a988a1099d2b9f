/*
 * Closes the park detail screen's share dialog when one exists. With no dialog, the click does
 * nothing.
 */
package com.solravia.road.seach;

import android.view.View;

class ParkDetailDismissClickListener implements View.OnClickListener {
    final ParkDetailActivity activity ;
    ParkDetailDismissClickListener(ParkDetailActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onClick(View view) {
        if(activity.shareDialog!=null) {
            activity.shareDialog.dismiss();
        }
    }
}
