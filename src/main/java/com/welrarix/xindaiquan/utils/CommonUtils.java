package com.welrarix.xindaiquan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.PhotosActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用工具
 */
public class CommonUtils {

    private static long lastClickTime;

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 字符串转int, 空或非法返回0
     */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 软键盘是否弹出
     */
    public static boolean isKeyboardShown(View rootView) {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int heightDiff = rootView.getBottom() - rect.bottom;
        return heightDiff > 100 * rootView.getResources().getDisplayMetrics().density;
    }

    public static void closeKeyBoard(Context context) {
        if (!(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 500ms 内重复点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 列表是否已滑到顶部
     */
    public static boolean isReachTop(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(-1);
    }

    public static long parseStringToTime(String time, int format) {
        return DateUtils.parseStringToTime(time, format);
    }

    public static String parseTimeinSecToString(long timeInMillis, int format) {
        return DateUtils.parseTimeinSecToString(timeInMillis, format);
    }

    /**
     * 给 [start,end) 的文字着主题色
     */
    public static void render(Context context, TextView textView, String text, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * 文件大小格式化
     */
    public static String getFileFormatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.0");
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return format.format(size / 1024.0) + "KB";
        if (size < 1024L * 1024 * 1024) return format.format(size / 1024.0 / 1024) + "MB";
        return format.format(size / 1024.0 / 1024 / 1024) + "GB";
    }

    /**
     * 打开大图浏览, 有共享元素时带转场动画
     */
    public static void startAnimaActivity(Context context, View view, List<String> images, int position) {
        Intent intent = new Intent(context, PhotosActivity.class);
        intent.putStringArrayListExtra("IMAGES", new ArrayList<>(images));
        intent.putExtra("CURRENTPOSITION", position);
        if (view != null && context instanceof Activity) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "image");
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }
}
