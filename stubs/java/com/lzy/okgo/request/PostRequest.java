// Replacement for OkGo 2.x (com.lzy.okgo, not served): a POST with form fields, or a multipart body when a
// File parameter is present (then the upload progress goes to the callback's upProgress on the main thread).
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest extends BaseRequest<PostRequest> {

    private final HttpParams params = new HttpParams();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public HttpParams getParams() {
        return params;
    }

    @Override
    protected okhttp3.Request buildRequest(AbsCallback<?> callback) {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
                File file = e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (type == null) type = "application/octet-stream";
                multi.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse(type), file));
            }
            body = new ProgressBody(multi.build(), callback);
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).post(body);
        if (tag != null) builder.tag(tag);
        return builder.build();
    }

    /** Counts the bytes written and reports them to the callback's upProgress on the main thread. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final AbsCallback<?> callback;

        ProgressBody(RequestBody delegate, AbsCallback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override public MediaType contentType() {
            return delegate.contentType();
        }

        @Override public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = System.currentTimeMillis();
            final Handler delivery = OkGo.getInstance().getDelivery();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastReport;

                @Override public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = System.currentTimeMillis();
                    if (now - lastReport < 100 && written != total) return;
                    lastReport = now;
                    final long current = written;
                    final long speed = current * 1000 / Math.max(1, now - start);
                    delivery.post(new Runnable() {
                        @Override public void run() {
                            callback.upProgress(current, total, total > 0 ? current * 1f / total : 0f, speed);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
