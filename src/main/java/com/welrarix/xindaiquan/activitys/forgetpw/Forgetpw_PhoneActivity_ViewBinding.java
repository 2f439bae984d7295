/*
 * Attaches a Forgetpw_PhoneActivity to its views. It looks up the title text, the title bar and
 * the phone input and writes them into the activity's fields. It also sends taps on the back icon
 * and the next button to the activity's single onViewClicked handler. unbind undoes all of this,
 * and a second unbind call on the same binding throws.
 */
package com.welrarix.xindaiquan.activitys.forgetpw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class Forgetpw_PhoneActivity_ViewBinding implements Unbinder {
    private Forgetpw_PhoneActivity target;

    /**
     * Each of these two fields holds a clickable view so that unbind can detach its listener
     * later.
     */
    private View view2131296437;
    private View view2131296839;

    @UiThread
    public Forgetpw_PhoneActivity_ViewBinding(Forgetpw_PhoneActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Forgetpw_PhoneActivity_ViewBinding(final Forgetpw_PhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has a different type;
        // the quoted text names the field in that error message.
        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
        view2131296437 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
        // been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        view2131296839 = view;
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
        Forgetpw_PhoneActivity target = this.target;
        // target is set to null just below, so a repeated unbind reaches this check and fails
        // loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNavTitle = null;
        target.layoutTitle = null;
        target.etPhone = null;

        // Clearing the listeners drops the anonymous classes that still reference the activity.
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
    }
}
