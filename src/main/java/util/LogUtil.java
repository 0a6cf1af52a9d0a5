package util;

import android.util.Log;

/** The program's debug log. */
public final class LogUtil {
    private static final String TAG = "PdfReader";

    private LogUtil() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
