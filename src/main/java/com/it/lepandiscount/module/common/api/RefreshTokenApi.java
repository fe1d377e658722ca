/*
 * Describes the /user/login/token request, which carries one refresh token set through a setter
 * that returns this.
 */
package com.it.lepandiscount.module.common.api;

import com.hjq.http.config.IRequestApi;

public class RefreshTokenApi implements IRequestApi {
    private String refreshToken;

    public RefreshTokenApi setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    @Override
    public String getApi() {
        return "/user/login/token";
    }
}
