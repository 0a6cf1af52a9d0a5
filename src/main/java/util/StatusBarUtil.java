package util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;

/** The status bar's colour and icons, and the all-files access check. */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** True from Android 11 when the program has all-files access. */
    public static boolean isStorageManager() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager();
    }

    /** The bar in color, with dark icons when darkIcons. */
    public static void setStatusBar(Activity activity, boolean darkIcons, String color) {
        activity.getWindow().setStatusBarColor(Color.parseColor(color));
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A dark bar: light icons. */
    public static void setDarkStatusBar(Activity activity, String color) {
        setStatusBar(activity, false, color);
    }

    /** A light bar: dark icons. */
    public static void setLightStatusBar(Activity activity, String color) {
        setStatusBar(activity, true, color);
    }
}
