package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import ads.banner.AdManager
import app.dialog.Cancelable
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import state.AppStateHolder
import tasks.BackgroundTask

class ImageAdjustCallback(val activity: ImageAdjustActivity) : Cancelable {
    override fun cancel() {}

    override fun prepare() {
        AppExecutors.getInstance().ioExecutor.execute(BackgroundTask(2))
        AiSettings.resetGlobals()
        AdManager.showBanner(activity)
        activity.finish()
        AppStateHolder.clear()
    }

    fun getCurrentImage(): ImageItem? {
        return activity.imageViewModel.getCurrentImage()
    }
}
