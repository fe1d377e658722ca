// Stand-in for EasyHttp: when a cached answer is used.
package com.hjq.http.model;

public enum CacheMode {
    /** The last good body of the same request is used when the network fails. */
    USE_CACHE_AFTER_FAILURE
}
