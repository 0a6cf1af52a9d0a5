package compat;

import android.view.WindowManager;

/** Window attributes of Android 9 and later. */
public final class WindowLayoutHelper {
    private WindowLayoutHelper() {
    }

    /** Lets the window draw into the display cutout on every edge (the full-screen windows). */
    public static void setCutoutModeAlways(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    /** Lets the window draw into the display cutout along the short edges. */
    public static void updateLayoutParams(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
