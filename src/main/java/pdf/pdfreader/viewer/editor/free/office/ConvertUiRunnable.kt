package pdf.pdfreader.viewer.editor.free.office

import android.view.View

/** The Word to PDF screen's convert state on the main thread: [kind] 1 a conversion starts, else it ended. */
class ConvertUiRunnable(val activity: Word2PDFConvertActivity, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            activity.progressBar.progress = 0
            activity.progressText.text = activity.getString(pdf.pdfreader.viewer.editor.free.R.string.word2pdf_converting, 0)
            activity.progressView.visibility = View.VISIBLE
        } else {
            activity.progressView.visibility = View.GONE
        }
        activity.updateConvertState()
    }
}
