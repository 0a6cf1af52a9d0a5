/*
 * Keeps the reader settings as one JSON string in PrefsHelper2's SharedPreferences. getInstance
 * reads that string once into a static cached object, and save writes it back. Static helpers read
 * single boolean flags in the same store, and three of them are one-shot: consumeFirstRunFlag,
 * consumeRestoreFlag and checkAndShowPrompt overwrite the flag after reading it, so later calls
 * see the changed state. The mode helpers work from AppCompat's default night mode, and
 * checkAndShowPrompt logs an event the first time it runs with a non-negative mode.
 */
package settings;

import app.ads2.PrefsHelper;
import app.ads2.PrefsHelper2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.analytics.EventLogger;
import app.timer.AppFlags;

import codec.CounterHolder;

import kotlin.collections.i_2;

import org.json.JSONObject;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

public final class ReaderSettings {

    /**
     * Preference key under which save writes, and getInstance reads, the whole settings object as
     * one JSON string.
     */
    public static final String SETTINGS_KEY = i_2.k("", "");
    public static final String KEY_SECONDARY = i_2.k("", "");
    public static final String KEY_TERTIARY = i_2.k("", "");

    /**
     * These have no initializer here, so the static block below must assign each of them exactly
     * once.
     */
    public static final String KEY_FIRST_RUN;
    public static final String KEY_RESTORE;
    public static final String KEY_PROMPT_SHOWN;
    public static final String KEY_OPTION_O;
    public static final String KEY_OPTION_P;

    /** Whether the office reader's first-open guide is still to show (PrefsHelper). */
    public static final String KEY_SHOW_GUIDE = "office_show_guide";
    /** Whether the office reader's reflow guide is still to show (PrefsHelper2). */
    public static final String KEY_SHOW_REFLOW_GUIDE = "office_show_reflow_guide";

    /**
     * isTabletMode compares AppCompat's default night mode against MODE_DOUBLE.
     */
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;

    /**
     * Cached result of getInstance: it stays null until the first call, and later calls return the
     * same object whatever context they pass.
     */
    public static ReaderSettings instance = null;

    static {
        i_2.k("", "");
        KEY_FIRST_RUN = i_2.k("", "");
        KEY_RESTORE = i_2.k("", "");
        KEY_PROMPT_SHOWN = i_2.k("", "");
        KEY_OPTION_O = i_2.k("", "");
        KEY_OPTION_P = i_2.k("", "");
    }

    public boolean enabled;
    public boolean notificationsEnabled;
    public TextSize fontSize;
    public TextSize lineSpacing;
    public int dayLimit;
    public int nightLimit;
    public String label;
    public int color;

    /**
     * These defaults match the fallbacks getInstance passes to optBoolean and optInt, so a missing
     * JSON entry and a fresh object agree; for example dayLimit and nightLimit are both 7.
     */
    public ReaderSettings() {
        enabled = false;
        notificationsEnabled = true;
        dayLimit = 7;
        nightLimit = 7;
        label = "";
        fontSize = new TextSize();
        lineSpacing = new TextSize();
    }

    public static ReaderSettings getInstance(Context context) {
        if (instance == null) {
            Context ctx = context.getApplicationContext();
            ReaderSettings settings = new ReaderSettings();

            SharedPreferences p = PrefsHelper2.getInstance(ctx).prefs;
            // A null SharedPreferences is treated like an empty store, so the object keeps its
            // constructor defaults.
            String jsonStr = p == null ? "" : p.getString(SETTINGS_KEY, "");
            // Color gets its resource default before parsing, so it survives an empty string and
            // any failure thrown before the color entry is read.
            settings.color = ContextCompat.getColor(ctx, 2131100251);
            if (!TextUtils.isEmpty(jsonStr)) {
                // Fields are assigned one at a time, so if a step throws, those already read keep
                // their parsed values, the rest keep their defaults, and the object is still
                // cached.
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    settings.enabled = obj.optBoolean(i_2.k("", ""), false);
                    // The stored string goes through CounterHolder.parse, and its getSize result
                    // replaces the 14 set by TextSize's constructor.
                    settings.fontSize.size = CounterHolder.parse(obj.optString(i_2.k("", ""), "")).getSize();
                    settings.lineSpacing.size = CounterHolder.parse(obj.optString(i_2.k("", ""), "")).getSize();
                    settings.dayLimit = obj.optInt(i_2.k("", ""), 7);
                    settings.nightLimit = obj.optInt(i_2.k("", ""), 7);
                    settings.label = obj.optString(i_2.k("", ""), "");
                    settings.color = obj.optInt(i_2.k("", ""), ContextCompat.getColor(ctx, 2131100251));
                    settings.notificationsEnabled = obj.optBoolean(i_2.k("", ""), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            instance = settings;
        }
        return instance;
    }

    /** Where the user came back from (the recall's label), logged with the reopened document. */
    public String getRecallSource() {
        return label;
    }

    public static String getModeKey() {
        // The second argument to i_2.k is chosen only by isTabletMode.
        return i_2.k("", isTabletMode() ? "" : "");
    }

    public static boolean isTabletMode() {
        // True only when the default night mode equals 2, which AppCompatDelegate defines as
        // MODE_NIGHT_YES; any other value gives false.
        return AppCompatDelegate.getDefaultNightMode() == MODE_DOUBLE;
    }

    public static boolean checkAndShowPrompt(Context context) {
        int mode = AppCompatDelegate.getDefaultNightMode();
        i_2.k("", "");
        i_2.k("", "");

        // A negative mode returns false without touching the stored flag or logging, so the
        // one-time event waits until a call sees a non-negative mode.
        if (mode < 0) {
            i_2.k("", "");
            i_2.k("", "");
            return false;
        }

        // Any positive mode counts: for example 1 or 2 gives true, while 0 gives false.
        boolean isCapable = mode > 0;
        PrefsHelper2 prefs = PrefsHelper2.getInstance(context);
        if (prefs.getBoolean(KEY_PROMPT_SHOWN, false)) {
            return isCapable; // 已经提示过
        }
        // The flag is written before the event is logged, so later calls return early at the check
        // above even if logging throws.
        PrefsHelper2.getInstance(context).putBoolean(KEY_PROMPT_SHOWN, true);

        i_2.k("", "");
        i_2.k("", "");

        EventLogger.logEvent(
                context,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k(isCapable ? "" : "", isCapable ? "" : ""),
                false
        );
        return isCapable;
    }

    public static boolean consumeFirstRunFlag(Activity activity) {
        PrefsHelper2 prefs = PrefsHelper2.getInstance(activity);
        // The default is true, so on an empty store the first call returns true and writes false,
        // and every later call returns false.
        boolean isFirstRun = prefs.getBoolean(KEY_FIRST_RUN, true);
        if (isFirstRun) {
            PrefsHelper2.getInstance(activity).putBoolean(KEY_FIRST_RUN, false);
            return true;
        }
        return false;
    }

    /**
     * The stored flag is cleared whenever it was set, even when AppFlags.enabled makes the method
     * return false, so a true result can come at most once per set flag.
     */
    public static boolean consumeRestoreFlag(Context activity) {
        PrefsHelper2 prefs = PrefsHelper2.getInstance(activity);
        boolean shouldRestore = prefs.getBoolean(i_2.k("", ""), false);
        if (shouldRestore) {
            PrefsHelper2.getInstance(activity).putBoolean(i_2.k("", ""), false);
        }
        return shouldRestore && AppFlags.enabled;
    }

    public static void saveCount(int count) {
        // Uses the application instance instead of a caller context; when prefs is null the count
        // is dropped without notice.
        Context ctx = ReaderPdfApplication.getInstance();
        PrefsHelper2 prefs = PrefsHelper2.getInstance(ctx);
        String key = i_2.k("", "");
        SharedPreferences p = prefs.prefs;
        if (p != null) {
            // apply updates memory at once and writes to disk asynchronously, so the method
            // returns before the value is persisted.
            p.edit().putInt(key, count).apply();
        }
    }

    public static boolean isUpdateNeeded(Context context) {
        // Both conditions must hold: the stored flag, which counts as true when absent, and
        // PrefsHelper's long value below 51; for example a value of 51 returns false whatever the
        // flag.
        return PrefsHelper2.getInstance(context).getBoolean(i_2.k("", ""), true) &&
                PrefsHelper.getLongValue(context) < 51;
    }

    public void save(Context context) {
        try {
            // Entries mirror the ones getInstance reads back, and the size fields go through
            // CounterHolder.serialize so that CounterHolder.parse can restore them on load.
            JSONObject obj = new JSONObject();
            obj.put(i_2.k("", ""), enabled);
            obj.put(i_2.k("", ""), CounterHolder.serialize(fontSize));
            obj.put(i_2.k("", ""), CounterHolder.serialize(lineSpacing));
            obj.put(i_2.k("", ""), dayLimit);
            obj.put(i_2.k("", ""), nightLimit);
            obj.put(i_2.k("", ""), label);
            obj.put(i_2.k("", ""), color);
            obj.put(i_2.k("", ""), notificationsEnabled);

            PrefsHelper2 prefs = PrefsHelper2.getInstance(context);
            String key = SETTINGS_KEY;
            String value = obj.toString();
            SharedPreferences p = prefs.prefs;
            // With no SharedPreferences nothing is written and no error is reported; JSON
            // exceptions are only printed.
            if (p != null) {
                p.edit().putString(key, value).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
