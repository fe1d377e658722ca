// Stand-in for AgentWeb (X5 flavour): puts a com.tencent.smtt.sdk.WebView into a parent, sets it up and loads a page.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public final class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity mActivity;
    private final ViewGroup mParent;
    private final WebView mWebView;
    private final PermissionInterceptor mPermissionInterceptor;
    private final int mErrorLayout;
    private final int mErrorClickId;
    final boolean mInterceptUnknownUrl;
    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle();
    private View mErrorView;

    private AgentWeb(AgentBuilder builder) {
        mActivity = builder.mActivity;
        mParent = builder.mParent;
        mWebView = builder.mWebView;
        mPermissionInterceptor = builder.mPermissionInterceptor;
        mErrorLayout = builder.mErrorLayout;
        mErrorClickId = builder.mErrorClickId;
        mInterceptUnknownUrl = builder.mInterceptUnknownUrl;

        mParent.addView(mWebView, builder.mLayoutParams);
        mWebView.setWebChromeClient(builder.mWebChromeClient);
        builder.mWebViewClient.mAgentWeb = this;
        mWebView.setWebViewClient(builder.mWebViewClient);
        IAgentWebSettings settings = builder.mSettings;
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        settings.toSetting(mWebView);
        settings.setDownloader(mWebView, new DefaultDownloadImpl(mActivity, mWebView, mPermissionInterceptor));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Part of the call chain: createAgentWeb() has already set everything up. */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    /** Goes back in the WebView's history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return mPermissionInterceptor;
    }

    /** Shows the main frame error layout in the parent instead of the WebView; a click on it reloads. */
    void showErrorView() {
        if (mErrorLayout == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayout, mParent, false);
            View clickView = mErrorClickId == -1 ? mErrorView : mErrorView.findViewById(mErrorClickId);
            clickView.setOnClickListener(v -> {
                mErrorView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            });
            mParent.addView(mErrorView, mParent.indexOfChild(mWebView) + 1);
        }
        mErrorView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
    }

    /** Passes the screen's lifecycle on to the WebView. */
    public final class WebLifeCycle {

        public void onPause() {
            mWebView.onPause();
        }

        public void onResume() {
            mWebView.onResume();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
    }

    /** Collects the options of one AgentWeb; createAgentWeb() creates it. */
    public static final class AgentBuilder {

        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private com.tencent.smtt.sdk.WebChromeClient mWebChromeClient;
        private IAgentWebSettings mSettings;
        private WebViewClient mWebViewClient;
        private PermissionInterceptor mPermissionInterceptor;
        private WebView mWebView;
        private int mErrorLayout;
        private int mErrorClickId = -1;
        private boolean mInterceptUnknownUrl;

        private AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** This stand-in shows no progress indicator. */
        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setWebChromeClient(com.tencent.smtt.sdk.WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            mPermissionInterceptor = permissionInterceptor;
            return this;
        }

        /** The WebView that is put into the parent with the parent's LayoutParams. */
        public AgentBuilder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        /** clickId -1: a click anywhere on the error layout reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutId, int clickId) {
            mErrorLayout = layoutId;
            mErrorClickId = clickId;
            return this;
        }

        /** Accepted for the call chain; this stand-in does no extra checks. */
        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        /** Accepted for the call chain; other apps are always opened directly. */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        /** Non-http(s) links are handed to the system instead of loading in the page. */
        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
