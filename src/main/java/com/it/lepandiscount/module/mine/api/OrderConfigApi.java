/*
 * Supplies the order-center configuration list path for an EasyHttp request.
 */
package com.it.lepandiscount.module.mine.api;

import com.hjq.http.config.IRequestApi;

public class OrderConfigApi implements IRequestApi {
  @Override
  public String getApi() {
    return "/mall/order/center/conf/list";
  }
}
