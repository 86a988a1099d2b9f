/*
 * Stand-in for the Umeng share SDK's SHARE_MEDIA (com.umeng.socialize.bean), which is not served:
 * the platforms a share can go to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Fewer platforms than the Umeng SDK's enum, which also has QZONE.
     */
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
