/*
 * Shows a web page for a URL passed in the launching intent, with a back button that closes the
 * screen and a title bar that follows the page's own title. startNormalBrowserActivity stores the
 * URL under the extra key "url", and initData reads it back, sets up the WebView's clients and
 * settings, and only then loads the page.
 */
package com.it.lepandiscount.module.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;

public class NormalBrowserActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wv_content)
    WebView wv_content;

    @Override
    protected boolean isShowStatusBarLight() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_browser;
    }

    /**
     * The key "url" must match the one initData reads; a null url is stored as given and later
     * handed to loadUrl.
     */
    public static void startNormalBrowserActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, NormalBrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");

        wv_content.setWebViewClient(new WebViewClient() {
            // Every navigation inside the page loads the requested link in this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                // Returning true tells the WebView the app has handled the navigation itself.
                return true;
            }
        });

        wv_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the bar text, so the title changes as links
                // are followed.
                tv_title.setText(title);
            }
        });

        WebSettings settings = wv_content.getSettings();
        // Enabled before loadUrl so the first page already runs with JavaScript.
        settings.setJavaScriptEnabled(true);

        wv_content.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
