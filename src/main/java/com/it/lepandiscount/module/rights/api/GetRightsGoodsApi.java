/*
 * Supplies the relative request path that the HTTP client calls to fetch the rights goods list.
 */
package com.it.lepandiscount.module.rights.api;

import com.hjq.http.config.IRequestApi;

public class GetRightsGoodsApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/mall/virtual/goods/all";
    }
}
