// Stand-in for AgentWeb's PermissionInterceptor: lets the app stop a permission-needing action.
package com.just.agentweb;

public interface PermissionInterceptor {

    /** Returns true to stop the action (e.g. "download") that needs the permissions. */
    boolean intercept(String url, String[] permissions, String action);
}
