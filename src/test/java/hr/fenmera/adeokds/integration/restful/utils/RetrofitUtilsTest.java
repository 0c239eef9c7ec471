/*
 * Drives the request interceptor and error handler through a real RestAdapter whose client records
 * each request and then fails, and checks Gson round-tripping with JsonTypeAdapterFactory
 * registered.
 */
package hr.fenmera.adeokds.integration.restful.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hr.fenmera.adeokds.model.KDSDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.http.GET;

/**
 * The interceptor and error handler as a RestAdapter runs them, and Gson as CloudServiceClient
 * makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilsTest {

    interface Devices {
        @GET("/devices")
        Response list();
    }

    private final List<Request> sent = new ArrayList<>();
    /**
     * One shared instance lets the test check by identity that the error's cause is this
     * exception.
     */
    private final IOException down = new IOException("down");

    private RetrofitError callFailingServer() {
        Devices devices = new RestAdapter.Builder()
                .setEndpoint("http://localhost")
                .setRequestInterceptor(new RetrofitRequestInterceptor("kds", "secret"))
                .setErrorHandler(new RetrofitErrorHandler())
                .setClient(request -> {
                    sent.add(request);
                    // Retrofit wraps the IOException in a RetrofitError, passes it to
                    // RetrofitErrorHandler, and throws what the handler returns.
                    throw down;
                })
                .build().create(Devices.class);
        try {
            devices.list();
        } catch (RetrofitError e) {
            return e;
        }
        throw new AssertionError("the request did not fail");
    }

    @Test
    public void everyRequestCarriesBasicAuthorization() {
        callFailingServer();
        // The interceptor's header is the first one on the recorded request, encoded from the kds
        // and secret given above.
        assertEquals(new Header("Authorization", "Basic a2RzOnNlY3JldA=="), sent.get(0).getHeaders().get(0));
    }

    @Test
    public void failedRequestIsLoggedAndHandedBack() {
        RetrofitError error = callFailingServer();
        assertSame(down, error.getCause());
        // ShadowLog captures the Log.e call that LoggingUtil makes for the handler.
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag(RetrofitErrorHandler.TAG).get(0);
        assertEquals("Request failed URL=http://localhost/devices", logged.msg);
        assertSame(error, logged.throwable);
    }

    @Test
    public void gsonTurnsObjectsToJsonAndBack() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new JsonTypeAdapterFactory()).create();
        String json = gson.toJson(new KDSDevice("Kitchen", "127.0.0.1"));
        // Fields are written under their Java names in declaration order.
        assertEquals("{\"name\":\"Kitchen\",\"ipAddress\":\"127.0.0.1\"}", json);
        assertEquals("Kitchen", gson.fromJson(json, KDSDevice.class).getName());
        // The nullSafe wrapper reads JSON null as a null object.
        assertNull(gson.fromJson("null", KDSDevice.class));
    }
}
