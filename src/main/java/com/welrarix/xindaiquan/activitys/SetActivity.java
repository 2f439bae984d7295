/*
 * A settings screen whose rows open other screens, log the user out or clear cached files. The
 * rows and the back icon all reach onViewClicked through the view binding, and the two destructive
 * actions first ask for confirmation in a DialogWarning. Logout is a chain of callbacks: server
 * logout, then stopping push and logging out of IM, then a token request whose success and error
 * branches both clear stored user data, broadcast "ACTION_LOGOUT" and open LoginActivity. Clearing
 * the cache empties files under Constants.PATH_HOST on the calling thread and Glide's disk cache
 * on an io thread, then reports after a one-second delay.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.im.IMHelper;
import com.welrarix.xindaiquan.managers.JpushManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.LoadingProgress;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.tencent.TIMCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SetActivity extends BaseActivity {


    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    /**
     * Nothing beyond the base setup is needed here; every interaction comes in through
     * onViewClicked.
     */
    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {

    }


    @OnClick({R.id.iv_nav_back, R.id.tv_about, R.id.tv_logout, R.id.tv_clearCache, R.id.tv_clearSessions, R.id.tv_help, R.id.tv_black, R.id.tv_tousu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_about:
                //关于
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_logout:
                //退出
                new DialogWarning(this, new IWarningDialog() {
                    @Override
                    public void onConfirmListener() {
                        // Each later step is nested in the previous step's success callback, so a
                        // failed server logout never reaches any of the steps below.
                        api.logout(new IBaseRequestImp<String>() {
                            @Override
                            public void onRequestSuccess(String result) {
                                // Receiving push is stopped before the IM logout, whether or not
                                // that logout later succeeds.
                                new JpushManager(getApplicationContext()).stopRevPush();
                                // onError is empty, so if the IM logout fails, local data stays as
                                // it is and this screen stays open.
                                IMHelper.getInstans().logout(new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Both branches below do the same local cleanup, so the
                                        // user reaches the login screen whether the token request
                                        // succeeds or fails.
                                        api.token(new IBaseRequestImp<String>() {
                                            @Override
                                            public void onRequestSuccess(String result) {
                                                // Removes the stored member, friend, favorite and
                                                // VIP product entries, clears MemoryData and
                                                // broadcasts ACTION_LOGOUT so that registered
                                                // receivers can react before the switch to the login
                                                // screen.
                                                SPUtil.remove(SetActivity.this, "MEMBER", "MEMBER_KEY");
                                                SPUtil.remove(SetActivity.this, "friend", "friend_key");
                                                SPUtil.remove(SetActivity.this, "favorite", "favorite_key");
                                                SPUtil.remove(SetActivity.this, "vipproducts", "vipproducts_key");
                                                MemoryData.newInstance().destory();
                                                sendBroadcast(new Intent("ACTION_LOGOUT"));
                                                Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void onRequestError(int status, String msg) {
                                                // super runs first, so the base error handling still
                                                // happens before the cleanup.
                                                super.onRequestError(status, msg);
                                                SPUtil.remove(SetActivity.this, "MEMBER", "MEMBER_KEY");
                                                SPUtil.remove(SetActivity.this, "friend", "friend_key");
                                                SPUtil.remove(SetActivity.this, "favorite", "favorite_key");
                                                SPUtil.remove(SetActivity.this, "vipproducts", "vipproducts_key");
                                                MemoryData.newInstance().destory();
                                                sendBroadcast(new Intent("ACTION_LOGOUT"));
                                                Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    }
                                });
                            }

                        });
                    }

                    @Override
                    public void onCancelListener() {

                    }
                }).show("确定要退出吗");
                break;
            case R.id.tv_clearCache:
                //清理缓存
                new DialogWarning(this, new IWarningDialog() {
                    @Override
                    public void onConfirmListener() {
                        // The progress view is final so that the delayed callback further down can
                        // dismiss it.
                        final LoadingProgress loadingProgress = new LoadingProgress(SetActivity.this);
                        loadingProgress.show();
                        File file = new File(Constants.PATH_HOST);
                        // Runs on the main thread and removes only files; the folders themselves
                        // remain.
                        deleteDirWihtFile(file);
                        //清理glide的缓存
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                Glide.get(SetActivity.this).clearDiskCache();
                                e.onNext("");
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        // Because of observeOn this runs on the main thread, so
                                        // the new Handler binds to the main looper. The extra 1000
                                        // ms keeps the progress view on screen before the toast
                                        // appears.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingProgress.dismiss();
                                                ToastUtil.showShort(SetActivity.this, "缓存已清空");
                                            }
                                        }, 1000);
                                    }
                                });

                    }

                    @Override
                    public void onCancelListener() {

                    }
                }).show("确定要清空缓存吗");
                break;
            case R.id.tv_clearSessions:
                //清除会话
                startActivity(new Intent(this, ClearSessionsActivity.class));
                break;
            case R.id.tv_help:
                //帮助
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.tv_black:
                //黑名单
                startActivity(new Intent(this, BlackActivity.class));
                break;
            case R.id.tv_tousu:
                //投诉
                startActivity(new Intent(this, ComplianListActivity.class));
                break;
        }
    }


    /**
     * Recursively deletes every file under dir but keeps dir and its subfolders. For example,
     * a/b.txt and a/c/d.png are removed while a and a/c remain. It returns at once for null,
     * missing or non-directory input, and when listFiles returns null.
     */
    private void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()){
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递归删除子目录中的文件

        }
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("设置");
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }
}
