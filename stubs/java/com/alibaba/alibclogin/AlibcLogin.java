// Stand-in for Alibaba Baichuan's AlibcLogin: a local Taobao session with no sign-in service behind it.
package com.alibaba.alibclogin;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;

public final class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private static final String USER_ID = "standin-user";
    private static final String NICK_NAME = "淘宝用户";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mLogin;

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return mLogin;
    }

    /** Signs in at once and reports onSuccess on the main thread. */
    public void showLogin(AlibcLoginCallback callback) {
        mLogin = true;
        mMainHandler.post(() -> callback.onSuccess(USER_ID, NICK_NAME));
    }

    /** Ends the session and reports onSuccess on the main thread. */
    public void logout(AlibcLoginCallback callback) {
        mLogin = false;
        mMainHandler.post(() -> callback.onSuccess(USER_ID, NICK_NAME));
    }
}
