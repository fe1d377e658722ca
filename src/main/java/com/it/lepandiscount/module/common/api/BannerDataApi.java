package com.it.lepandiscount.module.common.api;

import com.hjq.http.config.IRequestApi;

/**
 * Banner images for one place in the app, chosen by type. The setter returns this for chaining.
 */
public class BannerDataApi implements IRequestApi {
    private int type;

    public BannerDataApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "/mall/banner/list";
    }

    public static class BannerData {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
