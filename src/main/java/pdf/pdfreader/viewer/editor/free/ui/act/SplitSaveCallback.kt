package pdf.pdfreader.viewer.editor.free.ui.act

import app.db2.PdfPreviewCache
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** The split files are entered in the file list: the split screen shows them (SplitResultTask). */
class SplitSaveCallback(val activity: ReaderSplitPdfActivity) : PdfPreviewCache.ResultCallback {
    override fun onResult(list: java.util.ArrayList<PdfPreviewEntity>?) {
        activity.runOnUiThread(SplitResultTask(activity, list ?: ArrayList<PdfPreviewEntity>()))
    }
}
