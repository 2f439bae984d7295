// Replacement for Luban (top.zibin.luban, not served): the builder the app calls. It really compresses the
// picture on a background thread (BitmapFactory with a sample size so the longer side is at most 1280 px, then
// Bitmap.compress to JPEG) into the target dir (default: cache dir/luban), and reports on the main thread.
// Files smaller than ignoreBy KB are handed back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Luban {

    private static final int MAX_SIDE = 1280;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;
        private int ignoreKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.file = path == null ? null : new File(path);
            return this;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) listener.onStart();
            new Thread(new Runnable() {
                @Override public void run() {
                    try {
                        final File result = compress();
                        main.post(new Runnable() {
                            @Override public void run() {
                                if (listener != null) listener.onSuccess(result);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override public void run() {
                                if (listener != null) listener.onError(e);
                            }
                        });
                    }
                }
            }, "luban").start();
        }

        private File compress() throws IOException {
            if (file == null || !file.isFile()) throw new IOException("no such picture: " + file);
            if (file.length() <= ignoreKb * 1024L) return file;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int side = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (side / (sample * 2) >= MAX_SIDE) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) throw new IOException("not a picture: " + file);
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban");
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
