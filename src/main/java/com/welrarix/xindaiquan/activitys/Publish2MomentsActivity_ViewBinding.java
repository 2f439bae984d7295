/*
 * Binds Publish2MomentsActivity's view fields and click handlers. The constructor finds six views
 * by id and stores them in the activity's fields. It also routes the back and visibility clicks to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class Publish2MomentsActivity_ViewBinding implements Unbinder {
    private Publish2MomentsActivity target;

    private View ivNavBackView;
    private View layoutPermissonView;

    /**
     * Binds against the window's decor view, so it must be called after the activity's content
     * view is set.
     */
    @UiThread
    public Publish2MomentsActivity_ViewBinding(Publish2MomentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Publish2MomentsActivity_ViewBinding(final Publish2MomentsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
        target.tv_nav_right =  Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tv_nav_right'", TextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        target.tvPermisson = Utils.findRequiredViewAsType(source, R.id.tv_permisson, "field 'tvPermisson'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
        ivNavBackView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_permisson, "method 'onViewClicked'");
        layoutPermissonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Publish2MomentsActivity target = this.target;
        // target is cleared first, so a second call to unbind throws instead of clearing the
        // bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNavTitle = null;
        target.tv_nav_right = null;
        target.layoutTitle = null;
        target.etContent = null;
        target.rvImgs = null;
        target.tvPermisson = null;

        // Removing the listeners drops the views' references back to the activity.
        ivNavBackView.setOnClickListener(null);
        ivNavBackView = null;
        layoutPermissonView.setOnClickListener(null);
        layoutPermissonView = null;
    }
}
