// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

import java.io.File;

/** One stored size of a sent image; the url is the stored file path (Glide loads it). */
public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final File file;

    TIMImage(TIMImageType type, String uuid, File file) {
        this.type = type;
        this.uuid = uuid;
        this.file = file;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return file.getAbsolutePath();
    }

    /** Writes the image to path, then onSuccess (main thread). */
    public void getImage(String path, TIMCallBack callBack) {
        IMCloud.download(file, path, callBack);
    }
}
