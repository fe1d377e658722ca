/*
 * Request description for the /mall/rebate/goods/pdd/url endpoint; setGoodsId stores the goods id
 * and returns this for chaining.
 */
package com.it.lepandiscount.module.home.api;

import com.hjq.http.config.IRequestApi;

public class GetPddLinkApi implements IRequestApi {
    private String goodsId;

    public GetPddLinkApi setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    @Override
    public String getApi() {
        return "/mall/rebate/goods/pdd/url";
    }
}
