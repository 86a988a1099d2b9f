/*
 * Once the map screenshot is ready, builds the share payload for the current park. The bitmap
 * becomes one shared image. A default text and three platform contents are registered on the
 * activity's socialService, each using the park name and a link built from parkId.
 */
package com.solravia.road.seach;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

class ShareScreenShotListener implements AMap.OnMapScreenShotListener {
    final ParkDetailActivity activity ;
    ShareScreenShotListener(ParkDetailActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // parkId is appended as the id query parameter of a fixed address.
        String url = "http://share.example:9801/backend/share.php?id="+activity.parkId ;
        UMImage image = new UMImage(activity.context, bitmap);

        // The default content is the park name followed directly by the link, with no separator.
        activity.socialService.setShareContent(activity.parkName+url);
        activity.socialService.setShareImage(image);

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(activity.parkName);
        weixinContent.setTitle(activity.parkName);
        weixinContent.setTargetUrl(url);
        weixinContent.setShareImage(image);
        activity.socialService.setShareMedia(weixinContent);

        CircleShareContent circleMedia = new CircleShareContent();
        // The circle content uses a fixed text instead of the park name.
        circleMedia.setShareContent("示例应用");
        circleMedia.setTitle(activity.parkName);
        circleMedia.setShareImage(image);
        circleMedia.setTargetUrl(url);
        activity.socialService.setShareMedia(circleMedia);

        QQShareContent qqContent = new QQShareContent();
        qqContent.setShareContent(activity.parkName);
        qqContent.setTitle(activity.parkName);
        qqContent.setShareImage(image);
        qqContent.setTargetUrl(url);
        activity.socialService.setShareMedia(qqContent);
    }
}
