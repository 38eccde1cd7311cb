// Stand-in for AgentWeb's JsAccessEntrace (com.just.agentweb): calls a page's JavaScript function in the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public class JsAccessEntrace {
    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /** Calls the page's function with the given string arguments, quoted. */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
        for (int i = 0; params != null && i < params.length; i++) {
            if (i > 0) js.append(',');
            js.append('"').append(params[i] == null ? "" : params[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        webView.evaluateJavascript(js.append(')').toString().substring("javascript:".length()), null);
    }
}
