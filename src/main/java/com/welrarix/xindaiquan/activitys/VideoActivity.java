/*
 * Plays one video full screen from an intent URL. A thumbnail and loading dialog cover the screen
 * until the first frame renders. Local paths are played as-is, while other values get a media host
 * prefix; the favorite request strips that prefix off again. A tap closes the screen, and a long
 * press pauses playback and opens a bottom sheet for favoriting when a moment id was passed. The
 * VIDEO_TYPE extra picks between two modes. Normal playback closes on completion and hides the
 * title bar. Preview mode stays open and shows a delete button that returns RESULT_OK.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.FullScreenVideoView;
import com.welrarix.xindaiquan.views.LoadingProgress;

public class VideoActivity extends BaseActivity {


    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.videoView)
    FullScreenVideoView videoView;
    @BindView(R.id.layout_root)
    LinearLayout layout_root;
    @BindView(R.id.iv_src)
    ImageView iv_src;

    private LoadingProgress progress;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    /**
     * Moment id from DYNAMIC_ID; when empty, the long-press favorite menu is disabled.
     */
    private String momentId;
    /**
     * Full playable URL after prefixing, also used to derive the path sent to the favorite API.
     */
    String url="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    /**
     * Holds VIDEO_TYPE; while null, both checks below treat the screen as normal playback rather
     * than preview.
     */
    private String type;

    @Override
    public void onBaseCreate(@Nullable Bundle bundle) {
        progress = new LoadingProgress(this);
        progress.setCancelable(true);
        progress.show();
        momentId = getIntent().getStringExtra("DYNAMIC_ID");
        type = getIntent().getStringExtra("VIDEO_TYPE");
        url = getIntent().getStringExtra("VIDEO_URL");
        // A missing extra becomes an empty string, so the contains checks below cannot hit null.
        if (TextUtils.isEmpty(url))
            url = "";
        // Remote videos arrive as server-relative paths; local files are used as-is
        if (!url.contains(Constants.PATH)&&!url.contains(Environment.getExternalStorageDirectory().getAbsolutePath()))
            url = "http://media.example" + url;
        // The thumbnail is loaded from the same URL and stays visible until rendering starts.
        Glide.with(this).asBitmap().load(url).into(iv_src);

        Uri uri = Uri.parse(url);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Only the exact value VIDEO_TYPE_PERVIEW keeps the activity open at the end of
                // playback.
                if (TextUtils.isEmpty(type) || !"VIDEO_TYPE_PERVIEW".equals(type)) {
                    finish();
                }
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The info listener is attached here because the MediaPlayer is only handed over
                // once it is prepared.
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The first rendered frame hides the thumbnail and the loading dialog;
                        // returning true marks every info event as handled.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            iv_src.setVisibility(View.GONE);
                            progress.dismiss();

                        }
                        return true;
                    }
                });
            }
        });
        videoView.setVideoURI(uri);
        videoView.start();
        layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout_root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the press unhandled, so lifting the finger still counts
                // as a click and closes the screen.
                if (TextUtils.isEmpty(momentId))
                    return false;
                videoView.pause();
                showBottom();
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before teardown in case rendering never started.
        if (progress != null)
            progress.dismiss();
        super.onDestroy();
        if (videoView != null)
            videoView.suspend();
    }

    /**
     * Bottom sheet with favorite and cancel; each way of closing it resumes playback through the
     * dismiss listener.
     */
    private void showBottom() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_photos, null);

        contentView.findViewById(R.id.tv_shouc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Removing the host prefix sends the server-relative path; local paths had no
                // prefix and are sent unchanged.
                api.favoriteVideo(momentId, url.replace("http://media.example", ""), new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String data) {
                        // The server's response string is shown directly as the toast text.
                        ToastUtil.showShort(VideoActivity.this, data);
                    }

                });
            }
        });
        contentView.findViewById(R.id.tv_savePhoto).setVisibility(View.GONE);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                videoView.start();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Normal playback hides the whole title bar; preview mode keeps it dark, hides back, and
        // turns the right icon into a white delete button.
        if (TextUtils.isEmpty(type) || !"VIDEO_TYPE_PERVIEW".equals(type)) {
            layoutTitle.setVisibility(View.GONE);
        } else {
            layoutTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.lightBlack));
            ivNavBack.setVisibility(View.GONE);
            ivNavRight.setImageResource(R.drawable.delete);
            ivNavRight.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
            ivNavRight.setVisibility(View.VISIBLE);
            ivNavRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RESULT_OK with no data is the only delete signal given to the caller.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }
}
