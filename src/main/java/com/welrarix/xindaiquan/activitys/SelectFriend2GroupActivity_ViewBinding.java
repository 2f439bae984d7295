/*
 * Fills SelectFriend2GroupActivity's view fields with views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor takes the source from the activity
 * window's decor view. No listeners are attached here; the activity wires its own clicks in
 * initTitle.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.SideBar;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

public class SelectFriend2GroupActivity_ViewBinding implements Unbinder {
    private SelectFriend2GroupActivity target;

    @UiThread
    public SelectFriend2GroupActivity_ViewBinding(SelectFriend2GroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectFriend2GroupActivity_ViewBinding(SelectFriend2GroupActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must contain all seven ids.
        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
        target.ivNavBack = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
        target.tv_nav_right = Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tv_nav_right'", TextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFriend2GroupActivity target = this.target;
        // The target is cleared first, so a second unbind throws rather than nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNavTitle = null;
        target.ivNavBack = null;
        target.tv_nav_right = null;
        target.layoutTitle = null;
        target.refreshLayout = null;
        target.sideBar = null;
        target.tv_tip = null;
    }
}
