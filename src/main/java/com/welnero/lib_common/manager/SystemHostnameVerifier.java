/*
 * Accepts a host only when both hostname and session are non-null and HttpsURLConnection's default
 * verifier accepts them. A shared INSTANCE is provided.
 */
package com.welnero.lib_common.manager;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SystemHostnameVerifier implements HostnameVerifier {

    public static final SystemHostnameVerifier INSTANCE = new SystemHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // 使用系统默认的主机名校验
        return hostname != null && session != null
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
