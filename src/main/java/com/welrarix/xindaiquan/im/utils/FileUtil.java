package com.welrarix.xindaiquan.im.utils;

import com.welrarix.xindaiquan.utils.Constants;

import java.io.File;

/**
 * 聊天图片缩略图缓存
 */
public class FileUtil {
    private static final String CACHE_DIR = "imcache/";

    /**
     * 缓存文件是否存在
     */
    public static boolean isCacheFileExist(String fileName) {
        File file = new File(getCacheFilePath(fileName));
        return file.exists() && file.length() > 0;
    }

    /**
     * 缓存文件路径（目录不存在时创建）
     */
    public static String getCacheFilePath(String fileName) {
        File dir = new File(Constants.PATH_HOST + CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, new File(String.valueOf(fileName)).getName()).getAbsolutePath();
    }
}
