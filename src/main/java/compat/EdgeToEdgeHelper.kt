package compat

import android.os.Build
import android.view.Window

/** Completes an edge-to-edge window: the system bars get no contrast scrim over the content. */
object EdgeToEdgeHelper {
    @JvmStatic
    fun applyToWindow(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
    }
}
