package com.it.lepandiscount.net;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

/**
 * Default host, body type and cache mode for requests.
 */
public class RequestServer implements IRequestServer {

    @Override
    public String getHost() {
        // 请求根路径; the system property "lepandiscount.api.url" points the app at another server
        return System.getProperty("lepandiscount.api.url", HttpConfig.API_URL);
    }

    @Override
    public BodyType getType() {
        // json 提交
        return BodyType.JSON;
    }

    @Override
    public CacheMode getMode() {
        // 请求失败后读取缓存
        return CacheMode.USE_CACHE_AFTER_FAILURE;
    }
}
