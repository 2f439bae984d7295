/*
 * Shows one complaint made against the user. It reads the complaint id from the "COMPLAIN_ID"
 * extra and sets up a five-column grid of small photo thumbnails. It then requests the complaint
 * details and fills in the time, reason, message and images. Tapping a thumbnail opens the image
 * viewer at that position. The appeal button opens AppealActivity with the same id.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.PhotosAdapter;
import com.welrarix.xindaiquan.beans.Complain;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.views.underLineView.UnderLineTextView;

public class MyComplainDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    UnderLineTextView tvTitle;
    @BindView(R.id.tv_content)
    UnderLineTextView tvContent;

    /**
     * Complaint id from the launching intent. It is used for the details request and passed on
     * unchanged to AppealActivity.
     */
    private String id;
    private PhotosAdapter adapter;

    @Override
    public void onBaseCreate(@Nullable Bundle saveInstance) {
        id = getIntent().getStringExtra("COMPLAIN_ID");

        adapter = new PhotosAdapter(this);
        // Thumbnails are shown in small mode in a five-column grid. For example, seven images fill
        // one row of five and a second row of two.
        adapter.setType("Photo");
        adapter.setSmall(true);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 5));
        // Nested scrolling is off, so the grid does not start its own nested scroll inside the
        // page.
        rvPhotos.setNestedScrollingEnabled(false);
        rvPhotos.setAdapter(adapter);
        adapter.setiClickListener(new IClickListener<String>() {
            @Override
            public void onClick(String bean, int pos) {
                // Passes the adapter's whole list and the tapped index, so the viewer gets every
                // image plus the one to start from.
                CommonUtils.startAnimaActivity(MyComplainDetailsActivity.this, null, adapter.getList(), pos);
            }
        });

        // Called after the adapter is attached, so the response can fill it directly.
        requestDatas();

    }

    private void requestDatas() {
        api.complainDetailes(id, new IBaseRequestImp<Complain>() {
            @Override
            public void onRequestSuccess(Complain complain) {
                // The server's creation time is shown after a fixed label, as returned and without
                // formatting.
                tv_time.setText("被投诉时间："+complain.getCreatetime());
                tvTitle.setText(complain.getComplaintreason());
                tvContent.setText(complain.getMessages());
                adapter.setList(complain.getImgs());
                // Only a non-null empty list hides the grid. A null image list is still passed to
                // setList and leaves the grid visible.
                if (complain.getImgs() != null && complain.getImgs().size() == 0) {
                    rvPhotos.setVisibility(View.GONE);
                }
            }
        });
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
        tvNavTitle.setText("消息详情");
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_appeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_appeal:
                // Carries the same complaint id into the appeal screen. This screen stays on the
                // back stack beneath it.
                Intent intent = new Intent(this, AppealActivity.class);
                intent.putExtra("COMPLAIN_ID", id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_complain_details;
    }
}
