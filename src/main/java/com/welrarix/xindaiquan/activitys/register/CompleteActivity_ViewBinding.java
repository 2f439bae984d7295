/*
 * Attaches a CompleteActivity to its views. It looks up the title bar, the back icon, the name,
 * company and intro inputs, and the industry, region and character-count labels, and writes them
 * into the activity's fields. Taps on the industry row, the region row and the done button are
 * sent to the activity's onViewClicked, which tells them apart by view id. The back icon is only
 * stored here; the activity sets its click handler in initTitle. unbind clears every field and
 * listener, and a second unbind call throws.
 */
package com.welrarix.xindaiquan.activitys.register;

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

public class CompleteActivity_ViewBinding implements Unbinder {
    private CompleteActivity target;

    /**
     * These fields hold the three clickable views so that unbind can remove their listeners.
     */
    private View view2131296476;
    private View view2131296470;
    private View view2131296793;

    @UiThread
    public CompleteActivity_ViewBinding(CompleteActivity target) {
        // Searches the whole window content by passing the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // type; the quoted text identifies the field in the error.
        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
        target.ivNavBack = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'etCompanyName'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.et_intro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
        // The two rows and the done button share one handler; debouncing ignores repeat clicks
        // until the first has been handled, so a fast double tap on done does not submit twice.
        view = Utils.findRequiredView(source, R.id.layout_business, "method 'onViewClicked'");
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_area, "method 'onViewClicked'");
        view2131296470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_done, "method 'onViewClicked'");
        view2131296793 = view;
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
        CompleteActivity target = this.target;
        // A repeat unbind throws, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets its views be released even if the activity object
        // stays alive.
        target.tvNavTitle = null;
        target.ivNavBack = null;
        target.layoutTitle = null;
        target.etName = null;
        target.tvBusiness = null;
        target.tvArea = null;
        target.etCompanyName = null;
        target.tvCount = null;
        target.et_intro = null;

        // Detaching the listeners drops the anonymous classes that hold the activity.
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296793.setOnClickListener(null);
        view2131296793 = null;
    }
}
