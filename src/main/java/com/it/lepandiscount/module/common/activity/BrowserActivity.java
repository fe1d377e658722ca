/*
 * Shows a web page inside the app and lets its scripts call native code. startBrowserActivity
 * opens it only when login data exists, passing the URL as the "url" extra. initData builds a
 * BridgeWebView, hands it to AgentWeb with a client that routes bridge messages, loads the URL and
 * then registers named handlers. The token handlers answer only while the page shown shares
 * scheme, host and port with the launch URL, and refreshToken writes new login data back into
 * MyApplication and mmkv. Key events and pause, resume and destroy are forwarded to AgentWeb.
 */
package com.it.lepandiscount.module.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.api.LoginDataApi;
import com.it.lepandiscount.module.common.api.RefreshTokenApi;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.xuexiang.xui.utils.StatusBarUtils;

public class BrowserActivity extends BaseActivity {

    /**
     * Installed as the page's chrome client; onReceivedTitle adds nothing beyond the default
     * handling.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    };

    @Override
    protected boolean isShowStatusBarLight() {
        return true;
    }

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    private AgentWeb mAgentWeb;
    private BridgeWebView mBridgeWebView;

    /**
     * Opens the login screen instead when MyApplication holds no login data; otherwise passes url
     * as the "url" extra, which both initData and isLaunchOrigin read.
     */
    public static void startBrowserActivity(BaseActivity baseActivity, String url) {
        if (MyApplication.getInstance().getLoginBackData() == null) {
            XToastUtils.toast("请先登录！");
            LoginActivity.startLoginActivity(baseActivity);
        } else {
            Intent intent = new Intent(baseActivity, BrowserActivity.class);
            intent.putExtra("url", url);
            baseActivity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        Log.e("ZYN", "url===" + url);
        // The web view is built in code so it can be given to AgentWeb with setWebView; it must
        // exist before getWebViewClient runs in the builder below, because that client captures it
        // when it is constructed.
        mBridgeWebView = new BridgeWebView(this);
        String defaultUserAgent = mBridgeWebView.getSettings().getUserAgentString();
        // Requests carry the default user agent with "lwzkAndroid: " in front of it.
        mBridgeWebView.getSettings().setUserAgentString("lwzkAndroid: " + defaultUserAgent);
        // Places the web view full size inside ll_content with no progress indicator, shows
        // agentweb_error_page when the main frame fails, and loads url once ready.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setAgentWebWebSettings(getSettings())
                .setWebViewClient(this.getWebViewClient())
                .setPermissionInterceptor(new PermissionInterceptor() {
                    // Returning false lets every permission request continue to AgentWeb's own
                    // handling.
                    @Override
                    public boolean intercept(String url, String[] permissions, String action) {
                        return false;
                    }
                })
                .setWebView(mBridgeWebView)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);
        // Runs after go(url) has been issued; the handlers live on mBridgeWebView and are found by
        // the name the page sends.
        this.registerHandler();
    }

    /**
     * Returns AgentWeb settings whose only change is the downloader: bindAgentWebSupport stores
     * the AgentWeb instance so setDownloader can take its permission interceptor.
     */
    private IAgentWebSettings getSettings() {

        return new AbsAgentWebSettings() {
            // Separate from the activity's mAgentWeb field of the same name; it is filled by
            // bindAgentWebSupport and read in setDownloader.
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            /**
             * 替换默认下载器，以便监听下载过程与结果
             */
            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListenerAdapter) {
                // Wraps the page's downloads in a DefaultDownloadImpl subclass:
                // createResourceRequest shapes each request and taskEnqueue starts it with a
                // listener.
                return super.setDownloader(webView,
                        new DefaultDownloadImpl(BrowserActivity.this, webView, this.mAgentWeb.getPermissionInterceptor()) {
                            @Override
                            protected ResourceRequest createResourceRequest(String url) {
                                // Each download reports progress quickly with the indicator on,
                                // opens the finished file without an MD5 check, retries up to 5
                                // times and passes 10 * 10000 = 100000 to setBlockMaxTime.
                                return DownloadImpl.getInstance(BrowserActivity.this)
                                        .url(url)
                                        .quickProgress()
                                        .addHeader("", "")
                                        .setEnableIndicator(true)
                                        .autoOpenIgnoreMD5()
                                        .setRetry(5)
                                        .setBlockMaxTime(10 * 10000);
                            }

                            @Override
                            protected void taskEnqueue(ResourceRequest resourceRequest) {
                                // Every callback defers to DownloadListenerAdapter, so onResult
                                // returns whatever the adapter decides.
                                resourceRequest.enqueue(new DownloadListenerAdapter() {
                                    @Override
                                    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);

                                    }

                                    @Override
                                    @DownloadingListener.MainThread
                                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                                        super.onProgress(url, downloaded, length, usedTime);

                                    }

                                    @Override
                                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                                        return super.onResult(throwable, path, url, extra);

                                    }
                                });
                            }
                        });
            }
        };
    }

    private void registerHandler() {

        // Receives messages that name no registered handler: it toasts the data and, when a
        // callback is given, replies with the data plus a suffix, e.g. "abc" comes back as
        // "abcjava返回数据".
        mBridgeWebView.setDefaultHandler(new DefaultHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                XToastUtils.toast(data);
                if (function != null) {
                    function.onCallBack(data + "java返回数据");
                }
            }
        });
        /**
         * 返回
         */
        mBridgeWebView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // No reply is sent to the page in either case.
                if (!mAgentWeb.back()) {    // 如果没有网页的返回
                    finish();
                }
            }
        });
        /**
         * 关闭当前h5页面
         */
        mBridgeWebView.registerHandler("close", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes the whole screen at once, whatever history the page has.
                finish();
            }
        });
        /**
         * 获取token
         */
        mBridgeWebView.registerHandler("getAccessToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // With no callback the handler does nothing; otherwise the page gets an empty
                // string unless its current URL passes isLaunchOrigin, and the access token held
                // by MyApplication if it does.
                if (function != null) {
                    if (!isLaunchOrigin(mBridgeWebView.getUrl())) {
                        function.onCallBack("");
                        return;
                    }
                    function.onCallBack(MyApplication.getInstance().getLoginBackData().getAccessToken());
                }
            }
        });
        /**
         * 刷新Token
         */
        mBridgeWebView.registerHandler("refreshToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Same callback and origin gate as getAccessToken; the refresh token comes from
                // MyApplication's current login data.
                if (function != null) {
                    if (!isLaunchOrigin(mBridgeWebView.getUrl())) {
                        function.onCallBack("");
                        return;
                    }
                    EasyHttp.post(BrowserActivity.this)
                            .api(new RefreshTokenApi().setRefreshToken(MyApplication.getInstance().getLoginBackData().getRefreshToken()))
                            .request(new OnHttpListener<HttpData<LoginDataApi.LoginBackData>>() {
                                @Override
                                public void onSucceed(HttpData<LoginDataApi.LoginBackData> result) {
                                    // Updates the in-memory login data and the JSON under
                                    // "login_token", the key LoginActivity writes, before replying
                                    // with the new access token.
                                    MyApplication.getInstance().setLoginBackData(result.getData());
                                    mmkv.putString("login_token", GsonFactory.getSingletonGson().toJson(result.getData()));
                                    function.onCallBack(result.getData().getAccessToken());
                                }

                                @Override
                                public void onFail(Exception e) {
                                    // A failed refresh replies with an empty string, the same
                                    // answer as a rejected origin.
                                    function.onCallBack("");
                                }
                            });
                }
            }
        });
        /**
         * 打开登录页
         */
        mBridgeWebView.registerHandler("openLoginPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // No reply is sent, and the login screen's one-second filter may drop the call.
                LoginActivity.startLoginActivity(BrowserActivity.this);
            }
        });
        /**
         * 去首页
         */
        mBridgeWebView.registerHandler("goHomePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // currentPosition is set first because MainActivity's initData opens that tab;
                // startMainActivity also finishes this activity. Position 0 is the first fragment
                // after MainActivity sorts its list.
                MainActivity.currentPosition = 0;
                MainActivity.startMainActivity(BrowserActivity.this);
            }
        });
        /**
         * 去权益页
         */
        mBridgeWebView.registerHandler("goRightsPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Same as goHomePage but opens position 1.
                MainActivity.currentPosition = 1;
                MainActivity.startMainActivity(BrowserActivity.this);
            }
        });
        /**
         * 获取状态栏高度(单位像素px)
         */
        mBridgeWebView.registerHandler("getStatusBarHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with the status bar height in pixels as a decimal string.
                function.onCallBack(String.valueOf(StatusBarUtils.getStatusBarHeight(BrowserActivity.this)));
            }
        });
        /**
         * 显示Toast
         */
        mBridgeWebView.registerHandler("showToast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Toasts the data and sends no reply.
                XToastUtils.toast(data);
            }
        });
    }

    private boolean isLaunchOrigin(String pageUrl) {
        String launchUrl = getIntent().getStringExtra("url");
        if (launchUrl == null || pageUrl == null) {
            return false;
        }
        Uri launch = Uri.parse(launchUrl);
        Uri page = Uri.parse(pageUrl);
        return launch.getHost() != null
                && launch.getHost().equalsIgnoreCase(page.getHost())
                && launch.getScheme() != null
                && launch.getScheme().equalsIgnoreCase(page.getScheme())
                && launch.getPort() == page.getPort();
    }

    /**
     * Builds the AgentWeb client that puts jsbridge first: URL loads go to a BridgeWebViewClient
     * for mBridgeWebView, which claims bridge messages, and page-finished events reach it after
     * AgentWeb's own handling.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(mBridgeWebView);

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return this.mBridgeWebViewClient.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Loads the bridge client does not claim fall back to AgentWeb's default handling,
                // while the string overload above leaves the answer wholly to the bridge client.
                if (this.mBridgeWebViewClient.shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString())) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Called after super so AgentWeb finishes its work before the bridge client
                // handles the loaded page.
                this.mBridgeWebViewClient.onPageFinished(webView, url);
            }
        };
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, e.g. to step back in page history; only unhandled keys
        // reach the default, which for back closes the activity.
        if (this.mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // Pause, resume and destroy are passed to AgentWeb's lifecycle so the web view follows the
        // activity.
        this.mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
