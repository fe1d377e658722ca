// Stand-in for AgentWeb's IAgentWebSettings: the settings AgentWeb applies to its WebView.
package com.just.agentweb;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

public interface IAgentWebSettings {

    /** Applies the basic WebView settings. */
    IAgentWebSettings toSetting(WebView webView);

    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
