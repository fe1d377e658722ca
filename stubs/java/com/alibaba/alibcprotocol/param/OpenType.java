// Stand-in for Alibaba Baichuan's OpenType: how a shopping page is opened.
package com.alibaba.alibcprotocol.param;

public enum OpenType {
    Native
}
