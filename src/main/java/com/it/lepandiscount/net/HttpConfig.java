/*
 * Holds the API domain, the H5 domain and the full addresses of H5 pages. Each page address is the
 * H5 domain plus a path, for example WALLET_URL becomes H5_URL followed by "/createWithdrawal".
 * All are compile-time constants, so classes using them keep the values they were compiled with.
 */
package com.it.lepandiscount.net;

public class HttpConfig {

    //API接口域名
    public static final String API_URL = "https://api.shop.example";
    //H5页面域名
    public static final String H5_URL = "https://h5.shop.example";
    //红包调起页地址
    public static final String REDPACK_URL = "https://h5.shop.example";
    //我的钱包
    public static final String WALLET_URL = H5_URL + "/createWithdrawal";
    //钱包设置
    public static final String WITHDRAWAL_SETTINGS_URL = H5_URL + "/withdrawalMethod";
    //关于我们
    public static final String ABOUT_US_URL = H5_URL + "/systemSettings/aboutUs";
    //在线客服
    public static final String CUSTOMER_SERVICE_URL = H5_URL + "/customerService";
    //隐私协议
    public static final String PRIVACY_AGREEMENT_URL = H5_URL + "/systemSettings/privacyAgreement";
    //用户协议
    public static final String USER_AGREEMENT_URL = H5_URL + "/systemSettings/userAgreement";
    //权益详情
    public static final String RIGHTS_DETAIL_URL = H5_URL + "/equity/equityDetails";
    //VIP会员充值
    public static final String OPEN_VIP_URL = H5_URL + "/vipMember/equityUpgrade";
}
