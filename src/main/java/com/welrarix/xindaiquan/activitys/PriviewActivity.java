/*
 * Shows a list of image strings in a horizontal, one-page-at-a-time RecyclerView, starting at a
 * requested position. The delete icon removes the image in view, and every exit goes through
 * onBackPressed, which returns the remaining list to the caller under PRIVIEW_BACK with RESULT_OK.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.PriviewAdapter;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriviewActivity extends BaseActivity {

    /**
     * Result extra key for the list of images that remain.
     */
    public static final String PRIVIEW_BACK = "PRIVIEW_BACK";
    /**
     * Required input extra holding a serializable list of strings; onBaseCreate fails if it is
     * absent, since addAll is given the null extra.
     */
    public static final String IMAGES = "IMAGES";
    /**
     * Start index; defaults to 0 when the extra is missing.
     */
    public static final String POS = "POS";

    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PriviewAdapter adapter;
    private List<String> list = new ArrayList<>();
    private int pos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_priview;
    }

    @Override
    public void onBaseCreate(@Nullable Bundle bundle) {
        list.addAll((List<String>) getIntent().getSerializableExtra(IMAGES));
        pos = getIntent().getIntExtra(POS, 0);
        adapter = new PriviewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper keeps exactly one image filling the view, which lets the delete handler
        // treat the first visible item as the current one.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.addAll(list);
        adapter.disableNoMore();
        // The scroll is posted so it runs after the first layout pass; for example, POS 3 opens on
        // the fourth image.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(pos);
            }
        });
        // Tapping an image also closes the preview.
        adapter.setiClickListener(new IClickListener<String>() {
            @Override
            public void onClick(String postmomentsImg, int position) {
                onBackPressed();
            }
        });
    }

    /**
     * This screen makes no network calls.
     */
    @Override
    public Api onApiCreate() {
        return null;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        layoutTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.lightBlack));
        ivNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivNavRight.setVisibility(View.VISIBLE);
        ivNavRight.setImageResource(R.drawable.delete);
        // Removes the image currently shown; leaves once no image is left
        ivNavRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With snapping, the first visible item is the page on screen; on the second of
                // three pages this removes index 1.
                int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                adapter.remove(pos);
                if (adapter.getData().size() == 0) {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * The caller always gets RESULT_OK with the adapter's current list, even when nothing was
     * deleted, so it can replace its own list with the result.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(PRIVIEW_BACK, (Serializable) adapter.getData());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the title bar so the base class can handle it.
     */
    @Override
    public View getTitleView() {
        return layoutTitle;
    }
}
