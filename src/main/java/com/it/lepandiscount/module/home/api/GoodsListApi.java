/*
 * Request description for the paged goods list endpoint: size defaults to 20, while current and
 * platform stay 0 unless set, and each setter returns this so calls can be chained.
 */
package com.it.lepandiscount.module.home.api;

import com.hjq.http.config.IRequestApi;

public class GoodsListApi implements IRequestApi {
    private int size = 20;
    private int current;
    private int platform;

    public GoodsListApi setSize(int size) {
        this.size = size;
        return this;
    }

    public GoodsListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public GoodsListApi setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    @Override
    public String getApi() {
        return "/mall/rebate/goods/list";
    }
}
