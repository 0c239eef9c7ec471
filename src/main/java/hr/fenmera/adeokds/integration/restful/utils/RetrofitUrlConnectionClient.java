/*
 * Extends Retrofit's URL connection client so that each connection it opens gets the configured
 * connect and read timeouts. When the base URL starts with "https", the connection also gets an
 * SSL socket factory that ConnectionUtil builds from a raw certificate resource and its password.
 * Retrofit calls openConnection once per request, so the certificate stream is opened and the
 * factory is rebuilt for each request.
 */
package hr.fenmera.adeokds.integration.restful.utils;

import android.content.Context;

import hr.fenmera.adeokds.util.ConnectionUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

public class RetrofitUrlConnectionClient extends UrlConnectionClient {

    private Context context;
    private String url;
    /**
     * Raw resource id of the certificate. The four-argument constructor leaves it at 0 and leaves
     * the password null.
     */
    private int certResourceId;
    private String certPassword;

    /**
     * Both timeouts are held in seconds.
     */
    private long connectionTimeout;
    private long readTimeout;

    public RetrofitUrlConnectionClient(Context context, String url, long connectionTimeout, long readTimeout) {
        this.context = context;
        this.url = url;
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
    }

    public RetrofitUrlConnectionClient(Context context, String url, long connectionTimeout, long readTimeout,
                                       int certResourceId, String certPassword) {
        this.context = context;
        this.url = url;
        this.certResourceId = certResourceId;
        this.certPassword = certPassword;
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    protected HttpURLConnection openConnection(Request request) throws IOException {
        HttpURLConnection connection;
        // The choice follows the stored base URL, not the request's own URL, so with an "https"
        // endpoint every request goes through the HttpsURLConnection cast.
        if (url.startsWith("https")) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) super.openConnection(request);

            connection = httpsConnection;

            InputStream certInputStream = context.getResources().openRawResource(certResourceId);
            SSLSocketFactory sslSocketFactory = ConnectionUtil.getSSLSocketFactory(certPassword, certInputStream);

            httpsConnection.setSSLSocketFactory(sslSocketFactory);
        } else {
            connection = super.openConnection(request);
        }

        // Converts seconds to milliseconds for the URLConnection setters (for example, 30 becomes
        // 30000); intValue then narrows each value to int.
        Long connectionTimeoutMilis = TimeUnit.SECONDS.toMillis(connectionTimeout);
        Long readTimeoutMilis = TimeUnit.SECONDS.toMillis(readTimeout);

        connection.setConnectTimeout(connectionTimeoutMilis.intValue());
        connection.setReadTimeout(readTimeoutMilis.intValue());

        return connection;
    }
}
