/*
 * Stand-in for the Umeng share SDK's UMQQSsoHandler (com.umeng.socialize.sso), which is not
 * served: the handler of QQ.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {

    /**
     * The app id, key and link are dropped, so no QQ sign-in happens.
     */
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QQ;
    }
}
