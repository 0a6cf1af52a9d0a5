package app.pdf.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads2.PrefsHelper2;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

/**
 * Reads the program's configuration values (the ad, share-limit and feature switches) from the
 * app's settings file; a key that was never set gives the caller's default.
 */
public final class PrefsReader {
    private PrefsReader() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PrefsHelper2.getInstance(context).prefs;
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences(ReaderPdfApplication.getAppContext()).getString(key, defaultValue);
    }

    public static String getStringPref(String key, String defaultValue) {
        String value = getString(key, defaultValue);
        return value != null ? value : defaultValue;
    }

    /** The value under [key] as a number; [defaultValue] when it is not set or not a number. */
    public static int getInt(Context context, String group, String key, int defaultValue) {
        String value = getPreferences(context).getString(key, null);
        if (value == null || value.isEmpty()) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
