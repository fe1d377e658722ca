// Stand-in for JsBridge's DefaultHandler: gets messages for no or an unknown handler name; ignores them.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
