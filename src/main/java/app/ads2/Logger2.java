package app.ads2;

import android.util.Log;

/** The program's debug log. */
public final class Logger2 {
    public static final String TAG = "PdfReader";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }

    public static void logException(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }

    public static void d(String message, Throwable error) {
        Log.d(TAG, String.valueOf(message), error);
    }
}
