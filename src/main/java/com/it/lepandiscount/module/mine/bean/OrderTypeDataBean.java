package com.it.lepandiscount.module.mine.bean;

/**
 * One entry of the order grid on the Mine tab; link is the page it opens.
 */
public class OrderTypeDataBean {
    private String icon;
    private String title;
    private String link;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
