// Stand-in for CameraView (com.cjt2325.cameralibrary, not served): no camera device is driven here.
// The capture/record result listener (never called by the stand-in, which captures nothing).
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
