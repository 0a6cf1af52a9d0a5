package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

/** The program's own preferences file. */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("pdf_reader_prefs", Context.MODE_PRIVATE);
    }

    /** The preferences file itself, for callers that write several values in one edit. */
    public static SharedPreferences getPrefs(Context context) {
        return prefs(context);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    /** Whether the reader has once been opened with the storage permission held. */
    public static boolean isPreviewPermissionSaved() {
        return prefs(ReaderPdfApplication.getContext()).getBoolean("has_permission_preview_pdf", false);
    }

    /** Whether the user has earned a reward that spares them ads (a rewarded ad seen). */
    public static boolean isRewarded(Context context) {
        return prefs(context).getBoolean("rewarded", false);
    }

    /**
     * The saved search position. With value null it is read: "page,box,count" gives those three
     * numbers, an empty or unreadable value gives null. Any other value is stored and then read.
     */
    public static long[] searchPosition(Context context, String value) {
        if (value != null) {
            prefs(context).edit().putString("search_position", value).apply();
        }
        String saved = prefs(context).getString("search_position", "");
        if (TextUtils.isEmpty(saved)) {
            return null;
        }
        String[] parts = saved.split(",");
        long[] position = new long[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                position[i] = Long.parseLong(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return position;
    }
}
