package hr.fenmera.adeokds.integration.restful.utils;

import hr.fenmera.adeokds.util.LoggingUtil;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Logs a failed request and hands its RetrofitError back to the caller.
 */
public class RetrofitErrorHandler implements ErrorHandler {

    public static final String TAG = "RetrofitErrorHandler";

    @Override
    public Throwable handleError(RetrofitError cause) {
        LoggingUtil.e(TAG, "Request failed URL=" + cause.getUrl(), cause);
        return cause;
    }
}
