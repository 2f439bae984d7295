/*
 * Binds the four views of a PriviewActivity layout (the back and delete icons, the title bar and
 * the image list) into the activity's fields. There are no listeners here, because the activity
 * attaches its own click handlers, and unbind clears the fields and may run only once.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class PriviewActivity_ViewBinding implements Unbinder {
    /**
     * A null value means unbind has already run.
     */
    private PriviewActivity target;

    @UiThread
    public PriviewActivity_ViewBinding(PriviewActivity target) {
        // Uses the decor view as the root so every id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PriviewActivity_ViewBinding(PriviewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the activity
        // can use these fields without null checks.
        target.ivNavBack = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriviewActivity target = this.target;
        // A second unbind fails here instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavBack = null;
        target.ivNavRight = null;
        target.layoutTitle = null;
        target.recyclerView = null;
    }
}
