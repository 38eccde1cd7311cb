// Stand-in for AgentWeb's com.just.agentweb.JsInterfaceHolder (library not served here).
package com.just.agentweb;

import java.util.Map;

/** Exposes Java objects to the page's JavaScript (WebView.addJavascriptInterface). */
public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);

    JsInterfaceHolder addJavaObjects(Map<String, Object> objects);
}
