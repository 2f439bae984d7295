package com.welrarix.xindaiquan.activitys;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/录像 (TYPE "1" 只能拍照, 其它可拍照或录10秒以内视频)
 * 结果: PHOTO_PATH 照片路径 或 VIDEO_PATH 视频路径 + VIDEO_FRAM 视频首帧
 */
public class CameroVideoActivity extends BaseActivity {
    private static final int PHOTO = 1;
    private static final int VIDEO = 2;
    private static final int MAX_DURATION = 10;

    @BindView(R.id.jcameraview)
    JCameraView jCameraView;
    // 相机写入整张照片的文件
    private File photoFile;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        if ("1".equals(getIntent().getStringExtra("TYPE"))) {
            capture(PHOTO);
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "录像"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        capture(which == 0 ? PHOTO : VIDEO);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    private void capture(int type) {
        Intent intent;
        if (type == PHOTO) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = new File(Constants.PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_DURATION);
        }
        try {
            startActivityForResult(intent, type);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(this, "没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || (data == null && requestCode != PHOTO)) {
            finish();
            return;
        }
        File dir = new File(Constants.PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            Intent result = new Intent();
            if (requestCode == PHOTO && photoFile != null && photoFile.length() > 0) {
                result.putExtra("PHOTO_PATH", photoFile.getAbsolutePath());
            } else if (requestCode == PHOTO) {
                // 相机没有写入文件时, 退回结果里的缩略图
                Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    throw new IllegalStateException("no picture");
                }
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                saveBitmap(bitmap, file);
                result.putExtra("PHOTO_PATH", file.getAbsolutePath());
            } else {
                Uri uri = data.getData();
                File file = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                result.putExtra("VIDEO_PATH", file.getAbsolutePath());
                result.putExtra("VIDEO_FRAM", saveFrame(file, dir));
            }
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(this, "保存失败");
        }
        finish();
    }

    private void saveBitmap(Bitmap bitmap, File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    private String saveFrame(File video, File dir) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                File file = new File(dir, "FRAM_" + System.currentTimeMillis() + ".jpg");
                saveBitmap(frame, file);
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    @Override
    public Api onApiCreate() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camero_video;
    }

    @Override
    public View getTitleView() {
        return null;
    }
}
