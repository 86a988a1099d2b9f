/*
 * Stand-in for the Umeng share SDK's SocializeConfig (com.umeng.socialize.bean), which is not
 * served: the platforms added to the SDK, each by its handler. The stand-in signs in nowhere, so
 * no activity result is ever an authorization of one of them.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.EnumMap;
import java.util.Map;

public class SocializeConfig {

    private static final SocializeConfig INSTANCE = new SocializeConfig();

    private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new EnumMap<>(SHARE_MEDIA.class);

    public static SocializeConfig getSocializeConfig() {
        return INSTANCE;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getPlatform(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    public boolean hasPlatform(SHARE_MEDIA platform) {
        return handlers.containsKey(platform);
    }
}
