/*
 * Acts as a pass-through media picker that returns the chosen paths to its caller. It reads the
 * maximum count and media mode from the intent, and requests storage and camera permissions. Once
 * they are granted, it opens the PictureSelector gallery in multi-select mode with compression
 * into Constants.PATH. On RESULT_OK from the gallery, it returns the compressed paths, the
 * original paths and the LocalMedia list as Serializable extras. Any non-OK result just finishes.
 * A permission denial shows a dialog that either asks again or closes the activity.
 */
package com.welrarix.xindaiquan.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 多选照片选择器
 */

public class UpLoadMorePicsActivity extends BaseActivity {

    /**
     * Result extra keys; entry i of the two path lists belongs to the same selected item.
     */
    public static final String ORIGINAL_PATHS = "ORIGINAL_PATHS";
    public static final String COMPRESS_PATHS = "COMPRESS_PATHS";
    public static final String MEDIA_LIST = "MEDIA_LIST";
    /**
     * Input extra keys: MODE takes a PictureMimeType value (images by default), and SELECTOR_COUNT
     * takes the maximum number selectable (default 9).
     */
    public static final  String MODE = "MODE";
    public static  final String SELECTOR_COUNT = "SELECTOR_COUNT";
    /**
     * Request code for the permission request; compressPhoto also checks it to decide whether to
     * collect its output.
     */
    private final int PHOTO_CAMERO = 201;
    private int selectorCount = 9;
    private int mode = PictureMimeType.ofImage();
    /**
     * Target count compared with compressedPaths.size() in compressPhoto to decide when to return
     * the result.
     */
    private int size = 0;
    private List<String> compressedPaths = new ArrayList<>();
    private List<String> originalPaths = new ArrayList<>();
    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        selectorCount =  getIntent().getIntExtra(SELECTOR_COUNT, 9);
        mode = getIntent().getIntExtra(MODE, PictureMimeType.ofImage());
        // The outcome is handled by the permissionSuccess, permissionFail and permissonNecessity
        // overrides below.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PHOTO_CAMERO);
    }

    @Override
    public Api onApiCreate() {
        // No network Api is created here; nothing in this activity makes requests.
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // Opens the gallery with camera capture off, up to selectorCount items in a three-column
        // grid, and no cropping. Compression is on with 500 as the minimum compress size, and
        // output goes to the directory getPath prepares. The selection returns with
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(mode)
                .isCamera(false)
                .maxSelectNum(selectorCount)
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .minimumCompressSize(500)
                .compressSavePath(getPath())//压缩图片保存地址
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void permissionFail(final int requestCode) {
        // The dialog cannot be cancelled, so the user must choose: confirm re-requests the same
        // two permissions with the original request code, and cancel finishes the activity.
        DialogWarning warning = new DialogWarning(this, new IWarningDialog() {
            @Override
            public void onConfirmListener() {
                String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                requestPermission(permissions, requestCode);
            }

            @Override
            public void onCancelListener() {
                finish();
            }

        });
        warning.setCancelable(false);
        warning.show(getString(R.string.tip));
    }

    @Override
    public void permissonNecessity(int requestCode) {
        super.permissonNecessity(requestCode);
        showSettingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result, such as a cancelled gallery, finishes without setting a result, so the
        // caller receives RESULT_CANCELED; an OK result with another request code does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                List<String> compressPathList = new ArrayList<>();
                List<String> originalPathList = new ArrayList<>();
                // Example: picking 3 images yields two 3-element lists, where index 1 of each
                // refers to the second image.
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    compressPathList.add(localMedia.getCompressPath());
                    originalPathList.add(localMedia.getPath());
                }
                Intent intent = new Intent();
                // The casts select the Serializable putExtra overload; the two path lists built
                // here are ArrayLists.
                intent.putExtra(COMPRESS_PATHS, (Serializable) compressPathList);
                intent.putExtra(ORIGINAL_PATHS, (Serializable) originalPathList);
                intent.putExtra(MEDIA_LIST, (Serializable) selectList);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Compresses one photo with Luban into getPath's directory, with 500 as the ignoreBy
     * threshold. For PHOTO_CAMERO, a result already under Constants.PATH is kept, otherwise it is
     * copied there first. The original path is recorded, and when compressedPaths reaches size
     * both lists are returned and the activity finishes. Compression errors are ignored.
     */
    private void compressPhoto(final int requestCode, final  String photo) {
        Luban.with(this)
                .load(photo).ignoreBy(500)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (requestCode == PHOTO_CAMERO) {
                            if (file.getPath().contains(Constants.PATH)) {
                                compressedPaths.add(file.getAbsolutePath());
                            } else {
                                File f = copyImage(file);
                                if (f != null) {
                                    compressedPaths.add(f.getAbsolutePath());
                                }
                            }
                            originalPaths.add(photo);
                            if (size == compressedPaths.size()) {
                                Intent intent = new Intent();
                                intent.putExtra(COMPRESS_PATHS, (Serializable) compressedPaths);
                                intent.putExtra(ORIGINAL_PATHS, (Serializable) originalPaths);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();    //启动压缩
    }

    /**
     * Returns Constants.PATH, creating the directory if needed. mkdirs returns false when the
     * directory already exists, and both branches still ensure the .nomedia marker and return the
     * same path.
     */
    private String getPath() {
        String path = Constants.PATH;
        File f = new File(path);
        if (f.mkdirs()) {
            createNomedia(path);
            return path;
        } else {
            createNomedia(path);
            return path;
        }
    }

    /**
     * A .nomedia file keeps the media scanner from indexing this directory, so compressed copies
     * stay out of the gallery; a failure to create it is only logged.
     */
    private void createNomedia(String path) {
        File file = new File(path, ".nomedia");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the file in 1 KB chunks into Constants.PATH under the same name, overwriting any file
     * already there. Any exception is logged and null is returned.
     */
    private File copyImage(final File sourcePath) {
        try {
            File destFile = new File(Constants.PATH, sourcePath.getName());
            InputStream sourceFile = new FileInputStream(sourcePath);
            OutputStream dest = new FileOutputStream(destFile);
            byte[] b = new byte[1024];
            int n;
            while ((n = sourceFile.read(b)) > 0) {
                dest.write(b, 0, n);
            }
            sourceFile.close();
            dest.close();
            return destFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
