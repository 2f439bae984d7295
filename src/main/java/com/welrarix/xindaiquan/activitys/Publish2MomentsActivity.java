/*
 * Screen for composing a moment and publishing it. A moment holds text plus either up to nine
 * photos or one video, a visibility setting and the device location. Creation first sends the user
 * to PermissionActivity for location permissions. Only an OK result builds the media grid and
 * starts location updates; any other result closes the screen. Picking, capturing and previewing
 * media all go through startActivityForResult, and onActivityResult updates allPaths or videoPath
 * and pushes the current list to the adapter. Publishing uploads each grid item in order, one at a
 * time, collects the server paths in uploadedPath, and then calls commit to send the moment.
 */
package com.welrarix.xindaiquan.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.UpLoadImgAdapter;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.managers.LocManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.net.BaseBack;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.LoadingProgress;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发表说说页
 */
public class Publish2MomentsActivity extends BaseActivity {

    /**
     * Request code for the location permission screen started in onBaseCreate. An OK result runs
     * init; any other result for this code finishes the activity.
     */
    private static final int LOC_CODE = 903;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_nav_right)
    TextView tv_nav_right;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_permisson)
    TextView tvPermisson;
    private UpLoadImgAdapter adapter;
    /**
     * Local photo paths shown in the grid while no video is chosen. Its size sets how many more
     * the picker may select and which mode the camera opens in.
     */
    private List<String> allPaths = new ArrayList<>();
    private List<LocalMedia> medias;
    /**
     * Server paths returned by each successful upload, in upload order. The publish button commits
     * directly once this is non-empty. Every upload or compression failure clears it, so the next
     * publish starts again from the first item.
     */
    private List<String> uploadedPath = new ArrayList<>();
    private LoadingProgress progress;
    /**
     * Request codes that onActivityResult dispatches on; each one pairs a launched screen with its
     * branch there.
     */
    private final int ADD = 103;
    private final int SELECT = 104;
    /**
     * Maximum number of photos in one moment; it is also given to the adapter as its enable count
     * before photos are picked.
     */
    private final int PHOTO_ENABLE_COUNT = 9;
    private final int PERMISSIONS_VIDEO = 303;
    private final int PERMISSIONS_PHOTO = 304;
    private final int PRIVIEW = 308;
    private final int VIDEO = 305;
    private final int PERVIEW_VIDEO = 306;
    /**
     * Local path of the chosen or recorded video; empty means photo mode. It decides whether
     * tapping an item previews images or plays the video, and whether commit sends type "3".
     */
    private String videoPath = "";
    private String momentType = "";
    /**
     * Visibility code sent with the moment; the label shows "2" as partly visible, "3" as private
     * and any other value as public. permissionFids holds the comma-joined member ids returned
     * with it.
     */
    private String permission = "1";
    private String permissionFids = "";
    /**
     * Time in milliseconds of the last publish tap that was accepted, used by the 3-second guard
     * in initTitle.
     */
    long lastTime = 0;
    /**
     * Latest fix delivered by LocManager; null until the first callback arrives.
     */
    private BDLocation mBdLocation;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // Setup waits on the permission screen: init and location registration run from
        // onActivityResult under LOC_CODE, so the grid has no adapter until the result returns.
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra("PERMISSIONS", new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION});
        startActivityForResult(intent, LOC_CODE);
    }

    /**
     * Builds a three-column grid and handles item taps. The listener treats a null path as the add
     * tile and any other path as existing media.
     */
    private void init() {
        adapter = new UpLoadImgAdapter(this);
        rvImgs.setLayoutManager(new GridLayoutManager(this, 3));
        rvImgs.setNestedScrollingEnabled(false);
        rvImgs.setAdapter(adapter);
        adapter.setiClickListener(new IClickListener<String>() {


            @Override
            public void onClick(String path, final int pos) {

                // The add tile opens a bottom sheet offering video or photo. Each choice only
                // requests permissions here; the camera or picker is launched later, from the
                // matching onActivityResult branch.
                if (path == null) {

                    final BottomSheetDialog dialog = new BottomSheetDialog(Publish2MomentsActivity.this);
                    View inflate = LayoutInflater.from(Publish2MomentsActivity.this).inflate(R.layout.dialog_photo_video, null);
                    TextView tvVideo = (TextView) inflate.findViewById(R.id.tv_video);
                    TextView tvPhoto = (TextView) inflate.findViewById(R.id.tv_photo);
                    tvVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            // Recording video needs storage, camera and microphone permissions;
                            // photos need only storage and camera.
                            Intent intent = new Intent(Publish2MomentsActivity.this, PermissionActivity.class);
                            intent.putExtra("PERMISSIONS", new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO});
                            startActivityForResult(intent, PERMISSIONS_VIDEO);
                        }
                    });
                    tvPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            adapter.setEnableCount(PHOTO_ENABLE_COUNT);
                            Intent intent = new Intent(Publish2MomentsActivity.this, PermissionActivity.class);
                            intent.putExtra("PERMISSIONS", new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA});
                            Publish2MomentsActivity.this.startActivityForResult(intent, PERMISSIONS_PHOTO);
                        }
                    });
                    dialog.setContentView(inflate);
                    dialog.show();

                } else {
                    // With no video, a tap previews the photo list starting at the tapped
                    // position. With a video, the single item opens VideoActivity in preview mode,
                    // and an OK result from it removes the video.
                    if (TextUtils.isEmpty(videoPath)) {
                        openPreview(allPaths, pos, 0);
                    } else {
                        Intent intent = new Intent(Publish2MomentsActivity.this, VideoActivity.class);
                        intent.putExtra("VIDEO_TYPE", "VIDEO_TYPE_PERVIEW");
                        intent.putExtra("VIDEO_URL", videoPath);
                        startActivityForResult(intent, PERVIEW_VIDEO);
                    }
                }
            }
        });

    }

    /**
     * Passes the whole list and the start index to PriviewActivity; the count argument is not put
     * in the intent. An OK result comes back under PRIVIEW and replaces allPaths.
     */
    private void openPreview(List<String> allPaths, int pos, int count) {
        Intent intent = new Intent(this, PriviewActivity.class);
        intent.putExtra("IMAGES", (Serializable) allPaths);
        intent.putExtra("POS", pos);
        startActivityForResult(intent, PRIVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the picture picker. Compressed paths are used when there are any, otherwise
        // the original paths. Only the first path's extension decides between video and photo:
        // "clip.mp4" takes the video branch, "a.jpg" the photo branch.
        if (requestCode == ADD && resultCode == Activity.RESULT_OK) {
            List<String> list = new ArrayList<>();
            List<String> compressPaths = (List<String>) data.getSerializableExtra("COMPRESS_PATHS");
            List<String> originalPaths = (List<String>) data.getSerializableExtra("ORIGINAL_PATHS");
            if (compressPaths != null && compressPaths.size() > 0) {
                list = compressPaths;
            } else {
                list = originalPaths;
            }
            String path = list.get(0);
            if (path.endsWith(".mp4") || path.endsWith(".MP4") || path.endsWith(".3gp") || path.endsWith(".MPEG")) {
                // A video longer than 10,000 ms is rejected with a toast and no state change. A
                // length of 0, which getPlayTime returns when it cannot read the file, passes.
                if (getPlayTime(path) > 10 * 1000) {
                    Toast.makeText(this, "选择的视频时长超过了10秒", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A video replaces the grid with a single item; allPaths is left as it was.
                adapter.setVideo(true);
                videoPath = path;
                LogUtils.e(videoPath);
                List<String> videolist = new ArrayList<>();
                videolist.add(videoPath);
                adapter.setList(videolist);
            } else {
                adapter.setVideo(false);
                // Photos are appended, so repeated picks add up. The picker's SELECTOR_COUNT
                // limits each pick to the remaining slots.
                allPaths.addAll(list);

                //回显相册
                medias = (List<LocalMedia>) data.getSerializableExtra("MEDIA_LIST");

                LogUtils.e(allPaths);
                adapter.setList(allPaths);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == PRIVIEW) {
            adapter.setVideo(false);
            allPaths.clear();
            if (data != null) {
                ArrayList<String> back = (ArrayList<String>) data.getSerializableExtra("PRIVIEW_BACK");
                if (back != null) {
                    for (int i = 0; i < back.size(); i++) {
                        LogUtils.e(back.get(i));
                        allPaths.add(back.get(i));
                    }
                    adapter.setList(allPaths);
                }
            }
        } else if (requestCode == SELECT && resultCode == Activity.RESULT_OK) {
            permission = data.getStringExtra("PERMISSION_TYPE");
            List<Member> list = (List<Member>) data.getSerializableExtra("MEMBERS");

            StringBuilder fids = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                fids.append(list.get(i).getId());
                if (i != list.size() - 1) {
                    fids.append(",");
                }
            }
            permissionFids = fids.toString();
            tvPermisson.setText("2".equals(permission) ? "部分可见" : "3".equals(permission) ? "私密" : "公开");
        } else if (requestCode == PERMISSIONS_VIDEO && resultCode == Activity.RESULT_OK) {

            Intent intent = new Intent(this, CameroVideoActivity.class);
            if (allPaths.size() > 0) {
                intent.putExtra("TYPE", "1");
            } else if (TextUtils.isEmpty(videoPath) && allPaths.size() == 0) {
                intent.putExtra("TYPE", "0");
            }
            startActivityForResult(intent, VIDEO);
        } else if (requestCode == PERMISSIONS_PHOTO && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, UpLoadMorePicsActivity.class);
            intent.putExtra("MODE", PictureMimeType.ofAll());
            intent.putExtra("SELECTOR_COUNT", PHOTO_ENABLE_COUNT - allPaths.size());
            startActivityForResult(intent, ADD);
        } else if (requestCode == VIDEO && resultCode == Activity.RESULT_OK) {
            String phPath = data.getStringExtra("PHOTO_PATH");
            LogUtils.e("--------- " + phPath);
            if (!TextUtils.isEmpty(phPath)) {
                adapter.setVideo(false);
                allPaths.add(phPath);
                adapter.setList(allPaths);
            } else {
                adapter.setVideo(true);
                videoPath = data.getStringExtra("VIDEO_PATH");
                LogUtils.e(videoPath);
                List<String> videolist = new ArrayList<>();
                videolist.add(videoPath);
                adapter.setList(videolist);
            }

        } else if (requestCode == PERVIEW_VIDEO && resultCode == Activity.RESULT_OK) {
            videoPath = "";
            adapter.setVideo(false);
            adapter.setList(new ArrayList<String>());
        } else if (requestCode == LOC_CODE && resultCode == Activity.RESULT_OK) {
            LocManager locManager = new LocManager(this);
            locManager.setOnReceiveLocationListener(new LocManager.OnReceiveLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    mBdLocation = bdLocation;
                }
            });
            locManager.registerLocation();
            init();
        } else if (requestCode == LOC_CODE) {
            finish();
        }
    }


    /**
     * Reads the media duration in milliseconds through MediaPlayer. It returns 0 when the player
     * cannot be created or getDuration throws, and it releases the player in either case.
     */
    private long getPlayTime(String url) {
        long duration = 0;
        //调用系统媒体进行时间获取
        MediaPlayer mediaPlayer = MediaPlayer.create(this, Uri.parse(url));
        if (mediaPlayer != null) {
            try {
                duration = mediaPlayer.getDuration();
            } catch (Exception e) {
                Log.e("TAG", "MediaMetadataRetriever exception " + e);
            } finally {
                mediaPlayer.release();
            }
        }
        return duration;
    }


    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Turns the right side of the title bar into the publish button.
        tv_nav_right.setText("发表");
        tv_nav_right.setVisibility(View.VISIBLE);
        tv_nav_right.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
        tv_nav_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap within 3000 ms of the last accepted tap is ignored; for example, taps at
                // t=0 and t=2500 ms send only one request.
                if (System.currentTimeMillis() - lastTime < 3000) {//3秒内防止重复点击
                    return;
                }
                lastTime = System.currentTimeMillis();
                // With no media, or with uploads already finished, the moment is sent at once.
                // Otherwise the upload chain starts and sends it at the end.
                if (adapter.getList().size() == 0 || uploadedPath.size() != 0) {
                    commit();
                } else {
                    upload();
                }
            }
        });
    }

    /**
     * Picks the moment type. With a video, type is "3" and the first uploaded path goes in path.
     * With photos, type is "2" and the uploaded paths are joined, so ["a","b"] becomes "a,b". With
     * neither, type is "1".
     */
    private void commit() {
        String path = "";
        StringBuilder paths = new StringBuilder();
        if (!TextUtils.isEmpty(videoPath) && uploadedPath.size() != 0) {//有视频
            momentType = "3";
            path = uploadedPath.get(0);
        } else if ((TextUtils.isEmpty(videoPath) && uploadedPath.size() != 0)) {//有照片
            momentType = "2";
            for (int i = 0; i < uploadedPath.size(); i++) {
                paths.append(uploadedPath.get(i));
                if (i != uploadedPath.size() - 1) {
                    paths.append(",");
                }
            }
        } else {//什么都没有
            momentType = "1";
        }

        String content = etContent.getText().toString();
        if (mBdLocation == null) mBdLocation = new BDLocation(); // 还没有定位结果时不带位置发表
        // Longitude and latitude are sent as strings made by concatenating the double values.
        api.publishMonment(momentType, content, paths.toString(), path, permission, permissionFids,mBdLocation.getLongitude() + "",mBdLocation.getLatitude() + "", new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(String msg) {
                if (progress != null) {
                    progress.dismiss();
                }
                // Broadcasts ACTION_PUBLISH_MOMOENT so any registered receiver learns that a
                // moment was published, then closes the screen.
                sendBroadcast(new Intent("ACTION_PUBLISH_MOMOENT"));
                ToastUtil.showShort(Publish2MomentsActivity.this, msg);
                finish();
            }

            @Override
            public void onRequestError(int code, String msg) {
                // On failure only the progress dialog closes. uploadedPath is kept, so the next
                // tap re-sends the moment without uploading the files again.
                super.onRequestError(code, msg);
                if (progress != null) {
                    progress.dismiss();
                }
            }
        });
    }

    /**
     * Index in the adapter list of the next item to upload. It advances on each successful upload
     * and resets to 0 on any failure.
     */
    private int currentUploadIndex = 0;

    /**
     * Uploads one item per call and calls itself again from the success callback until
     * uploadedPath matches the list size, then commits. For example, with 3 photos the index goes
     * 0→1→2, and the third success calls commit.
     */
    private void upload() {
        // The Api's own default progress is turned off; the screen's LoadingProgress covers the
        // whole chain instead.
        api.setDefaultProgress(null);
        if (progress == null) {
            progress = new LoadingProgress(this);
        }
        progress.show();
        final List<String> list = adapter.getList();

        if (list.size() == 0) {
            return;
        }

        if (currentUploadIndex < list.size()) {
            final String path = list.get(currentUploadIndex);
            File file = new File(path);
            // Video items, meaning paths ending in ".mp4" or equal to videoPath, are uploaded
            // uncompressed from a new thread.
            if (path.endsWith(".mp4") || path.equals(videoPath)) { // .3gp 等视频也原样上传
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            api.upLoad(new File(path), new IBaseRequestImp<BaseBack>() {
                                @Override
                                public void onRequestSuccess(BaseBack baseBack) {
                                    currentUploadIndex++;
                                    uploadedPath.add(baseBack.getData());
                                    if (uploadedPath.size() == list.size()) {
                                        commit();
                                    } else {
                                        upload();
                                    }
                                }

                                @Override
                                public void onRequestError(int code, String msg) {
                                    super.onRequestError(code, msg);
                                    if (progress != null) {
                                        progress.dismiss();
                                    }
                                    uploadedPath.clear();
                                    currentUploadIndex = 0;
                                    ToastUtil.showShort(Publish2MomentsActivity.this, msg);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            } else {
                // Photos are compressed with Luban before upload. ignoreBy(1024) leaves files
                // below about 1024 KB uncompressed.
                Luban.with(this)
                        .load(file)
                        .ignoreBy(1024)
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onSuccess(File file) {
                                api.upLoad(file, new IBaseRequestImp<BaseBack>() {
                                    @Override
                                    public void onRequestSuccess(BaseBack baseBack) {
                                        currentUploadIndex++;
                                        uploadedPath.add(baseBack.getData());
                                        if (uploadedPath.size() == list.size()) {
                                            commit();
                                        } else {
                                            upload();
                                        }
                                    }

                                    @Override
                                    public void onRequestError(int code, String msg) {
                                        super.onRequestError(code, msg);
                                        if (progress != null) {
                                            progress.dismiss();
                                        }
                                        uploadedPath.clear();
                                        currentUploadIndex = 0;
                                        ToastUtil.showShort(Publish2MomentsActivity.this, msg);
                                    }
                                });
                            }

                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            // A compression failure resets the chain in the same way an upload
                            // failure does.
                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                e.printStackTrace();
                                if (progress != null) {
                                    progress.dismiss();
                                }
                                uploadedPath.clear();
                                currentUploadIndex = 0;
                                ToastUtil.showShort(Publish2MomentsActivity.this, "图片压缩失败");
                            }
                        }).launch();    //启动压缩
            }
        }


    }

    /**
     * Back closes the screen. The visibility row opens FriendPermissonActivity, whose result is
     * handled under SELECT.
     */
    @OnClick({R.id.iv_nav_back, R.id.layout_permisson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.layout_permisson:
                Intent intent = new Intent(this, FriendPermissonActivity.class);
                startActivityForResult(intent, SELECT);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pulish2moments;
    }

}
