/*
 * Shares to SHARE_MEDIA.WEIXIN_CIRCLE through activity.shareTo, then dismisses the share dialog
 * when it is not null. The share is requested before the dialog closes.
 */
package com.solravia.road.seach;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinCircleShareClickListener implements View.OnClickListener {
    final ParkDetailActivity activity ;
    WeixinCircleShareClickListener(ParkDetailActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onClick(View view) {
        activity.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
        if(activity.shareDialog!=null) {
            activity.shareDialog.dismiss();
        }
    }
}
