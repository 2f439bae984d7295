package com.welrarix.xindaiquan.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 用系统中的应用打开文件
 */
public class FileOpener {

    public FileOpener() {
    }

    /**
     * 选择应用打开文件
     */
    public void openChoose(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showShort(context, "文件不存在");
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (RuntimeException e) {
            //未配置 FileProvider 时退回文件路径
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file.getName()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "选择打开方式");
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(context, "没有可以打开该文件的应用");
        }
    }

    private String getMimeType(String fileName) {
        int index = fileName.lastIndexOf('.');
        if (index >= 0 && index < fileName.length() - 1) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(index + 1).toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }
}
