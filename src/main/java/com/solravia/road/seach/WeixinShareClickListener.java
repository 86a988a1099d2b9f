/*
 * Shares to SHARE_MEDIA.WEIXIN through activity.shareTo, then dismisses the share dialog if one
 * exists. The share is requested before the dialog closes.
 */
package com.solravia.road.seach;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinShareClickListener implements View.OnClickListener {
    final ParkDetailActivity activity ;
    WeixinShareClickListener(ParkDetailActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onClick(View view) {
        activity.shareTo(SHARE_MEDIA.WEIXIN);
        if(activity.shareDialog!=null) {
            activity.shareDialog.dismiss();
        }
    }
}
