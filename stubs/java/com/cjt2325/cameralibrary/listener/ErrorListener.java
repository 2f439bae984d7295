// Stand-in for CameraView (com.cjt2325.cameralibrary, not served): no camera device is driven here.
// Reports that the camera cannot be used.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {

    void onError();

    void AudioPermissionError();
}
