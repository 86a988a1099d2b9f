/*
 * On a click, shares from ParkDetailActivity to SHARE_MEDIA.QQ, then dismisses the activity's
 * share dialog if one exists.
 */
package com.solravia.road.seach;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QqShareClickListener implements View.OnClickListener {
    final ParkDetailActivity activity;

    QqShareClickListener(ParkDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onClick(View view) {
        activity.shareTo(SHARE_MEDIA.QQ);
        if (activity.shareDialog != null)
            activity.shareDialog.dismiss();
    }
}
