// Stand-in for Alibaba Baichuan's AlibcLoginCallback: result of a sign-in or sign-out.
package com.alibaba.alibcprotocol.callback;

public interface AlibcLoginCallback {

    void onSuccess(String userId, String nickName);

    void onFailure(int code, String msg);
}
