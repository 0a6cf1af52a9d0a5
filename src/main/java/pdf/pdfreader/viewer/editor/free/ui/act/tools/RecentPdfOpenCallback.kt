package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.analytics.EventLogger
import app.db2.PdfPreviewCache
import app.ui.ConfirmDialog2
import kotlin.collections.i_2.k
import app.ads2.FileOpenLauncher
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

class RecentPdfOpenCallback(
    val activity: BaseOperatePDFActivity,
    val entity: PdfPreviewEntity,
    val position: Int
) : (ReaderPDFCore, Int) -> Unit {
    override fun invoke(core: ReaderPDFCore, pageCount: Int) {
        val a = activity
        a.getEntityList().firstOrNull { it.id == entity.id }?.apply {
            recent = 1
            recentDate = System.currentTimeMillis()
        }
        PdfPreviewCache.getInstance(a).syncPreviewState(entity)

        if (entity.isOtherBoolOne) {
            // Password-protected file: ask for the password before opening
            val passwordCallback = PasswordOpenCallback(a, entity, position, core)
            val cancelCallback = {
                EventLogger.logEventWithValue(a, k("", ""), k("", ""), a.getToolTag(), false)
            }
            val confirm = ConfirmDialog2(a, entity)
            confirm.listener = PasswordConfirmListener(confirm, core, entity, passwordCallback, cancelCallback)
            EventLogger.logEvent(a, k("LG8CbCtfO2gbbyBl", "78gzE5bU"),
                k("BW8gbAlfInNAZDhzWm93", "QjqOzRlN"), a.getToolTag(), false)
            confirm.show()
            a.loadingDialog7 = confirm
        } else {
            if (a.isActiveAndAlive()) {
                FileOpenLauncher.openPreviewWithCallback(
                    a,
                    entity.path, entity,
                    true, position, "",
                    a.routeFrom, null, null
                )
            }
            core.onDestroy()
        }
    }
}
