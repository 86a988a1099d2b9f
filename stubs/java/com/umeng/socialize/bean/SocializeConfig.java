/*
 * Stand-in for the Umeng share SDK's SocializeConfig (com.umeng.socialize.bean), which is not
 * served: the platforms added to the SDK by their handlers. The stand-in signs in nowhere, so
 * no activity result is ever an authorization of one of them.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.EnumSet;
import java.util.Set;

public class SocializeConfig {

    private static final SocializeConfig INSTANCE = new SocializeConfig();

    private final Set<SHARE_MEDIA> platforms = EnumSet.noneOf(SHARE_MEDIA.class);

    public static SocializeConfig getSocializeConfig() {
        return INSTANCE;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        platforms.add(handler.getPlatform());
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    public boolean hasPlatform(SHARE_MEDIA platform) {
        return platforms.contains(platform);
    }
}
