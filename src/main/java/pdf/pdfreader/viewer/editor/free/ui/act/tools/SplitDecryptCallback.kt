package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.analytics.EventLogger
import app.telnonix.PasswordPresenter
import kotlin.collections.i_2.k
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import app.util.PdfUtils
import app.font.keys.FontKeys

class SplitDecryptCallback(
    val activity: BaseOperatePDFActivity,
    val entity: PdfPreviewEntity,
    val position: Int
): PasswordPresenter.ResultHandler {
    override fun onResult(pwd: List<DecryptContainer>) {
        pwd.firstOrNull()?.let {
            FontKeys.normalizeFontName(activity.routeFrom)?.let { c->
                EventLogger.logEvent(activity, k("",""), k("",""), c, false
                )
            }
            ReaderSplitPdfActivity.start(
                position,
                activity,FontKeys.normalizeFontName(activity.routeFrom)?:k("",""),
                activity.routeFrom,PdfUtils.copyEntityWithPath(it.newPath,entity),activity.routeParm)
            activity.finish()
        }
    }
}
