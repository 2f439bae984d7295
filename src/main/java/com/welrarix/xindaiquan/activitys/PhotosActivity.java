package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.net.BaseBack;
import com.welrarix.xindaiquan.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览 (IMAGES 图片列表, CURRENTPOSITION 当前位置, DYNAMIC_ID 所属动态, 可收藏)
 */
public class PhotosActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    private List<String> images = new ArrayList<>();
    private String dynamicId;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        Serializable extra = getIntent().getSerializableExtra("IMAGES");
        if (extra instanceof List) {
            for (Object o : (List) extra) {
                images.add(String.valueOf(o));
            }
        }
        dynamicId = getIntent().getStringExtra("DYNAMIC_ID");
        int position = getIntent().getIntExtra("CURRENTPOSITION", 0);
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        tvIndex.setText(images.size() > 1 ? (position + 1) + "/" + images.size() : "");
    }

    /**
     * 服务器返回的是相对路径, 需要拼接域名; 完整地址和本地文件直接使用
     */
    private String getUrl(String path) {
        if (path.startsWith("http") || new File(path).exists()) {
            return path;
        }
        return "http://images.example" + path;
    }

    private void showBottom(final String path) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_photos, null);
        View tvShouc = contentView.findViewById(R.id.tv_shouc);
        if (TextUtils.isEmpty(dynamicId)) {
            tvShouc.setVisibility(View.GONE);
        }
        tvShouc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                api.favoriteImg(dynamicId, path.replace("http://images.example", ""), new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String data) {
                        ToastUtil.showShort(PhotosActivity.this, data);
                    }
                });
            }
        });
        contentView.findViewById(R.id.tv_savePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                save(getUrl(path));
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

    private void save(String url) {
        api.downLoad(url, new IBaseRequestImp<BaseBack>() {
            @Override
            public void onRequestSuccess(BaseBack data) {
                String path = data.getData();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                ToastUtil.showShort(PhotosActivity.this, "已保存到" + path);
            }
        });
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final String path = images.get(position);
            ImageView imageView = new ImageView(PhotosActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(PhotosActivity.this).load(getUrl(path))
                    .apply(new RequestOptions().error(R.drawable.header)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showBottom(path);
                    return true;
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
