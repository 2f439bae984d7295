// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): no share platform (WeChat, QQ, Weibo) is
// installed here, so share() reports onStart and then onError ("platform not installed") on the main thread;
// it never reports onResult (the app's "分享成功" toast).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) return;
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        final String what = String.valueOf(media);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                l.onStart(p);
                l.onError(p, new IllegalStateException(p + " is not installed, not shared: " + what));
            }
        });
    }
}
