// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

import java.io.File;
import java.io.IOException;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private File stored;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Seconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /** Writes the audio to path, then onSuccess (main thread). */
    public void getSoundToFile(String path, TIMCallBack callBack) {
        IMCloud.download(stored, path, callBack);
    }

    @Override
    void upload() throws IOException {
        if (stored == null) {
            stored = IMCloud.store(path);
        }
    }
}
