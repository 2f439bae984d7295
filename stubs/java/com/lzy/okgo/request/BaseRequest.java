// Replacement for OkGo 2.x (com.lzy.okgo, not served): the common part of GET/POST requests: url, tag and
// execute(callback), which runs the call on the shared OkHttpClient and hands the result to the callback
// on the main thread. A call cancelled through OkGo.cancelTag delivers nothing.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** Builds the okhttp request; the callback is there for upload progress. */
    protected abstract okhttp3.Request buildRequest(AbsCallback<?> callback);

    public <T> void execute(final AbsCallback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        okhttp3.Request request;
        try {
            request = buildRequest(callback);
        } catch (final Exception e) {
            delivery.post(new Runnable() {
                @Override public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) return;
                delivery.post(new Runnable() {
                    @Override public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T data = callback.convertSuccess(response);
                    if (call.isCanceled()) return;
                    delivery.post(new Runnable() {
                        @Override public void run() {
                            callback.onSuccess(data, call, response);
                        }
                    });
                } catch (final Exception e) {
                    if (call.isCanceled()) return;
                    delivery.post(new Runnable() {
                        @Override public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
