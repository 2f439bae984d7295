package com.welrarix.xindaiquan.activitys;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;

public class AboutDetailesActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    View layoutTitle;
    @BindView(R.id.webView)
    WebView webView;
    private String setting = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1,user-scalable=no\"><style>img{max-width: 100%;}</style>";

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        webView.setWebViewClient(mWebViewClient);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        api.aboutDetailes(new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(String html) {
                webView.loadDataWithBaseURL(null, TextUtils.isEmpty(html) ? " " : (html + setting), "text/html", "UTF-8", null);
            }
        });
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }
    };

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("关于我们");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_detailes;
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
