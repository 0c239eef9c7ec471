/*
 * Turns a password-protected PKCS12 stream into a TLS socket factory that sends its client
 * certificate and checks servers against the platform's default trust store.
 */
package hr.fenmera.adeokds.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class ConnectionUtil {

    /**
     * Builds a TLS socket factory that presents the client certificate of a PKCS12 stream and
     * trusts the platform's defaults. Closes the stream.
     */
    public static SSLSocketFactory getSSLSocketFactory(String password, InputStream certInputStream) throws IOException {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(certInputStream, password.toCharArray());

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password.toCharArray());

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null trust managers and a null random source select the platform defaults, so only
            // the client side is customized.
            sslContext.init(keyManagerFactory.getKeyManagers(), null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Wrapping lets callers handle key store, algorithm and wrong-key failures as the same
            // IOException as read errors.
            throw new IOException(e);
        } finally {
            certInputStream.close();
        }
    }
}
