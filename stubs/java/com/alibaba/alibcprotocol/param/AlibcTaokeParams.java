// Stand-in for Alibaba Baichuan's AlibcTaokeParams: the affiliate pid (kept, not used by the stand-in).
package com.alibaba.alibcprotocol.param;

public class AlibcTaokeParams {

    private final String mPid;

    public AlibcTaokeParams(String pid) {
        mPid = pid;
    }
}
