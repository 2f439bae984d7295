package com.welrarix.xindaiquan.chatkeyboard.utils;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

/**
 * 表情文本处理：表情为 Unicode emoji，由系统字体直接绘制，无需替换成图片
 */
public class SpanStringUtils {

    public static SpannableString getEmotionContent(int emotionType, Context context, TextView tv, String source) {
        return new SpannableString(source == null ? "" : source);
    }
}
