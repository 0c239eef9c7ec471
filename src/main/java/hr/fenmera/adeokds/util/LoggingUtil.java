/*
 * Forwards error messages and their throwable to Android's Log.e.
 */
package hr.fenmera.adeokds.util;

import android.util.Log;

public class LoggingUtil {

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
