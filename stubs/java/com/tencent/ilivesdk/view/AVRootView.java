// Stand-in for the Tencent ILive SDK (not served): in-process replacement, written from the app's calls.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The video area: a plain FrameLayout (no video is rendered in the replacement). */
public class AVRootView extends FrameLayout {
    private int gravity;

    public AVRootView(Context context) {
        super(context);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where the small video windows sit; kept, nothing is drawn. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
