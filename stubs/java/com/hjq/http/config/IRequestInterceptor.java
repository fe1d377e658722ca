// Stand-in for EasyHttp: lets the app add headers to every request.
package com.hjq.http.config;

import java.util.Map;

public interface IRequestInterceptor {

    void interceptArguments(IRequestApi api, Map<String, String> headers);
}
