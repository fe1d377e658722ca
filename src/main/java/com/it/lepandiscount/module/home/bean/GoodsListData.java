package com.it.lepandiscount.module.home.bean;

import java.util.List;

/**
 * One page of goods as returned by the goods list and search requests.
 */
public class GoodsListData {
    private List<GoodsDataBean> records;

    public List<GoodsDataBean> getRecords() {
        return records;
    }
}
