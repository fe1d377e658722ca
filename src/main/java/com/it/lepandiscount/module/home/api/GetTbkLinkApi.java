/*
 * Request description for the /mall/rebate/goods/tb/url endpoint; setGoodsId stores the goods id
 * and returns this for chaining.
 */
package com.it.lepandiscount.module.home.api;

import com.hjq.http.config.IRequestApi;

public class GetTbkLinkApi implements IRequestApi {
    private String goodsId;

    public GetTbkLinkApi setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    @Override
    public String getApi() {
        return "/mall/rebate/goods/tb/url";
    }
}
