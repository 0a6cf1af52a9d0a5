/*
 * Dialog base that lays its window out edge to edge and hides the system bars. applyFullscreen
 * clears the status bar colour and extends into short-edge display cutouts on API 28 and later. It
 * then sets system UI visibility flags, also using WindowInsetsController on API 30 and later, and
 * does nothing while the window is null. setupFullscreen is a static helper for any window: it
 * sets one visibility value and installs a SystemUiVisibilityListener that reapplies its own value
 * on every change.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;


import app.timer.DimensionConstants;

public abstract class FullscreenDialog extends Dialog {
    public FullscreenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static void setupFullscreen(Window window) {
        window.getDecorView().setSystemUiVisibility(2);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(window));
    }

    public final void applyFullscreen() {
        Window window = getWindow();
        if (window != null) {
            int value = DimensionConstants.value;
            int i = Build.VERSION.SDK_INT;
            // Applied first, so this value stays in effect if the guarded block below throws
            // before its own setSystemUiVisibility call.
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // layoutInDisplayCutoutMode exists only from API 28, so older versions keep the
            // default attributes.
            if (i >= 28) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(attributes);
            // Any Throwable from the inset-controller or visibility calls is swallowed, leaving
            // the settings made above.
            try {
                int flags;
                if (i >= 30) {
                    WindowInsetsController windowInsetsController = window.getDecorView().getWindowInsetsController();
                    if (windowInsetsController != null) {
                        windowInsetsController.hide(WindowInsets.Type.statusBars());
                        windowInsetsController.hide(WindowInsets.Type.navigationBars());
                        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    }
                    flags = 256;
                } else {
                    flags = 4870;
                }
                // Below API 30 this gives 4870 | 0x1404 = 5894, the same value
                // SystemUiVisibilityListener reapplies; on API 30 and later it gives 256 | 0x1404
                // = 5380.
                int visibility = flags | 0x1404;
                window.getDecorView().setSystemUiVisibility(visibility);
            } catch (Throwable th) {
            }
        }
    }
}
