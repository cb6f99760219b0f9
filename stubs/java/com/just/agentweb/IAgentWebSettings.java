// Stand-in for the unserved AgentWeb library (com.just.agentweb): the settings a web view is set up with.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * Sets up a web view's settings before its first page loads.
 */
public interface IAgentWebSettings {

    void apply(WebView webView);
}
