package com.it.lepandiscount.module.common.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * Category entries of one kind, chosen by type. The setter returns this for chaining.
 */
public class CategoryDataApi implements IRequestApi {
    private int type;

    public CategoryDataApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "/mall/category/list";
    }

    /**
     * Serializable because pages of categories travel in fragment arguments. A url starting with
     * "/" is a router path, anything else a web page.
     */
    public static class CategoryDataBean implements Serializable {
        private String title;
        private String icon;
        private String topic;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getTopic() {
            return topic;
        }

        public String getUrl() {
            return url;
        }
    }
}
