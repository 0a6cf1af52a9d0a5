package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import android.view.View
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/** Shows the PDF to image screen's bottom bar again once the guide has been posted (200 ms). */
class BottomLayoutShowRunnable(val target: Pdf2ImageBaseActivity) : Runnable {
    override fun run() {
                val activity = target
                if (!activity.isFinishingOrDestroyed()) {
                    activity.getBottomLayout()?.visibility = View.VISIBLE
                }
    }
}
