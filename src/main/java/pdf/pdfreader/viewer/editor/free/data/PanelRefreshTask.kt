package pdf.pdfreader.viewer.editor.free.data

import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive

/**
 * Kind 10, posted to the adjust screen's main handler once the pages whose pictures are gone got
 * their filters reset (ImageAdjustRunnable 2, after the AI filter was given up): every page and
 * the thumbnails are drawn anew with their filters.
 */
class PanelRefreshTask(val activity: ImageAdjustActivity, val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isAlive()) return
        for (position in 0 until activity.adjustAdapter.itemCount) {
            activity.refreshPage(position)
        }
        activity.refreshThumbs()
    }
}
