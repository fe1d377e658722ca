// Stand-in for alibcextend's AuthCallback: result of the Taobao authorization.
package com.randy.alibcextend.auth;

public interface AuthCallback {

    void onSuccess(String sessionKey, String authCode);

    void onError(String code, String message);
}
