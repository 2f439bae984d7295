package com.welrarix.xindaiquan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具, 当天起止时间以秒为单位
 */
public class DateUtils {

    // 格式编号: 0 完整时间, 1 到分钟, 2 月日时分, 3 日期(斜杠), 4 时分(12小时制), 5 日期
    static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "MM-dd HH:mm", "yyyy/MM/dd", "hh:mm", "yyyy-MM-dd"};
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 今天 00:00:00 (秒)
     */
    public static long getTodayStartTime() {
        return today().getTimeInMillis() / 1000;
    }

    /**
     * 今天 23:59:59 (秒)
     */
    public static long getTodayEndTime() {
        return getTodayStartTime() + 86399;
    }

    /**
     * 一周内显示星期几, 更早的显示日期
     */
    public static String getWeekData(long timeInMillis) {
        Calendar calendar = today();
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        if (timeInMillis >= calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(timeInMillis);
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        }
        return parseTimeinSecToString(timeInMillis, 5);
    }

    /**
     * 毫秒时间转字符串
     */
    public static String parseTimeinSecToString(long timeInMillis, int format) {
        return new SimpleDateFormat(FORMATS[format], Locale.CHINA).format(new Date(timeInMillis));
    }

    /**
     * 字符串转毫秒时间, 解析失败返回 0
     */
    public static long parseStringToTime(String time, int format) {
        try {
            return new SimpleDateFormat(FORMATS[format], Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
