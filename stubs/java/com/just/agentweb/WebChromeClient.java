// Stand-in for the unserved AgentWeb library (com.just.agentweb): the chrome client the app hands to the web view.
package com.just.agentweb;

/**
 * A plain android.webkit.WebChromeClient; the web view gets it as its chrome client.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
