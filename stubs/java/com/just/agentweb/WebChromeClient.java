// Stand-in for AgentWeb's WebChromeClient (X5 flavour): the chrome client the app subclasses.
package com.just.agentweb;

public class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
}
