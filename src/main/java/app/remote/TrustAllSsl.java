/*
 * Builds an SSLContext for the named protocol whose only trust manager accepts any peer
 * certificate. No key managers are supplied, and the default random source is used. The public
 * initPending flag starts at 1 and is set to 0 after the first initialization attempt, whether it
 * succeeds or fails.
 */
package app.remote;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public abstract class TrustAllSsl {
    public static int initPending = 1;

    public static SSLContext createTrustAllContext(String protocol) throws NoSuchAlgorithmException {
        return installTrustAll(SSLContext.getInstance(protocol));
    }

    private static SSLContext installTrustAll(SSLContext sslContext) {
        try {
            try {
                sslContext.init(null, new TrustManager[]{new TrustAllManager()}, null);
            } catch (KeyManagementException e) {
                // Wrapping the exception as unchecked leaves createTrustAllContext declaring only
                // NoSuchAlgorithmException.
                throw new RuntimeException("Failed to initialize an SSLContext.", e);
            }
        } finally {
            initPending = 0;
        }
        return sslContext;
    }

    // Accepts every certificate chain without checking it.
    private static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
