package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The program's settings file: one SharedPreferences for the whole app, read and written by key.
 */
public final class PrefsHelper2 {
    private static PrefsHelper2 instance;

    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    private PrefsHelper2(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferences = prefs;
    }

    public static synchronized PrefsHelper2 getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper2(context.getApplicationContext());
        }
        return instance;
    }

    public static PrefsHelper2 get(Context context) {
        return getInstance(context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
