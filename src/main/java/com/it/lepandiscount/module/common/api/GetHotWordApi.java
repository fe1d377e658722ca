package com.it.lepandiscount.module.common.api;

import com.hjq.http.config.IRequestApi;

/**
 * Hot search words shown on the search screen.
 */
public class GetHotWordApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/mall/rebate/goods/hot/words";
    }

    /**
     * A hot word gets the highlighted background and the hot icon.
     */
    public static class HotWordDataBean {
        private String content;
        private boolean hot;

        public String getContent() {
            return content;
        }

        public boolean isHot() {
            return hot;
        }
    }
}
