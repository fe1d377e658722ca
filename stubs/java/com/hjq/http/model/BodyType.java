// Stand-in for EasyHttp: how a POST body is sent (only JSON here).
package com.hjq.http.model;

public enum BodyType {
    JSON
}
