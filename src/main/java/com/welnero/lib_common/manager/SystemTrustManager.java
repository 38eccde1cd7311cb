/*
 * An X509TrustManager that forwards client and server chain checks to the platform's default trust
 * manager. Before forwarding, it rejects a null or empty chain, an empty auth type, or a missing
 * platform manager.
 */
package com.welnero.lib_common.manager;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SystemTrustManager implements X509TrustManager {

    /**
     * Null if the factory fails or returns no X509 manager. In that case every check throws and no
     * issuers are reported.
     */
    private final X509TrustManager platform = platformTrustManager();

    // 取系统默认的证书校验器
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore loads the system's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    // The first X509TrustManager among those returned is used.
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    private X509TrustManager delegate(X509Certificate[] chain, String authType) throws CertificateException {
        // Throwing here rejects the chain outright instead of passing bad input on to the platform
        // manager.
        if (platform == null || chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
            throw new CertificateException("Untrusted certificate chain");
        }
        return platform;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate(chain, authType).checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate(chain, authType).checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null when there is no platform manager.
        return platform != null ? platform.getAcceptedIssuers() : new X509Certificate[0];
    }
}
