// Stand-in for EasyHttp: the request description an api class implements.
package com.hjq.http.config;

public interface IRequestApi {

    /** Path appended to the server host, e.g. "/user/info". */
    String getApi();
}
