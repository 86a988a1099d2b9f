/*
 * Stand-in for the Umeng share SDK's UMWXHandler (com.umeng.socialize.weixin.controller), which is
 * not served: the handler of WeChat chats, or of WeChat Moments once set to the circle.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean circle;

    /**
     * The context, app id and secret are all ignored here, unlike the real handler, which keeps
     * them to reach WeChat.
     */
    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean circle) {
        this.circle = circle;
    }

    @Override
    public SHARE_MEDIA getPlatform() {
        return circle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }
}
