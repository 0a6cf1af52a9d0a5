package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's settings: the eraser's size (dp, kept across starts), night mode and whether this
 * is the program's first run.
 */
public final class SettingsManager {
    private static SettingsManager instance;
    private final SharedPreferences prefs;
    public int eraserSize;

    private SettingsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("reader_settings", Context.MODE_PRIVATE);
        eraserSize = prefs.getInt("eraser_size", 30);
    }

    public static synchronized SettingsManager get(Context context) {
        if (instance == null) {
            instance = new SettingsManager(context);
        }
        return instance;
    }

    public void setEraserSize(int size) {
        eraserSize = size;
        prefs.edit().putInt("eraser_size", size).apply();
    }

    /** The program's night theme (the one its settings pick), as its other isNightMode(context) read it. */
    public boolean isNightMode(Context context) {
        return pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions.isDarkMode(context);
    }

    /** True until the first run has been marked done. */
    public boolean isFirstLaunch(Context context) {
        return prefs.getBoolean("first_launch", true);
    }
}
