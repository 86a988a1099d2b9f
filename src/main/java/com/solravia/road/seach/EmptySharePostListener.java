/*
 * A share-post listener for the park detail screen. Its onStart and onComplete ignore their
 * arguments, so a share causes no follow-up on this screen.
 */
package com.solravia.road.seach;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class EmptySharePostListener implements SocializeListeners.SnsPostListener {
    final ParkDetailActivity activity ;
    EmptySharePostListener(ParkDetailActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onStart() { }

    @Override
    public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) { }
}
