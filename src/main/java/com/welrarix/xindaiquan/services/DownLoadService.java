package com.welrarix.xindaiquan.services;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.welrarix.xindaiquan.funinterfaces.IBaseRequest;
import com.welrarix.xindaiquan.net.IRequestView;
import com.welrarix.xindaiquan.net.Request;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.ToastUtil;

import java.io.File;

/**
 * 下载新版本安装包：进度广播 ACTION_PUBLISH（ACTION_PULISHVALUE = 百分比字符串），结束广播 ACTION_PUBLISH_FINISH，然后打开安装界面
 */
public class DownLoadService extends Service {

    private boolean isLoading;
    private int lastPercent = -1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("DOWNLOAD_URL");
        if (TextUtils.isEmpty(url)) {
            finish(null);
            return START_NOT_STICKY;
        }
        if (isLoading) {
            return START_NOT_STICKY;
        }
        isLoading = true;
        lastPercent = -1;
        String name = url.substring(url.lastIndexOf("/") + 1);
        if (!name.endsWith(".apk")) {
            name = "xindaiquan.apk";
        }
        Request request = new Request(this, new IRequestView() {
            @Override
            public void onStartProgress() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public boolean onStart() {
                return true;
            }
        });
        request.downLoad(url, Constants.PATH_HOST, name, new IBaseRequest<File>() {
            @Override
            public void onRequestSuccess(File file) {
                publish(100);
                finish(file);
            }

            @Override
            public void onRequestError(int code, String msg) {
                ToastUtil.showShort(DownLoadService.this, "下载失败");
                finish(null);
            }

            @Override
            public void onRequest(float progress) {
                publish((int) (progress * 100));
            }
        });
        return START_NOT_STICKY;
    }

    private void publish(int percent) {
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        Intent intent = new Intent("ACTION_PUBLISH");
        intent.putExtra("ACTION_PULISHVALUE", String.valueOf(percent));
        sendBroadcast(intent);
    }

    private void finish(File apk) {
        isLoading = false;
        sendBroadcast(new Intent("ACTION_PUBLISH_FINISH"));
        if (apk != null) {
            install(apk);
        }
        stopSelf();
    }

    private void install(File apk) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(this, "无法打开安装程序");
        }
    }
}
