/*
 * Stand-in for the Umeng share SDK's WeiXinShareContent (com.umeng.socialize.weixin.media), which
 * is not served: what is shared to a WeChat chat.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.PlatformContent;

public class WeiXinShareContent extends PlatformContent {

    public WeiXinShareContent() {
        super(SHARE_MEDIA.WEIXIN);
    }
}
