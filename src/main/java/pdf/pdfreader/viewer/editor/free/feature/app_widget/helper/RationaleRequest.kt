package pdf.pdfreader.viewer.editor.free.feature.app_widget.helper

import analytics.WidgetShortcuts
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import app.analytics.EventLogger
import base.HostActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.activity.HomeScreenPermissionGuideActivity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.RationaleDialog
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.ShortcutType
import pdf.pdfreader.viewer.editor.free.feature.app_widget.utils.ShortcutPermissionState
import pdf.pdfreader.viewer.editor.free.feature.app_widget.utils.checkPermissionState

/**
 * Shown when the launcher took no shortcut: the rationale dialog (once at a time) leads to the
 * app's settings page, over which the guide shows where to allow it; back from there the shortcut is
 * tried again if the launcher now takes it.
 */
class RationaleRequest(
    private val shortcutRationaleHelper: ShortcutRationaleHelper,
    private val activity: HostActivity,
    private val appSettingPermissionIntroducer: PinShortcutResultHelper,
    private val path: String,
) {
    operator fun invoke() {
        if (shortcutRationaleHelper.dialog?.isShowing == true) return
        val dialog = RationaleDialog(activity, ShortcutType.ICON)
        dialog.onGoToSettings = {
            val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            val handler = RationaleResultHandler(path, activity, shortcutRationaleHelper, appSettingPermissionIntroducer)
            appSettingPermissionIntroducer.launchAppSettingFlow(details, Intent(Settings.ACTION_SETTINGS)) { opened ->
                // app.async.ActionCallback kind 2, copied (that file stays out of the build).
                if (opened) {
                    EventLogger.logEvent(activity, kotlin.collections.i_2.k("KGUfbTFzK2kbbg==", "H9S9r1Tl"),
                        kotlin.collections.i_2.k("O3UZcyhlKm0TdTpkEV82aDp3", "E64a9GhZ"), WidgetShortcuts.labelFor(dialog.type), false)
                    HomeScreenPermissionGuideActivity.start(activity, dialog.type)
                }
            }
                .onEach { handler(activity.checkPermissionState() == ShortcutPermissionState.ALLOW) }
                .launchIn(activity.lifecycleScope)
        }
        shortcutRationaleHelper.dialog = dialog
        dialog.show()
    }
}
