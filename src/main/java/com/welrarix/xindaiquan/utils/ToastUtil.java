/*
 * Shows short toasts. showShort reuses one static Toast whose rounded white-on-translucent-black
 * text view is built on the first call. Later calls only replace its text. showView builds a fresh
 * toast holding the tipview image on each call.
 */
package com.welrarix.xindaiquan.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.RoundCornerTextView;

/**
 * Toast tools
 */
public class ToastUtil {
    private static Toast toast = null;

    /**
     * Display toast briefly
     * @param context context
     * @param msg Display information
     */
    public static void showShort(Context context, String msg) {

        if(toast==null){
            
            // The application context is used so the static toast holds no activity reference.
            toast = new Toast(context.getApplicationContext());

            toast.setDuration(Toast.LENGTH_SHORT);

            RoundCornerTextView tv = new RoundCornerTextView(context.getApplicationContext());

            tv.setText(msg);//toast内容

            tv.setTextColor(Color.WHITE);//字体颜色

            tv.setTextSize(16);

            tv.setGravity(Gravity.CENTER);//字体居中

            tv.setCorner(10);//角弧

            tv.setPadding(20,20,20,20);//padding

            tv.setSolidColor(Color.parseColor("#a0000000"));//背景颜色

            toast.setView(tv);

        } else {

            // Only the text of the cached view changes, so later messages keep the first call's
            // styling.
            TextView tv = (TextView) toast.getView();

            tv.setText(msg);



        }
        toast.show();

    }

    public static void showView(Context context){
        Toast  toast = new Toast(context.getApplicationContext());

        toast.setDuration(Toast.LENGTH_SHORT);

        ImageView iv = new ImageView(context);

        iv.setImageResource(R.drawable.tipview);
        toast.setView(iv);
        toast.show();
    }

}
