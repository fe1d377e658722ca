/*
 * Request description for the /mall/rebate/goods/tb/auth endpoint, carrying a session key set
 * through the chainable setSessionKey.
 */
package com.it.lepandiscount.module.home.api;

import com.hjq.http.config.IRequestApi;

public class TbTokenAccessApi implements IRequestApi {
    private String sessionKey;

    public TbTokenAccessApi setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        return this;
    }

    @Override
    public String getApi() {
        return "/mall/rebate/goods/tb/auth";
    }
}
