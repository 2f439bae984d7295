package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.FavoriteAdapter;
import com.welrarix.xindaiquan.beans.Favorite;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏 (type "1" 文字, "2" 图片, "3" 视频, 其它 整条动态)
 */
public class FavoritesActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    private FavoriteAdapter adapter;
    private int page = 0;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        adapter = new FavoriteAdapter(this);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                page = 0;
                requestDatas();
            }
        });
        refreshLayout.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                page++;
                requestDatas();
            }
        });
        adapter.setiClickListener(new IClickListener<Favorite>() {
            @Override
            public void onClick(Favorite favorite, int position) {
                showBottom(favorite);
            }
        });
        List<Favorite> cache = MemoryData.newInstance().getFavorites(this);
        if (cache != null) {
            adapter.addAll(cache);
            if (cache.size() < 10 || cache.size() % 10 != 0) {
                refreshLayout.disableNoMore();
            } else {
                page = cache.size() / 10 - 1;
            }
        } else {
            requestDatas();
        }
    }

    private void requestDatas() {
        api.myFavorites(page, new IBaseRequestImp<List<Favorite>>() {
            @Override
            public void onRequestSuccess(List<Favorite> data) {
                if (page == 0) {
                    adapter.clear();
                    if (data != null && data.size() > 0) {
                        adapter.addAll(data);
                    }
                    refreshLayout.dismissSwipeRefresh();
                } else if (data != null && data.size() > 0) {
                    adapter.addAll(data);
                }
                if (data == null || data.size() < 10) {
                    refreshLayout.disableNoMore();
                }
                saveCache();
            }

            @Override
            public void onRequestError(int code, String msg) {
                if (page == 0) {
                    refreshLayout.dismissSwipeRefresh();
                } else {
                    refreshLayout.disableNoMore();
                }
            }
        });
    }

    private void saveCache() {
        MemoryData.newInstance().setFavorites(this, new ArrayList<>(adapter.getData()));
    }

    private void showBottom(final Favorite favorite) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_favorite, null);
        View tvLook = contentView.findViewById(R.id.tv_look);
        tvLook.setVisibility(canOpen(favorite) ? View.VISIBLE : View.GONE);
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                open(favorite);
            }
        });
        contentView.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                api.delFavorite(favorite.getId(), new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String data) {
                        ToastUtil.showShort(FavoritesActivity.this, "已删除");
                        adapter.remove(favorite);
                        saveCache();
                    }
                });
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    private List<String> images(Favorite favorite) {
        return "2".equals(favorite.getType()) ? favorite.getImgs() : favorite.getImgs_o();
    }

    private String video(Favorite favorite) {
        return "3".equals(favorite.getType()) ? favorite.getVideo() : favorite.getVideo_o();
    }

    private boolean canOpen(Favorite favorite) {
        if ("1".equals(favorite.getType())) {
            return false;
        }
        List<String> imgs = images(favorite);
        return (imgs != null && imgs.size() > 0) || !TextUtils.isEmpty(video(favorite));
    }

    private void open(Favorite favorite) {
        List<String> imgs = images(favorite);
        if (imgs != null && imgs.size() > 0) {
            Intent intent = new Intent(this, PhotosActivity.class);
            intent.putStringArrayListExtra("IMAGES", new ArrayList<>(imgs));
            intent.putExtra("CURRENTPOSITION", 0);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(video(favorite))) {
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra("VIDEO_URL", video(favorite));
            startActivity(intent);
        }
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorites;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("我的收藏");
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
