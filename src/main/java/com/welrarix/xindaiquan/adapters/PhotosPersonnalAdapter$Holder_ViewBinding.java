/*
 * Wires a PhotosPersonnalAdapter.Holder to its item views. The constructor finds the photo image,
 * the play-overlay image and the photo container in the source view, then sends clicks on the
 * container to the holder's onViewClick. unbind clears those fields and the container's listener,
 * and may run only once.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class PhotosPersonnalAdapter$Holder_ViewBinding implements Unbinder {
  private PhotosPersonnalAdapter.Holder target;

  private View layoutPhotoView;

  @UiThread
  public PhotosPersonnalAdapter$Holder_ViewBinding(final PhotosPersonnalAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_playStart = Utils.findRequiredViewAsType(source, R.id.iv_playStart, "field 'iv_playStart'", ImageView.class);
    // findRequiredView checks only that the id exists, since layout_photo is held as a plain View
    // and needs no type check.
    view = Utils.findRequiredView(source, R.id.layout_photo, "field 'layout_photo' and method 'onViewClick'");
    target.layout_photo = view;
    layoutPhotoView = view;
    // Repeat clicks arriving before the first is handled are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosPersonnalAdapter.Holder target = this.target;
    // Calling unbind twice throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.iv_playStart = null;
    target.layout_photo = null;

    // Clearing the listener drops the click callback's reference to the holder.
    layoutPhotoView.setOnClickListener(null);
    layoutPhotoView = null;
  }
}
