/*
 * Stand-in for the Umeng share SDK's SinaSsoHandler (com.umeng.socialize.sso), which is not
 * served: the handler of Sina Weibo.
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaSsoHandler extends UMSsoHandler {

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.SINA;
    }
}
