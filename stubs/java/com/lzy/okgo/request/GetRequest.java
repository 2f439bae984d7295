// Replacement for OkGo 2.x (com.lzy.okgo, not served): a GET to a url that already carries its query string.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest(AbsCallback<?> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).get();
        if (tag != null) builder.tag(tag);
        return builder.build();
    }
}
