package pdf.pdfreader.viewer.editor.free.office

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** The Word to PDF conversion is saved ([kind] 0): its PDFs are kept and the progress goes. */
class PostConvertTask(
    val kind: Int,
    val activity: Word2PDFConvertActivity,
    val list: ArrayList<PdfPreviewEntity>
) : Runnable {
    override fun run() {
        if (kind == 0) {
            activity.recentList = list
            activity.convertTask = null
        }
        ConvertUiRunnable(activity, 0).run()
    }
}
