// Stand-in for Alibaba Baichuan's AlibcTradeCallback: result of opening a shopping page.
package com.alibaba.alibcprotocol.callback;

public interface AlibcTradeCallback {

    void onSuccess(int code, Object result);

    void onFailure(int code, String msg);
}
