// Stand-in for alibcextend's TopAuth: grants a fresh random session key with no authorization service behind it.
package com.randy.alibcextend.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class TopAuth {

    private TopAuth() {
    }

    /** Reports onSuccess with a new random session key and auth code on the main thread. */
    public static void showAuthDialog(Activity activity, int icon, String appName, String appKey,
                                      AuthCallback callback) {
        String sessionKey = UUID.randomUUID().toString().replace("-", "");
        String authCode = UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(sessionKey, authCode));
    }
}
