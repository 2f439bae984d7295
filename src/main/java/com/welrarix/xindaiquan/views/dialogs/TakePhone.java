/*
 * Shows a full-width popup listing phone numbers at the bottom of parentView. Tapping a number
 * opens the dialer with it and closes the popup. The constructor inflates the layout, sizes the
 * window to the screen height minus the status bar and gives it a translucent black background.
 * Either show overload fills the list, shows the window and slides parentView into place. The
 * second overload adds a trailing reply row that calls back instead of dialing.
 */
package com.welrarix.xindaiquan.views.dialogs;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.MyBaseAdapter;

import java.util.List;

public class TakePhone extends PopupWindow {
    private View parentView;
    private Context context;
    private final View root;
    private ListView lv_phone;

    /**
     * Resolves the platform's status_bar_height dimension by name. For example, a 1920 px display
     * height with a 72 px status bar returns 1848. If the name is not found the identifier is 0
     * and the dimension lookup throws.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        return dm.heightPixels - statusBarHeight;
    }

    public TakePhone(Context context, View parentView) {
        super(context);
        this.context = context;
        this.parentView = parentView;
        root = LayoutInflater.from(context).inflate(R.layout.takephone, null);
        setUpViews();
        setContentView(root);
        setHeight(getScreenHeight(context));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // Alpha 0x55 over black gives the dim backdrop behind the list.
        this.setBackgroundDrawable(new ColorDrawable(0x55000000));
    }

    private void setUpViews() {
        lv_phone = root.findViewById(R.id.lv_phone);
        // Tapping the view with id view dismisses the popup.
        root.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(final List<String> phones) {
        PhoneListAdapter adapter = new PhoneListAdapter(context, phones);
        lv_phone.setAdapter(adapter);
        showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Focus and outside touch are set after showAtLocation, so update() is needed to apply
        // them to the window already showing.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        lv_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent phone = new Intent(Intent.ACTION_DIAL);
                phone.setData(Uri.parse("tel:" + phones.get(position)));
                context.startActivity(phone);
                dismiss();
            }
        });
        // Slides parentView from its measured height up to its resting place over 200 ms. If
        // parentView has not been measured, the start is 0 and nothing visibly moves.
        ObjectAnimator.ofFloat(parentView, "translationY", parentView.getMeasuredHeight(), 0).setDuration(200).start();

    }
    /**
     * Appends "回复" ("reply") to the caller's own list, so the list must accept add. For example,
     * [a, b] becomes [a, b, 回复], and only position 2 triggers huifu.
     */
    public void show(final List<String> phones, final HuiFu huifu) {
        if (huifu != null) {
            phones.add("回复");
        }
        PhoneListAdapter adapter = new PhoneListAdapter(context, phones);
        lv_phone.setAdapter(adapter);
        showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        lv_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without huifu every row dials, since the last position then holds a real number.
                if (huifu == null || position != phones.size()-1) {
                    Intent phone = new Intent(Intent.ACTION_DIAL);
                    phone.setData(Uri.parse("tel:" + phones.get(position)));
                    context.startActivity(phone);
                    dismiss();
                } else {
                    huifu.setHuifuClick();
                   dismiss();
                }

            }
        });
        ObjectAnimator.ofFloat(parentView, "translationY", parentView.getMeasuredHeight(), 0).setDuration(200).start();

    }

    /**
     * Shows each string as the text of tv_phone in the adapter_phonelist_item layout.
     */
    class PhoneListAdapter extends MyBaseAdapter {
        public PhoneListAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            TextView tv_phone = (TextView) holder.obtainView(convertView, R.id.tv_phone);
            tv_phone.setText((String) getItem(position));
            return convertView;
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.adapter_phonelist_item;
        }
    }
    /**
     * Called when the appended reply row is tapped.
     */
    public interface HuiFu{
        void setHuifuClick();
    }
}
