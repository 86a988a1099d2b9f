/*
 * Stand-in for the Umeng share SDK's QQShareContent (com.umeng.socialize.media), which is not
 * served: what is shared to QQ friends.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQShareContent extends PlatformContent {

    public QQShareContent() {
        super(SHARE_MEDIA.QQ);
    }
}
