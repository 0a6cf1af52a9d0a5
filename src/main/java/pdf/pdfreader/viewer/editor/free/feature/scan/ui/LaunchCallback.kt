package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import ads.banner.AdManager

/** Run once the full-screen ad shown on leaving the adjust screen is closed (kind 1): the screen goes. */
class LaunchCallback(val activity: ImageAdjustActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                AdManager.removeBanner(activity)
                activity.finish()
            }
        }
        return Unit
    }
}
