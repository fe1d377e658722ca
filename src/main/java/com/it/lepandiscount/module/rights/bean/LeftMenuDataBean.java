package com.it.lepandiscount.module.rights.bean;

import java.util.List;

/**
 * One group of rights goods: its title on the left menu and its goods on the right.
 */
public class LeftMenuDataBean {
    private String title;
    private List<RightMenuDataBean> goodsLists;

    public String getTitle() {
        return title;
    }

    public List<RightMenuDataBean> getGoodsLists() {
        return goodsLists;
    }
}
