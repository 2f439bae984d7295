// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): no share platform (WeChat, QQ, Weibo) is
// installed here; the thumbnail of a shared link is only carried as data.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
