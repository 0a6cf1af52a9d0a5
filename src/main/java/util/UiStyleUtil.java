package util;

import android.content.Context;

/** Which layout the reading screen uses: tools in a top bar, or in a bottom bar. */
public final class UiStyleUtil {
    private UiStyleUtil() {
    }

    /** The top-bar style, unless the bottom-bar style has been chosen. */
    public static boolean useTopToolbar(Context context) {
        return PrefsUtil.getInt(context, "preview_ui_style", 0) == 0;
    }
}
