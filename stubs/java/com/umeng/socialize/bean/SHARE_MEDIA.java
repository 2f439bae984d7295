// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): no share platform (WeChat, QQ, Weibo) is
// installed here; these are the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
