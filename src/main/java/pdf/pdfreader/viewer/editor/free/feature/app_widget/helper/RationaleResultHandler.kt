package pdf.pdfreader.viewer.editor.free.feature.app_widget.helper

import base.BaseActivity
import base.HostActivity
import settings.ShortcutPreferences

class RationaleResultHandler(
    private val path: String,
    private val activity: HostActivity,
    private val shortcutRationaleHelper: ShortcutRationaleHelper,
    private val appSettingPermissionIntroducer: PinShortcutResultHelper,
) {
    suspend operator fun invoke(isGranted: Boolean) {
        if (isGranted && !ShortcutPreferences.shortcutAddingDoNotAskAgain.value) {
            ShortcutHelper.tryInstallIcon(
                path, activity, shortcutRationaleHelper,
                appSettingPermissionIntroducer, null
            )
        }
    }
}
