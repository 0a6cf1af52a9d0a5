package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import ads.banner.AdManager
import app.ads4.FullAdHelper
import app.db.binding.AbstractStatementBinder
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import state.AppStateHolder
import tasks.IndexedTask

class ImageAdjustBackAction(
    val activity: ImageAdjustActivity
) : AbstractStatementBinder() {

    override fun prepare() {
        when (activity.turnPageModeIndex) {
            TurnPageMode.AddPages.ordinal -> {
                AppStateHolder.clearAll()
                AppStateHolder.pendingImages = null
                AdManager.removeBanner(activity)
                activity.finish()
            }
            else -> {
                AiSettings.resetGlobals()
                AppExecutors.getInstance().mainExecutor.execute(IndexedTask(2))
                FullAdHelper.showFullAd(
                    activity,
                    LaunchCallback(activity, 1)
                ) {
                    activity.callbackInvoked = true
                    Unit
                }
            }
        }
    }
}
