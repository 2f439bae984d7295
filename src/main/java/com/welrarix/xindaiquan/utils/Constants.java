package com.welrarix.xindaiquan.utils;

import android.os.Environment;

/**
 * 全局常量
 */
public class Constants {

    // App 根目录, 清除缓存时整个删除
    public static String PATH_HOST = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xindaiquan/";
    // 压缩、裁剪后的图片
    public static String PATH = PATH_HOST + "images/";
    // 下载保存的图片(海报二维码等)
    public static String PATH_FAVORITES = PATH_HOST + "favorites/";
    // 聊天文件下载
    public static String PATH_IM_DOWN = PATH_HOST + "download/";
    // 语音临时文件
    public static String PATH_RECORD = PATH_HOST + "record/";

    // 启动页是否还未打开过
    public static boolean ISOPENDSPLASH = true;
    // 是否正在视频通话
    public static boolean IS_ILIVE = false;
    // 微信支付的订单号
    public static String PAY_ORDER_ID;
}
