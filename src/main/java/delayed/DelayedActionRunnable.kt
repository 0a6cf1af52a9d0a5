package delayed

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * The image screens' delayed hide (uiDismissRunnable, kind 7): the counterpart of their delayed
 * show (UiActionRunnable 8, which brings the bottom bar in), it takes the bottom bar away while the
 * screen is alive.
 */
class DelayedActionRunnable(val activity: Pdf2ImageBaseActivity, val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishingOrDestroyed()) {
            activity.getBottomLayout()?.visibility = View.GONE
        }
    }
}
