// Stand-in for JsBridge's BridgeHandler: native code the page can call by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** function is null when the page did not ask for an answer. */
    void handler(String data, CallBackFunction function);
}
