package pdf.pdfreader.viewer.editor.free.office

import app.debug.DebugLog
import lib.zj.office.pg.control.Presentation
import lib.zj.office.wp.control.Word
import app.ads2.AnalyticsLogger
import app.ads2.Logger2
import dialogs.GoToPageDialog

class PageJumpListener(val activity: Word2PDFConvertActivity, val documentType: Int) :
    GoToPageDialog.Listener {
    override fun onPageSelected(pageNo: Int) {
        AnalyticsLogger.logPageSelected(activity, activity.documentPath, false)
        when (documentType) {
            0 -> {
                val view = activity.officeSystem?.view
                val word = if (view is Word) view else null
                if (word != null) {
                    val wpPageView = word.pageRoot
                    if (wpPageView != null) {
                        val pageAttr = wpPageView.getChildAt(pageNo - 1)
                        if (pageAttr != null) {
                            word.scrollTo(0, (word.zoom * pageAttr.top).toInt())
                        }
                    }
                }
            }

            1 -> {
                val presentation = activity.officeSystem?.view
                val p = if (presentation is Presentation) presentation else null
                if (p != null) {
                    val printMode = p.printMode
                    try {
                        val pageTotal =
                            printMode.pageListView.model.total
                        if (pageNo > pageTotal || pageNo <= 0) {
                            activity.pageSelectDialog?.showPageError()
                            DebugLog.log("OfficeReaderActivity page not enough, current page = $pageTotal")
                            return
                        }
                        printMode.pageListView.setCurrentPageNumber(pageNo)
                        printMode.pageListView.requestLayout()
                    } catch (e: Exception) {
                        Logger2.log(e.toString())
                    }
                }
            }
        }
        activity.pageSelectDialog?.cancel()
    }

    override fun onCancel() {
        AnalyticsLogger.logPageDialogDismissed(activity, activity.documentPath, false)
    }
}
