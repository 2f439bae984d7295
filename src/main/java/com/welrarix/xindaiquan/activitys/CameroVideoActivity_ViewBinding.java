/*
 * Connects the camera view in the activity's layout to its jCameraView field and disconnects it
 * again. The one-argument constructor searches from the window's decor view, so the activity's
 * content must already be set.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.welrarix.xindaiquan.R;

public class CameroVideoActivity_ViewBinding implements Unbinder {
  private CameroVideoActivity target;

  @UiThread
  public CameroVideoActivity_ViewBinding(CameroVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameroVideoActivity_ViewBinding(CameroVideoActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameroVideoActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
