package pdf.pdfreader.viewer.editor.free.feature.app_widget.utils

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat

/** Whether the launcher takes a pinned home-screen shortcut from this app. */
enum class ShortcutPermissionState {
    ALLOW,
    ASK,
    DENY
}

/**
 * The launcher's answer for this app: pin requests are taken (ALLOW) or the launcher has no pin
 * support (DENY). A launcher that asks each time shows its own dialog on the request.
 */
fun Context.checkPermissionState(): ShortcutPermissionState =
    if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) ShortcutPermissionState.ALLOW else ShortcutPermissionState.DENY
