/*
 * Gives each outgoing request an HTTP Basic Authorization header built from the username and
 * password fixed at construction.
 */
package hr.fenmera.adeokds.integration.restful.utils;

import android.util.Base64;

import retrofit.RequestInterceptor;

/**
 * Adds an HTTP Basic Authorization header to every request.
 */
public class RetrofitRequestInterceptor implements RequestInterceptor {

    private String username;
    private String password;

    public RetrofitRequestInterceptor(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public void intercept(RequestFacade request) {
        String credentials = username + ":" + password;
        // NO_WRAP keeps the Base64 text on one line, since a line break would end the header
        // value.
        request.addHeader("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
    }
}
