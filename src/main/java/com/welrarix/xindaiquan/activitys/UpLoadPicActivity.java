/*
 * Lets the user take or pick one image, crops and compresses it through PictureSelector, and
 * returns the compressed and original file paths to the caller. Creation reads the mode and crop
 * ratio from the intent, then requests storage and camera permissions. The permission callbacks
 * either open the camera or gallery, or ask again, finish, or point to settings. onActivityResult
 * turns the first selected item into the result intent. getPath provides the shared output folder
 * with a .nomedia marker, which both PictureSelector and the Luban-based compressPhoto/copyImage
 * helpers write into.
 */
package com.welrarix.xindaiquan.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpLoadPicActivity extends BaseActivity {

    public static final String ORIGINAL_PATH = "ORIGINAL_PATH";
    public static final String COMPRESS_PATH = "COMPRESS_PATH";
    /**
     * Request code for the storage and camera permission request; permissionFail passes its
     * received code back into the retry.
     */
    private final int PHOTO_CAMERO = 101;
    public static final String DIRECTPHOTO = "DIRECTPHOTO";
    /**
     * Chooses camera capture when true and gallery picking otherwise; it stays false unless the
     * caller sets the DIRECTPHOTO extra.
     */
    private boolean isDirectPhoto=false;
    /**
     * Crop aspect ratio parts for gallery picks; both default to 1, giving a square crop when the
     * caller passes no CORP_WIDTH/CORP_HEIGHT.
     */
    private int width=1;
    private int height=1;


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void onBaseCreate(@Nullable Bundle bundle) {

        isDirectPhoto = getIntent().getBooleanExtra(DIRECTPHOTO, false);
        width=getIntent().getIntExtra("CORP_WIDTH",1);
        height=getIntent().getIntExtra("CORP_HEIGHT",1);

        // Nothing opens until the permission callbacks answer this request, so the picker always
        // starts from permissionSuccess.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PHOTO_CAMERO);

    }


    @Override
    public Api onApiCreate() {
        return null;
    }

    @Override
    public void permissionSuccess(int requestCode) {
        if (isDirectPhoto) {
            // Camera captures are always cropped 1:1; the caller's width and height apply only to
            // the gallery branch below.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .enableCrop(true)
                    .withAspectRatio(1,1)
                    .compress(true)
                    .minimumCompressSize(500)
                    .compressSavePath(getPath())
                    .rotateEnabled(true)
                    .isDragFrame(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Single-selection gallery capped at one image, so the result list normally holds one
            // item.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(false)
                    .maxSelectNum(1)
                    .enableCrop(true)
                    .withAspectRatio(width,height)
                    .compress(true)
                    .imageSpanCount(3)
                    .minimumCompressSize(500)
                    .compressSavePath(getPath())
                    .rotateEnabled(true)
                    .isDragFrame(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    public void permissionFail(int requestCode) {
        // Confirm re-requests both permissions with the same code; cancel closes the activity with
        // no result set.
        DialogWarning dialog = new DialogWarning(this, new IWarningDialog() {
            @Override
            public void onConfirmListener() {
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, requestCode);
            }

            @Override
            public void onCancelListener() {
                finish();
            }
        });
        // Not cancelable, so back or an outside tap cannot dismiss it and the user must pick
        // confirm or cancel.
        dialog.setCancelable(false);
        dialog.show(getString(R.string.tip));
    }

    @Override
    public void permissonNecessity(int requestCode) {
        // Runs the base handling first, then offers the settings screen.
        super.permissonNecessity(requestCode);
        showSettingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as the user backing out of the picker, finishes without
        // setResult, so the caller gets RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, matching the single-selection limit.
                    LocalMedia localMedia=selectList.get(0);
                Intent intent=new Intent();
                // The compressed path can differ from the original, because compression writes
                // into getPath().
                intent.putExtra(COMPRESS_PATH, localMedia.getCompressPath());
                intent.putExtra(ORIGINAL_PATH, localMedia.getPath());
                LogUtils.e(localMedia.getCompressPath()+" == "+localMedia.getPath()+"   "+localMedia.getCutPath());
                setResult(RESULT_OK,intent);
                finish();
                    break;
            }
        } else {
            finish();
        }
    }


    /**
     * Compresses with Luban into the same folder, using the same 500 threshold as the picker's
     * minimumCompressSize.
     */
    private void compressPhoto(String imagePath) {
        Luban.with(this).load(imagePath).ignoreBy(500).setTargetDir(getPath()).
                setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        // Files already under Constants.PATH are left in place; any other output
                        // is copied into that folder.
                        if (!file.getPath().contains(Constants.PATH))
                        copyImage(file);
                    }


                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * Returns Constants.PATH whether or not mkdirs created it, and in both cases makes sure the
     * .nomedia marker exists.
     */
    private String getPath() {
        String path=Constants.PATH;
        File file = new File(path);
        if (file.mkdirs()) {
            createNomedia(path);
            return path;
        }
        createNomedia(path);
        return path;
    }

    private void createNomedia(String path) {
        final File nomediaFile = new File(path, ".nomedia");
        // Creates the marker only once; an IOException is printed and the path is still used.
        if (!nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private File copyImage(File file) {
        File destFile;
        try {
            int byteread = 0;
            // The copy keeps the source's file name, so an existing file of that name in the
            // folder is overwritten.
            destFile=new File(Constants.PATH,file.getName());
            InputStream inputStream = new FileInputStream(file);
            OutputStream outputStream = new FileOutputStream(destFile);

            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read reports no more data.
            while ((byteread = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteread); //复制文件
            }
            inputStream.close();
            outputStream.close();
            return destFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
