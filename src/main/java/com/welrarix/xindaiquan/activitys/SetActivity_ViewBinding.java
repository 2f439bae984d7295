/*
 * Connects the three annotated fields of SetActivity to its layout and sends clicks from eight
 * views to onViewClicked: the back icon and seven settings rows. Each clickable view is kept in a
 * field of its own so unbind can later remove its listener. Only the back icon is also stored in
 * an activity field; the rows are bound by method alone. The one-argument constructor uses the
 * window's decor view as the search root.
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

public class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    /**
     * There is one field per clickable view; each is set in the constructor and cleared in unbind.
     */
    private View view2131296437;

    private View view2131296766;

    private View view2131296799;

    private View view2131296780;

    private View view2131296781;

    private View view2131296896;

    private View view2131296815;

    private View view2131296758;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if any required id is missing from source, so the layout has to
        // contain all ten ids used here.
        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
        // The view found for the click binding is also cast and stored as the back-icon field.
        target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
        view2131296437 = view;
        // Debouncing filters out rapid repeated taps, so a quick double tap is less likely to open
        // a dialog or screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        // From here on each row is only looked up and wired, and the activity keeps no field for
        // it; onViewClicked chooses its branch by the view's id.
        view = Utils.findRequiredView(source, R.id.tv_black, "method 'onViewClicked'");
        view2131296766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
        view2131296799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clearCache, "method 'onViewClicked'");
        view2131296780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clearSessions, "method 'onViewClicked'");
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tousu, "method 'onViewClicked'");
        view2131296896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        view2131296815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
        view2131296758 = view;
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
        SetActivity target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNavTitle = null;
        target.ivNavBack = null;
        target.layoutTitle = null;

        // Removing each listener drops its reference to the activity; the order of these pairs
        // does not matter.
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
        view2131296766.setOnClickListener(null);
        view2131296766 = null;
        view2131296799.setOnClickListener(null);
        view2131296799 = null;
        view2131296780.setOnClickListener(null);
        view2131296780 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
        view2131296896.setOnClickListener(null);
        view2131296896 = null;
        view2131296815.setOnClickListener(null);
        view2131296815 = null;
        view2131296758.setOnClickListener(null);
        view2131296758 = null;
    }
}
