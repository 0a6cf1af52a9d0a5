package pdf.pdfreader.viewer.editor.free.feature.app_widget.helper

import base.BaseActivity
import settings.ShortcutPreferences

class RationaleResultHandler(
    private val path: String,
    private val activity: BaseActivity,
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
