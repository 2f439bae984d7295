// Replacement for OkGo 2.x (com.lzy.okgo, not served): saves the response body to destFileDir/destFileName,
// reporting downloadProgress on the main thread, and delivers the saved File.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            java.util.List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "download" : segments.get(segments.size() - 1);
        }
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, name);
        final long total = response.body().contentLength();
        final long start = System.currentTimeMillis();
        final Handler delivery = OkGo.getInstance().getDelivery();
        long current = 0;
        long lastReport = 0;
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 100 || current == total) {
                    lastReport = now;
                    final long size = current;
                    final long speed = size * 1000 / Math.max(1, now - start);
                    delivery.post(new Runnable() {
                        @Override public void run() {
                            downloadProgress(size, total, total > 0 ? size * 1f / total : 0f, speed);
                        }
                    });
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (current != total) {
            final long size = current;
            delivery.post(new Runnable() {
                @Override public void run() {
                    downloadProgress(size, size, 1f, 0);
                }
            });
        }
        return file;
    }
}
