// Replacement for PictureSelector 2.x (com.luck.picture.lib, not served): picking is handed on to the system
// picker / camera; one picked file. Crop and compression are not done here, so the compress path is the file's path.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;
    private final String cutPath;

    public LocalMedia(String path) {
        this.path = path;
        this.compressPath = path;
        this.cutPath = null;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    @Override
    public String toString() {
        return path;
    }
}
