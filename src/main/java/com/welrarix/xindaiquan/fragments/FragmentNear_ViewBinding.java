package com.welrarix.xindaiquan.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

/**
 * Binds FragmentNear's refreshView field to the RefreshRecyclerView with id refreshLayout,
 * throwing an exception naming the field when that view is absent or of another type. unbind
 * clears the field and the stored target, so a second call throws IllegalStateException.
 */
public class FragmentNear_ViewBinding implements Unbinder {
  private FragmentNear target;

  @UiThread
  public FragmentNear_ViewBinding(FragmentNear target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNear target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
  }
}
