// Stand-in for AgentWeb's com.just.agentweb.IAgentWebSettings (library not served here).
package com.just.agentweb;

import android.webkit.WebSettings;

/** The settings of AgentWeb's web view. */
public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
