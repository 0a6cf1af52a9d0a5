package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import app.analytics.EventLogger
import app.model.FileListItem
import app.pdf.preview.FileListAdapter
import app.pdfreader.bridge.helpers.TaggedCallback

/**
 * Opens the big-picture preview at the tapped item's page, carrying over whether the file came
 * from outside (the grid's isExternal) and the scan mode.
 */
internal class ConvertDoneHandler(
    val activity: Pdf2ImagePicPreviewActivity,
    private val adapter: FileListAdapter
) : (FileListItem, Int) -> Unit {
    override fun invoke(p1: FileListItem, p2: Int) {
        EventLogger.logEvent(
            activity,
            kotlin.collections.i_2.k("N29edjBydA==", "WpWXgNlg"),
            kotlin.collections.i_2.k("OjJeYwZuAmVFdDh2W2VBXzJsAWNr", "8TJ7itmK"),
            TaggedCallback.concatThree(activity.getFileType(), "_", activity.getEventSource()),
            false
        )
        Pdf2ImageBigPicPreviewActivity.start(
            activity,
            activity.pdfPreviewEntity,
            activity.filePath,
            adapter.isExternal,
            activity.getEventSource(),
            activity.password,
            p1.pageIndex,
            activity.isScanMode()
        )
    }
}
