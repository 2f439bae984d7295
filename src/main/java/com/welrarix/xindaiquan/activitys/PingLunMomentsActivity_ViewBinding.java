/*
 * Binds the views of a PingLunMomentsActivity layout into the activity's fields and routes clicks
 * on the back icon and the right-hand title text to its onViewClicked method. The constructor must
 * run on the UI thread once the layout is inflated, and unbind undoes the bindings and may be
 * called only once.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class PingLunMomentsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared.
     */
    private PingLunMomentsActivity target;

    /**
     * Kept so unbind can detach the click listener later; the same applies to navRightView.
     */
    private View navBackView;
    private View navRightView;

    @UiThread
    public PingLunMomentsActivity_ViewBinding(PingLunMomentsActivity activity) {
        // The window's decor view is the search root, so any id in the activity's content can be
        // found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PingLunMomentsActivity_ViewBinding(final PingLunMomentsActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is missing or the view has another
        // type.
        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
        View view;
        // This view backs both a field and a listener, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
        target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
        navBackView = view;
        // The debouncing listener ignores repeat taps that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views call the same method, so the activity must tell them apart by the
                // view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nav_right, "field 'tvNavRight' and method 'onViewClicked'");
        target.tvNavRight = Utils.castView(view, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
        navRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PingLunMomentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind hits the exception above.
        this.target = null;

        target.tvNavTitle = null;
        target.ivNavBack = null;
        target.tvNavRight = null;
        target.layoutTitle = null;
        target.etName = null;
        target.tvCount = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        navBackView.setOnClickListener(null);
        navBackView = null;

        navRightView.setOnClickListener(null);
        navRightView = null;

    }
}
