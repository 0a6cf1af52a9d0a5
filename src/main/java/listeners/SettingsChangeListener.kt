package listeners

import android.app.Activity

/**
 * Told by ReaderPdfApplication.settingsObservable that the reader's settings changed. Kind 1 (a
 * tool screen) builds the screen again so that it shows the new settings.
 */
class SettingsChangeListener(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        if (kind == 1) {
            val activity = target as Activity
            if (!activity.isFinishing) {
                activity.runOnUiThread { activity.recreate() }
            }
        }
    }
}
