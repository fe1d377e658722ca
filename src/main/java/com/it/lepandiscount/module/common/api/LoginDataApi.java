/*
 * Describes the SMS login request to /user/login/sms, built with chainable setters for account,
 * SMS code, channel code and client. It also declares LoginBackData, a plain holder for the tokens
 * a login produces.
 */
package com.it.lepandiscount.module.common.api;

import com.hjq.http.config.IRequestApi;

public class LoginDataApi implements IRequestApi {
    private String account;
    /**
     * client starts at 1 and changes only through setClient.
     */
    private int client = 1;
    private String smsCode;
    private String channelCode;

    public LoginDataApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public LoginDataApi setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public LoginDataApi setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        return this;
    }

    public LoginDataApi setClient(int client) {
        this.client = client;
        return this;
    }

    @Override
    public String getApi() {
        return "/user/login/sms";
    }

    /**
     * Mutable holder for an access token, a refresh token and a last refresh time; its setters
     * store values as given and check nothing.
     */
    public static class LoginBackData {
        private String accessToken;
        private String refreshToken;
        private long lastRefreshTime;

        public long getLastRefreshTime() {
            return lastRefreshTime;
        }

        public void setLastRefreshTime(long lastRefreshTime) {
            this.lastRefreshTime = lastRefreshTime;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }
    }
}
