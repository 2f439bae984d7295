/*
 * Shows complaint reasons fetched from the server and returns the one the user taps to the calling
 * activity. onBaseCreate requests the cases through the Api built in onApiCreate and inflates one
 * row per entry into layoutWhy. Each row's click handler puts its Cases into the result under
 * "COMPLAIN" with RESULT_OK, then finishes. The back arrow finishes without setting a result.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Cases;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;

import java.util.List;

public class SelectComplainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_complain;
    }

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.layout_why)
    LinearLayout layoutWhy;


    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {

        // Rows are added only in the success callback, so layoutWhy keeps just what the layout
        // defines until the response arrives; an empty list adds no rows.
        api.cases(new IBaseRequestImp<List<Cases>>() {
            @Override
            public void onRequestSuccess(final List<Cases> datas) {
                for (int i = 0; i < datas.size(); i++) {
                    // With a null parent the item root's own layout width and height are not
                    // applied, so addView gives the row layoutWhy's default params.
                    View itemView = LayoutInflater.from(SelectComplainActivity.this).inflate(R.layout.item_case, null);
                    TextView tvCase = (TextView) itemView.findViewById(R.id.tv_case);
                    tvCase.setText(datas.get(i).getVal());
                    // A final copy of the loop index for the click listener to capture, because
                    // the anonymous class cannot read the changing i.
                    final int pos = i;
                    tvCase.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("COMPLAIN", datas.get(pos));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    layoutWhy.addView(itemView);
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


    @OnClick(R.id.iv_nav_back)
    public void onViewClicked(View view) {
        // Only the back arrow is routed here, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
        }
    }
}
