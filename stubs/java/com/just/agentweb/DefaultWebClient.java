// Stand-in for AgentWeb's DefaultWebClient: only its OpenOtherPageWays option is used.
package com.just.agentweb;

public final class DefaultWebClient {

    private DefaultWebClient() {
    }

    /** How links to other apps are opened; this stand-in opens them directly. */
    public enum OpenOtherPageWays {
        DERECT
    }
}
