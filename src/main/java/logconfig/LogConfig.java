package logconfig;

import android.util.Log;

/** The level at which the app's debug log lines (app.debug.DebugLog) are written. */
public final class LogConfig {
    public static int level = Log.DEBUG;

    private LogConfig() {
    }
}
