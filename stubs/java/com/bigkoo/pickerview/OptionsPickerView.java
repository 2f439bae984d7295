// Replacement for Android-PickerView 3.x (com.bigkoo.pickerview, not served): a small working three-column
// cascading picker (NumberPickers) shown as an overlay at the bottom of the decor view, with a cancel button
// (field "btnCancel", which the app reads by reflection), a title and a submit button that reports the selected
// indices to OnOptionsSelectListener. Items are shown with String.valueOf(item).
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final Builder builder;
    private final FrameLayout root;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private Button btnCancel;
    private Button btnSubmit;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    private OptionsPickerView(Builder b) {
        builder = b;
        Context context = b.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (builder.outSideCancelable) dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        btnCancel = new Button(context);
        btnCancel.setText(b.cancelText);
        btnCancel.setTextColor(b.cancelColor);
        btnCancel.setBackgroundColor(Color.TRANSPARENT);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setText(b.titleText);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        btnSubmit = new Button(context);
        btnSubmit.setText(b.submitText);
        btnSubmit.setTextColor(b.submitColor);
        btnSubmit.setBackgroundColor(Color.TRANSPARENT);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
                }
                dismiss();
            }
        });
        bar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(b.dividerColor);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(b.textColorCenter);
                wheel.setTextSize(b.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            wheels[i] = wheel;
            columns.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(newVal, 0);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird(wheels[0].getValue(), newVal, 0);
            }
        });
        panel.addView(columns);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(wheels[0], items1, builder.option1);
        fillSecond(wheels[0].getValue(), builder.option2);
        wheels[2].setValue(Math.min(builder.option3, wheels[2].getMaxValue()));
    }

    public void show() {
        if (root.getParent() != null) return;
        ViewGroup decor = builder.decorView;
        if (decor == null && builder.context instanceof Activity) {
            decor = (ViewGroup) ((Activity) builder.context).getWindow().getDecorView();
        }
        if (decor != null) decor.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }

    private void fillSecond(int index1, int select) {
        fill(wheels[1], items2 == null || index1 >= items2.size() ? null : items2.get(index1), select);
        fillThird(index1, wheels[1].getValue(), 0);
    }

    private void fillThird(int index1, int index2, int select) {
        List<T> list = null;
        if (items3 != null && index1 < items3.size() && items3.get(index1) != null && index2 < items3.get(index1).size()) {
            list = items3.get(index1).get(index2);
        }
        fill(wheels[2], list, select);
    }

    private static void fill(NumberPicker wheel, List<?> items, int select) {
        String[] texts;
        if (items == null || items.isEmpty()) {
            texts = new String[]{""};
        } else {
            texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(select, texts.length - 1)));
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private String submitText = "确定";
        private String cancelText = "取消";
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;
        private int cancelColor = 0xFF057DFF;
        private int submitColor = 0xFF057DFF;
        private int option1;
        private int option2;
        private int option3;
        private ViewGroup decorView;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setSelectOptions(int o1, int o2, int o3) {
            option1 = o1;
            option2 = o2;
            option3 = o3;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
