/*
 * Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb; library not served by any
 * registry): may stop a page's permission request (location, camera, storage for downloads).
 */
package com.just.agentweb;

public interface PermissionInterceptor {
    /** Returns true to refuse the permissions the page at url asks for. */
    boolean intercept(String url, String[] permissions, String action);
}
