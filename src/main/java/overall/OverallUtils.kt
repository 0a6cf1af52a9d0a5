package overall

import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity

/** What the office AI reader restores from the record stored with a file before the document is laid out. */
object OverallUtils {
    /** The page count stored with the file is known at once: the page strip gets that many pages. */
    @JvmStatic
    fun applyPosition(activity: OfficeAIReaderActivity, pageCount: Int) {
        activity.updatePageCount(pageCount)
    }
}
