// Replacement for OkGo 2.x (com.lzy.okgo, not served): the callback a request hands its result to.
// convertSuccess runs on the network thread; every other method is called on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns the successful response into the result (network thread). */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no HTTP response arrived. */
    public void onError(Call call, Response response, Exception e) {
        if (e != null) android.util.Log.w("OkGo", "request failed: " + e);
    }

    /** There is no cache in this replacement: never called by it. */
    public void onCacheSuccess(T t, Call call) {
    }

    /** There is no cache in this replacement: never called by it. */
    public void onCacheError(Call call, Exception e) {
    }

    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
