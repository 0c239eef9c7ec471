/*
 * Checks RetrofitUrlConnectionClient against a local HTTPS server that rejects handshakes without
 * a client certificate. The server key and the JVM default trust store both come from the PKCS12
 * file the app ships as a raw resource, so each side can verify the other. A plain-HTTP case
 * checks connection type and timeout conversion without a server.
 */
package hr.fenmera.adeokds.integration.restful.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import hr.fenmera.adeokds.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.client.Request;

/**
 * Runs against a local https server that needs a client certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitUrlConnectionClientTest {

    /**
     * Path relative to the test's working directory; the same file is packaged as
     * R.raw.cloud_certificate, which the client loads.
     */
    private static final String CERTIFICATE = "src/main/res/raw/cloud_certificate.p12";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read from the app's string resources so server and client unlock the key with the same
     * password.
     */
    private final String password = context.getString(R.string.cloud_endpoint_certificate_auth_file_password);
    private HttpsServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Both sides trust the platform's defaults: here, the app's own certificate.
        System.setProperty("javax.net.ssl.trustStore", CERTIFICATE);
        System.setProperty("javax.net.ssl.trustStorePassword", password);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream(CERTIFICATE), password.toCharArray());
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password.toCharArray());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagerFactory.getKeyManagers(), null, null);

        // Port 0 lets the system pick a free port; the real one is read back to build the URL.
        server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters parameters = getSSLContext().getDefaultSSLParameters();
                // Requiring client auth makes the handshake fail unless the client presents a
                // certificate.
                parameters.setNeedClientAuth(true);
                params.setSSLParameters(parameters);
            }
        });
        server.createContext("/", exchange -> {
            // A length of -1 sends no body; closing the exchange finishes the response.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "https://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the properties keeps the trust store from leaking into later tests in the same
        // JVM.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    @Test
    public void httpsRequestCarriesTheClientCertificate() throws IOException {
        RetrofitUrlConnectionClient client = new RetrofitUrlConnectionClient(context, url, 30, 60,
                R.raw.cloud_certificate, password);
        assertEquals(200, client.execute(new Request("GET", url, null, null)).getStatus());
    }

    @Test(expected = IOException.class)
    public void wrongCertificatePasswordFails() throws IOException {
        // The client is expected to surface the bad certificate password as an IOException.
        new RetrofitUrlConnectionClient(context, url, 30, 60, R.raw.cloud_certificate, "wrong")
                .execute(new Request("GET", url, null, null));
    }

    @Test
    public void httpEndpointGetsPlainConnectionWithTimeoutsInMilliseconds() throws IOException {
        String httpUrl = "http://localhost/";
        // Only the connection's type and timeouts are read, so the request is never sent; the 7
        // and 9 seconds passed in must come back as 7000 and 9000 ms.
        HttpURLConnection connection = new RetrofitUrlConnectionClient(context, httpUrl, 7, 9)
                .openConnection(new Request("GET", httpUrl, null, null));
        assertFalse(connection instanceof HttpsURLConnection);
        assertEquals(7000, connection.getConnectTimeout());
        assertEquals(9000, connection.getReadTimeout());
    }
}
