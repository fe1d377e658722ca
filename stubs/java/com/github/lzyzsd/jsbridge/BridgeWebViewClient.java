// Stand-in for JsBridge's BridgeWebViewClient (X5 flavour): takes the page's bridge messages and injects the page's half of the bridge.
package com.github.lzyzsd.jsbridge;

import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The bridge between a page and a {@link BridgeWebView}.
 * <p>
 * Page to native: the page calls {@code WebViewJavascriptBridge.callHandler(handlerName, data, callback)},
 * which navigates a hidden iframe to
 * <pre>yy://message/ + encodeURIComponent(JSON.stringify({handlerName, data, callbackId}))</pre>
 * handlerName: the registered handler, or absent/unknown for the default handler; data: the handler's
 * data string (a non-string JSON value is passed as its JSON text); callbackId: present only when the
 * page waits for an answer, and then the handler gets a CallBackFunction (else null).
 * <p>
 * Native to page: the answer is run in the page with evaluateJavascript as
 * {@code WebViewJavascriptBridge._handleMessageFromNative({"responseId":callbackId,"responseData":data})},
 * which calls the page's callback with data. The page URL is left as it was.
 * <p>
 * {@link #BRIDGE_JS} defines window.WebViewJavascriptBridge and is put into each page when it finishes
 * loading; it then fires the document event "WebViewJavascriptBridgeReady".
 */
public class BridgeWebViewClient extends WebViewClient {

    public static final String MESSAGE_PREFIX = "yy://message/";

    public static final String BRIDGE_JS = "(function () {\n"
            + "    if (window.WebViewJavascriptBridge) { return; }\n"
            + "    var callbacks = {};\n"
            + "    var uniqueId = 1;\n"
            + "    window.WebViewJavascriptBridge = {\n"
            + "        callHandler: function (handlerName, data, callback) {\n"
            + "            var message = { handlerName: handlerName, data: data };\n"
            + "            if (callback) {\n"
            + "                message.callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();\n"
            + "                callbacks[message.callbackId] = callback;\n"
            + "            }\n"
            + "            var frame = document.createElement('iframe');\n"
            + "            frame.style.display = 'none';\n"
            + "            frame.src = '" + MESSAGE_PREFIX + "' + encodeURIComponent(JSON.stringify(message));\n"
            + "            document.documentElement.appendChild(frame);\n"
            + "            setTimeout(function () { frame.parentNode.removeChild(frame); }, 0);\n"
            + "        },\n"
            + "        _handleMessageFromNative: function (json) {\n"
            + "            var message = typeof json === 'string' ? JSON.parse(json) : json;\n"
            + "            var callback = callbacks[message.responseId];\n"
            + "            if (callback) {\n"
            + "                delete callbacks[message.responseId];\n"
            + "                callback(message.responseData);\n"
            + "            }\n"
            + "        }\n"
            + "    };\n"
            + "    document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));\n"
            + "})();";

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    /** Returns true for bridge messages, which are handled here; false for every other URL. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || !url.startsWith(MESSAGE_PREFIX)) {
            return false;
        }
        mWebView.handleMessage(Uri.decode(url.substring(MESSAGE_PREFIX.length())));
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(BRIDGE_JS, null);
    }
}
