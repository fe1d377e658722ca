/*
 * Supplies the wallet statistics endpoint path for an EasyHttp request and declares WalletData,
 * the response body MineFragment reads.
 */
package com.it.lepandiscount.module.mine.api;

import com.hjq.http.config.IRequestApi;

public class WalletDataApi implements IRequestApi {
  @Override
  public String getApi() {
    return "/mall/rebate/wallet/statistics";
  }

  /**
   * Amounts are held as strings and shown as received; a field missing from the response stays
   * null.
   */
  public static class WalletData{

    private String money;
    private String totalMoney;
    private String waitMoney;

    public String getMoney() {
      return money;
    }

    public void setMoney(String money) {
      this.money = money;
    }

    public String getWaitMoney() {
      return waitMoney;
    }

    public void setWaitMoney(String waitMoney) {
      this.waitMoney = waitMoney;
    }

    public String getTotalMoney() {
      return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
      this.totalMoney = totalMoney;
    }
  }
}
