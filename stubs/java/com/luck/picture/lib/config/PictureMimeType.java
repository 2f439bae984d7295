// Replacement for PictureSelector 2.x (com.luck.picture.lib, not served): picking is handed on to the system
// picker / camera; the media kinds the app asks for.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
