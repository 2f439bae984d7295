/*
 * Fills SelectComplainActivity's view fields with views found by id under a source view, and
 * routes back-arrow clicks to its onViewClicked. The one-argument constructor uses the activity
 * window's decor view as the source. unbind clears every field it set and detaches the click
 * listener, and it may run only once.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class SelectComplainActivity_ViewBinding implements Unbinder {
    private SelectComplainActivity target;

    private View ivNavBackView;

    @UiThread
    public SelectComplainActivity_ViewBinding(SelectComplainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectComplainActivity_ViewBinding(final SelectComplainActivity target, View source) {
        this.target = target;

        View view;
        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
        // The back arrow's view is also kept in ivNavBackView so unbind can remove its listener
        // after the target's field has been nulled.
        view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
        target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
        ivNavBackView = view;
        // The debouncing listener ignores a click that follows another too quickly, so a fast
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.layoutWhy = Utils.findRequiredViewAsType(source, R.id.layout_why, "field 'layoutWhy'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectComplainActivity target = this.target;
        // The target is cleared before the fields, so a second unbind finds it null and throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNavTitle = null;
        target.ivNavBack = null;
        target.layoutTitle = null;
        target.layoutWhy = null;

        ivNavBackView.setOnClickListener(null);
        ivNavBackView = null;
    }
}
