// Stand-in for Alibaba Baichuan's AlibcShowParams: how a shopping page is shown (kept, not used by the stand-in).
package com.alibaba.alibcprotocol.param;

public class AlibcShowParams {

    private String mBackUrl;
    private OpenType mOpenType;

    public void setBackUrl(String backUrl) {
        mBackUrl = backUrl;
    }

    public void setOpenType(OpenType openType) {
        mOpenType = openType;
    }
}
