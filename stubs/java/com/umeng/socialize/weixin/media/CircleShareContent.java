/*
 * Stand-in for the Umeng share SDK's CircleShareContent (com.umeng.socialize.weixin.media), which
 * is not served: what is shared to WeChat Moments.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.PlatformContent;

public class CircleShareContent extends PlatformContent {

    public CircleShareContent() {
        super(SHARE_MEDIA.WEIXIN_CIRCLE);
    }
}
