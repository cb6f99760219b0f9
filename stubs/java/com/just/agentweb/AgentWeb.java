// Stand-in for the unserved AgentWeb library (com.just.agentweb): a WebView put into the caller's layout, the members the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

/**
 * A web view placed in a parent view. Built with with(...), set up, then go(url) loads the page.
 */
public class AgentWeb {

    private static final String TAG = "AgentWeb";

    public enum SecurityType {
        /**
         * Only objects with at least one @JavascriptInterface method may be added to the page.
         */
        STRICT_CHECK
    }

    private final WebView webView;
    private final SecurityType securityType;
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();
    private final JsAccessEntrace jsAccessEntrace = new JsAccessEntrace();
    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();

    private AgentWeb(WebView webView, SecurityType securityType) {
        this.webView = webView;
        this.securityType = securityType;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    /**
     * Goes one page back in the web view's history; false when there is none.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public class WebLifeCycle {

        /**
         * Stops the page, takes the web view out of its parent and releases it.
         */
        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public class JsAccessEntrace {

        /**
         * Calls the page's JavaScript function with the given strings as its arguments.
         */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append(jsString(params[i]));
            }
            js.append(')');
            Runnable call = () -> webView.evaluateJavascript(js.toString(), null);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                call.run();
            } else {
                webView.post(call);
            }
        }
    }

    public class JsInterfaceHolder {

        /**
         * Makes the object's @JavascriptInterface methods callable from the page as name.method().
         */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (securityType == SecurityType.STRICT_CHECK && !hasJsMethods(object)) {
                Log.w(TAG, "refused " + name + ": no @JavascriptInterface method");
                return this;
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    private static boolean hasJsMethods(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A JavaScript string literal; null gives null.
     */
    private static String jsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder("'");
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\'': out.append("\\'"); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                default: out.append(c);
            }
        }
        return out.append('\'').toString();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private SecurityType securityType;
        private AbsAgentWebSettings settings;
        private android.webkit.WebChromeClient chromeClient;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * No loading indicator is shown (this stand-in draws none anyway).
         */
        public Builder closeIndicator() {
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public Builder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /**
         * Links with a scheme no page can be loaded for are opened by an app that handles them,
         * or else dropped instead of showing an error page (every web view here does so).
         */
        public Builder interceptUnkownUrl() {
            return this;
        }

        public Builder setWebChromeClient(android.webkit.WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        /**
         * Makes the web view, sets it up and puts it into the parent.
         */
        public Prepared createAgentWeb() {
            WebView webView = new WebView(activity);
            if (settings != null) {
                settings.apply(webView);
            }
            webView.setWebViewClient(new LinkClient());
            if (chromeClient != null) {
                webView.setWebChromeClient(chromeClient);
            }
            parent.addView(webView, layoutParams);
            return new Prepared(new AgentWeb(webView, securityType));
        }
    }

    public static class Prepared {
        private final AgentWeb agentWeb;

        private Prepared(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public Prepared ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    /**
     * Loads web pages in the view itself; other schemes go to an app that handles them, or are
     * dropped when none does.
     */
    private static class LinkClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handle(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handle(view, Uri.parse(url));
        }

        private boolean handle(WebView view, Uri uri) {
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
            switch (scheme) {
                case "http":
                case "https":
                case "file":
                case "about":
                case "data":
                case "javascript":
                    return false;
                default:
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "no app opens " + uri);
                    }
                    return true;
            }
        }
    }
}
