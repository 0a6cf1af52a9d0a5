package pdf.pdfreader.viewer.editor.free.office

import android.view.View

/** Shows ([kind] 1) or hides the Word to PDF screen's loading view while the document is laid out. */
class Word2PdfShowLoadingRunnable(val activity: Word2PDFConvertActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.loadingView?.visibility = if (kind == 1) View.VISIBLE else View.GONE
    }
}
