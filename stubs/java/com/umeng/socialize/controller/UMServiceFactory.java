/*
 * Stand-in for the Umeng share SDK's UMServiceFactory (com.umeng.socialize.controller), which is
 * not served: makes a share service; the descriptor is not kept.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
