/*
 * Describes a request to /user/send/login/sms that carries one account value, set through a setter
 * that returns this for chaining.
 */
package com.it.lepandiscount.module.common.api;

import com.hjq.http.config.IRequestApi;

public class GetVerifyCodeApi implements IRequestApi {
    private String account;

    public GetVerifyCodeApi setAccount(String account) {
        this.account = account;
        return this;
    }

    @Override
    public String getApi() {
        return "/user/send/login/sms";
    }
}
