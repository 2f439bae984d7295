/*
 * Shows a three-column region picker over the target's root view and reports the choice as one
 * joined name. initDatas must run before show. It can prepend "全部" ("all") entries to the caller's
 * area tree, keeps that tree as the first column, and flattens the lower two levels into name
 * lists aligned by index. The selection callback walks the same tree by those indices to rebuild
 * the name.
 */
package com.welrarix.xindaiquan.views.dialogs;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Area;
import com.welrarix.xindaiquan.utils.CommonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AddressPickView {

    private Context context;
    private View target;

    /**
     * Only initDatas reads this, so it must be set before that call to decide whether "全部" entries
     * are inserted.
     */
    private boolean isShowAllTarget = true;

    private ArrayList<Area> options1Items = new ArrayList<>();
    /**
     * options2Items[i] lists the second-column names under options1Items[i], and
     * options3Items[i][j] lists the third-column names under that entry.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public AddressPickView(Context context, View target) {
        this.context = context;
        this.target = target;
    }

    public void setShowAllTarget(boolean showAllTarget) {
        isShowAllTarget = showAllTarget;
    }

    public void show() {
        if (CommonUtils.isKeyboardShown(target)) {
            CommonUtils.closeKeyBoard(context);
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (onSelListener != null) {
                    LogUtils.e(options1Items.get(options1).getName() + "  " + option2 + "  " + options3);
                    StringBuilder builder = new StringBuilder();
                    builder.append(options1Items.get(options1).getName());
                    String name = options1Items.get(options1).getSub().get(option2).getName();
                    builder.append("全部".equals(name) ? "" : name);
                    List<Area> sub = options1Items.get(options1).getSub().get(option2).getSub();
                    // A city with no districts adds no third part, whatever options3 holds.
                    if (sub != null && sub.size() > 0) {
                        String name1 = sub.get(options3).getName();
                        builder.append("全部".equals(name1) ? "" : name1);
                    }
                    onSelListener.onSel(options1Items.get(options1), option2, options3, builder.toString());
                }
            }
        })
                .setTitleText("地区选择")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setDividerColor(ContextCompat.getColor(context, R.color.gray_c8))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.blackText))
                .setContentTextSize(20)
                .setCancelColor(ContextCompat.getColor(context, R.color.gray_c8))
                .setSubmitColor(ContextCompat.getColor(context, R.color.mainColor))
                .setSelectOptions(0, 0, 0)
                .setDecorView((ViewGroup) target.getRootView())
                .setOutSideCancelable(true)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
        // Reaches the picker's private btnCancel field by reflection and makes that button dismiss
        // the picker. Any lookup or cast failure is printed and the picker stays shown.
        Class<? extends OptionsPickerView> clazz = pvOptions.getClass();
        try {
            Field btnCancel = clazz.getDeclaredField("btnCancel");
            btnCancel.setAccessible(true);
            Button button = (Button) btnCancel.get(pvOptions);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pvOptions.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Changes the passed tree in place. Every top-level area needs a non-null sub list, and the
     * list must be an ArrayList because it is cast and kept as options1Items.
     */
    public void initDatas(List<Area> areas) {
        if (isShowAllTarget) {
            for (int i = 0; i < areas.size(); i++) {
                Area area = areas.get(i);
                Area area1 = new Area();
                area1.setId(area.getId());
                area1.setName("全部");
                List<Area> sub = area.getSub();
                sub.add(0, area1);
                // The size is taken after the insert, so the loop also reaches the new "全部" city,
                // whose sub list gets the same null check.
                int subCount = sub.size();
                for (int j = 0; j < subCount; j++) {
                    Area subArea = area.getSub().get(j);
                    List<Area> sub1 = subArea.getSub();
                    if (sub1 != null) {
                        Area area2 = new Area();
                        area2.setId(subArea.getId());
                        area2.setName("全部");
                        sub1.add(0, area2);
                    }
                }
            }
        }
        options1Items = (ArrayList<Area>) areas;
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            ArrayList<String> items = new ArrayList<>();
            ArrayList<ArrayList<String>> ips = new ArrayList<>();
            for (int j = 0; j < area.getSub().size(); j++) {
                Area area1 = area.getSub().get(j);
                items.add(area1.getName());
                ArrayList<String> ip = new ArrayList<>();
                // A city without districts still gets one empty-string row, so no third-column
                // list is empty. With isShowAllTarget true, a null district list shows [""] but an
                // empty non-null one shows [全部].
                if (area1.getSub() == null || area1.getSub().size() == 0) {
                    ip.add("");
                } else {
                    for (int k = 0; k < area1.getSub().size(); k++) {
                        Area area2 = area1.getSub().get(k);
                        ip.add(area2.getName());
                    }
                }
                ips.add(ip);
            }
            options2Items.add(items);
            options3Items.add(ips);
        }
    }

    private OnSelListener onSelListener;

    public void setOnSelListener(OnSelListener onSelListener) {
        this.onSelListener = onSelListener;
    }

    public interface OnSelListener {
        void onSel(Area area, int index1, int index2, String name);
    }
}
