// Stand-in for AgentWeb's com.just.agentweb.WebCreator (library not served here).
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

/** Gives access to the web view AgentWeb created. */
public interface WebCreator {
    WebView getWebView();

    FrameLayout getWebParentLayout();
}
