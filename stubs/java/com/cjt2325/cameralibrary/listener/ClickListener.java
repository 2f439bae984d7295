// Stand-in for CameraView (com.cjt2325.cameralibrary, not served): no camera device is driven here.
// The back button listener.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {

    void onClick();
}
