/*
 * Part of the Umeng share stand-in (the SDK is not served): what is shared to one platform, its
 * text, title, link and picture.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class PlatformContent {

    public final SHARE_MEDIA platform;
    public String text, title, targetUrl;
    public UMImage image;

    protected PlatformContent(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void setShareContent(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }
}
