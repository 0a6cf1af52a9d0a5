package pdf.pdfreader.viewer.editor.free.data

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity

/**
 * Posted once the OCR page picker's pages reached the grid ([kind] 6, OCRSelectPDFPageActivity and
 * TaskRunner's copy of that step): the loading sign that its loadingTask put up goes away.
 */
class DataDispatchRunnable(val activity: OCRSelectPDFPageActivity, val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.getBinding().loadingView.visibility = View.GONE
    }
}
