/*
 * Lazily builds and caches a single Retrofit proxy for the cloud REST interface, configured from
 * Android resources: the endpoint, timeouts, login and certificate password. The first call to get
 * wires together a Gson converter, a request interceptor carrying the configured username and
 * password, an error handler, and a connection client that opens HTTPS with the bundled raw
 * certificate. Later calls return the cached proxy and ignore their context.
 */
package hr.fenmera.adeokds.integration.restful.client.cloud;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hr.fenmera.adeokds.R;
import hr.fenmera.adeokds.integration.restful.utils.JsonTypeAdapterFactory;
import hr.fenmera.adeokds.integration.restful.utils.RetrofitErrorHandler;
import hr.fenmera.adeokds.integration.restful.utils.RetrofitRequestInterceptor;
import hr.fenmera.adeokds.integration.restful.utils.RetrofitUrlConnectionClient;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class CloudServiceClient {

    /**
     * Shared cache of the proxy. It stays null until the first get call and is never reset, so
     * later resource changes take effect only in a new process.
     */
    private static ICloudServiceClient service;

    private CloudServiceClient() {

    }

    public static ICloudServiceClient get(Context context) {
        if (service == null) {
            String endpoint = context.getString(R.string.cloud_endpoint);

            // These integers are in seconds; RetrofitUrlConnectionClient converts them to
            // milliseconds each time it opens a connection.
            long httpConnectionTimeout = context.getResources().getInteger(R.integer.cloud_service_connection_timeout);
            long httpReadTimeout = context.getResources().getInteger(R.integer.cloud_service_read_timeout);
            String certificatePassword = context.getString(R.string.cloud_endpoint_certificate_auth_file_password);

            // The custom type adapter factory is registered here so that request and response
            // bodies are converted through it.
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new JsonTypeAdapterFactory()).create();

            RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(endpoint)
                    .setConverter(new GsonConverter(gson))
                    .setRequestInterceptor(new RetrofitRequestInterceptor(
                            context.getString(R.string.rest_authentication_username),
                            context.getString(R.string.rest_authentication_password)))
                    .setErrorHandler(new RetrofitErrorHandler())
                    .setClient(new RetrofitUrlConnectionClient(context, endpoint, httpConnectionTimeout,
                            httpReadTimeout, R.raw.cloud_certificate, certificatePassword));

            RestAdapter adapter = builder.build();

            // The adapter is already built, so dev builds raise logging from none to full
            // bodies here, after build.
            if (context.getResources().getBoolean(R.bool.is_dev)) {
                adapter.setLogLevel(RestAdapter.LogLevel.FULL);
            }

            // create returns a dynamic proxy whose method calls go through the adapter configured
            // above.
            service = adapter.create(ICloudServiceClient.class);
        }

        return service;
    }

}
