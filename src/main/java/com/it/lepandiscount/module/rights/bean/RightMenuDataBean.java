package com.it.lepandiscount.module.rights.bean;

/**
 * One rights goods item; id is used in the detail page's address.
 */
public class RightMenuDataBean {
    private String id;
    private String icon;
    private String title;
    private String topic;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }
}
