// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

import java.io.File;
import java.io.IOException;

public class TIMFileElem extends TIMElem {
    private String path = "";
    private String fileName;
    private File stored;

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /** Bytes; 0 until sent. */
    public long getFileSize() {
        return stored == null ? 0 : stored.length();
    }

    /** Writes the file to path, then onSuccess (main thread). */
    public void getToFile(String path, TIMCallBack callBack) {
        IMCloud.download(stored, path, callBack);
    }

    @Override
    void upload() throws IOException {
        if (stored == null) {
            stored = IMCloud.store(path);
            if (fileName == null) {
                fileName = new File(path).getName();
            }
        }
    }
}
