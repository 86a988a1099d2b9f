/*
 * Stand-in for the Umeng share SDK's UMSocialService (com.umeng.socialize.controller), which is not
 * served; a share service is not rebuilt. A share to a platform takes the content set for that
 * platform, else the general text and picture; it is "posted" by logging it (tag "umeng stand-in")
 * and then completes with code 200 on the main thread. A platform not added to the SDK, or
 * nothing to share, completes with FAILED.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.PlatformContent;
import com.umeng.socialize.media.UMImage;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {

    public static final int SUCCESS = 200;
    public static final int FAILED = 40000;

    private final SocializeEntity entity;
    private final Map<SHARE_MEDIA, PlatformContent> media = new EnumMap<>(SHARE_MEDIA.class);
    private String text;
    private UMImage image;

    UMSocialService() {
        entity = new SocializeEntity();
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareContent(String text) {
        this.text = text;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }

    public void setShareMedia(PlatformContent content) {
        media.put(content.platform, content);
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        PlatformContent content = media.get(platform);
        String shared = content != null ? content.title + "：" + content.text + " " + content.targetUrl : text;
        boolean picture = content != null ? content.image != null : image != null;
        int code = FAILED;
        if (getConfig().hasPlatform(platform) && shared != null) {
            Log.i("umeng stand-in", "shared to " + platform + ": " + shared + (picture ? " (with a picture)" : ""));
            code = SUCCESS;
        }
        int result = code;
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, result, entity));
    }
}
