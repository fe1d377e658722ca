/*
 * Describes a goods search request to /user/send/login/sms's sibling path
 * /mall/rebate/goods/search. Paging, platform, keyword and sort values sit in private fields and
 * are filled through setters that each return this, so a caller can chain them while building the
 * request.
 */
package com.it.lepandiscount.module.common.api;

import com.hjq.http.config.IRequestApi;

public class GoodsSearchApi implements IRequestApi {
    /**
     * Page size starts at 20 unless setSize replaces it, while current, platform, sort and
     * sortType start at 0 until their setters run.
     */
    private int size=20;
    private int current;
    private int platform;
    private String keyword;
    private int sort;
    private int sortType;

    public GoodsSearchApi setSize(int size) {
        this.size = size;
        return this;
    }

    public GoodsSearchApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public GoodsSearchApi setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    public GoodsSearchApi setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public GoodsSearchApi setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public GoodsSearchApi setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    @Override
    public String getApi() {
        return "/mall/rebate/goods/search";
    }
}
