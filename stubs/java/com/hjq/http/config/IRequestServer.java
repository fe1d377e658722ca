// Stand-in for EasyHttp: where requests go and how they are sent.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

public interface IRequestServer {

    String getHost();

    BodyType getType();

    CacheMode getMode();
}
