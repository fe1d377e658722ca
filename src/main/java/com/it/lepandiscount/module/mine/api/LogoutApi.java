/*
 * Supplies the logout endpoint path for an EasyHttp request.
 */
package com.it.lepandiscount.module.mine.api;

import com.hjq.http.config.IRequestApi;

public class LogoutApi implements IRequestApi {
  @Override
  public String getApi() {
    return "/user/logout";
  }
}
