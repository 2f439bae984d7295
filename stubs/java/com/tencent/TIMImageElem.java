// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private int level;
    private final List<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** Empty until sent; then Original, Thumb and Large, all served from the stored copy. */
    public List<TIMImage> getImageList() {
        return imageList;
    }

    @Override
    void upload() throws IOException {
        if (!imageList.isEmpty()) {
            return;
        }
        File stored = IMCloud.store(path);
        for (TIMImageType type : TIMImageType.values()) {
            imageList.add(new TIMImage(type, stored.getName() + "_" + type.name().toLowerCase(), stored));
        }
    }
}
