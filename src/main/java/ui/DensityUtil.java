package ui;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/** Sizes in dp and the window's full-screen layout. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Lets the window draw under the status bar; the screen keeps its own spacer for it. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
