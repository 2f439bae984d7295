/*
 * Displays one help entry's HTML body in a WebView. The id comes from the "MSG_ID" intent extra
 * set by the list screen and is sent to helpDetails. The returned content is loaded as a UTF-8
 * HTML string, and links tapped in the page open inside the same WebView.
 */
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
import com.welrarix.xindaiquan.beans.MSG;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;

public class HelpDetailActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    View layoutTitle;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Appended after the content: a viewport tag that fixes the page to device width with zoom
     * off, and a style rule that shrinks images wider than the screen.
     */
    private String setting = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1,user-scalable=no\"><style>img{max-width: 100%;}</style>";


    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        String helpId = getIntent().getStringExtra("MSG_ID");
        // mWebViewClient is set by a field initializer, so it already exists when this runs even
        // though it is declared further down.
        webView.setWebViewClient(mWebViewClient);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        api.helpDetails(helpId, new IBaseRequestImp<MSG>() {
            @Override
            public void onRequestSuccess(MSG msg) {
                // Null or empty content becomes a single space so the WebView still gets a
                // document; otherwise the viewport and image rules are added after the body.
                String content = TextUtils.isEmpty(msg.getContent()) ? " " : msg.getContent() + setting;
                // With a null base URL and history URL, the HTML is loaded as a standalone string.
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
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
        tvNavTitle.setText("详情");
    }

    /**
     * WebView设置
     */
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

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_detail;
    }
}
