/*
 * Application subclass that runs first in the process. It records itself as the static instance,
 * initializes MMKV storage and configures EasyHttp with the app's server, response handler and a
 * header interceptor. ARouter starts only once the policy flag has been stored. Login and user
 * data live only in memory, so they are lost when the process ends. The interceptor reads
 * loginBackData on every request, so a login takes effect on the next request.
 */
package com.it.lepandiscount.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.http.EasyConfig;
import com.it.lepandiscount.module.common.api.LoginDataApi;
import com.it.lepandiscount.module.mine.api.UserDataApi;
import com.it.lepandiscount.net.RequestHandler;
import com.it.lepandiscount.net.RequestServer;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;

/**
 * Application entry. Holds the login and user data in memory and sets up storage and networking.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Null while logged out.
     */
    private LoginDataApi.LoginBackData loginBackData;
    private UserDataApi.UserData userData;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that getInstance is ready for callers such as XToastUtils.
        instance = this;
        // MMKV has to be initialized before defaultMMKV is read below and in BaseActivity's field
        // initializer.
        MMKV.initialize(this);

        EasyConfig.with(new OkHttpClient.Builder().build())
                .setServer(new RequestServer())
                .setHandler(new RequestHandler())
                // 登录后每个请求都带上 token
                .setInterceptor((api, headers) -> {
                    // While logged out no Authorization header is added; setLoginBackData(null)
                    // stops it on the next request.
                    if (loginBackData != null) {
                        headers.put("Authorization", loginBackData.getAccessToken());
                    }
                })
                .into();

        // Before the policy is agreed, SplashActivity starts the SDKs instead.
        if (MMKV.defaultMMKV().getBoolean("is_showed_agree_policy", false)) {
            initThirdSDK();
        }
    }

    /**
     * 初始化第三方SDK
     */
    public void initThirdSDK() {
        ARouter.init(this);
    }

    public LoginDataApi.LoginBackData getLoginBackData() {
        return loginBackData;
    }

    public void setLoginBackData(LoginDataApi.LoginBackData loginBackData) {
        this.loginBackData = loginBackData;
    }

    public UserDataApi.UserData getUserData() {
        return userData;
    }

    public void setUserData(UserDataApi.UserData userData) {
        this.userData = userData;
    }
}
