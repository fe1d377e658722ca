// Stand-in for JsBridge's BridgeWebView (X5 flavour): an X5 WebView holding the handlers the page can call.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler mDefaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    /** Receives messages that name no handler or an unregistered one. */
    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    /** Dispatches one page message: JSON {handlerName, data, callbackId}; a malformed one is dropped. */
    void handleMessage(String json) {
        JsonObject message;
        try {
            message = JsonParser.parseString(json).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return;
        }
        String handlerName = string(message.get("handlerName"));
        String callbackId = string(message.get("callbackId"));
        BridgeHandler handler = handlerName == null ? null : mHandlers.get(handlerName);
        if (handler == null) {
            handler = mDefaultHandler;
        }
        CallBackFunction function = callbackId == null ? null : data -> respond(callbackId, data);
        handler.handler(string(message.get("data")), function);
    }

    /** Passes the answer to the page's callback on the main thread, without changing the page URL. */
    private void respond(String callbackId, String data) {
        JsonObject response = new JsonObject();
        response.addProperty("responseId", callbackId);
        response.addProperty("responseData", data);
        String script = "WebViewJavascriptBridge._handleMessageFromNative(" + response + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mMainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /** A JSON string as itself, any other JSON value as its JSON text, absent or null as null. */
    private static String string(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
