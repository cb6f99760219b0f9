// Stand-in for the unserved AgentWeb library (com.just.agentweb): base of the settings objects.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Turns on what the pages need (JavaScript for their bridges, DOM storage), then lets the
 * subclass add its own settings.
 */
public abstract class AbsAgentWebSettings {

    /**
     * Sets up a web view's settings before its first page loads.
     */
    void apply(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        onSettings(settings);
    }

    protected abstract void onSettings(WebSettings settings);
}
