package app.ui

import app.telnonix.PasswordPresenter
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity

/**
 * Callbacks of several screens, selected by [kind] and run against [first] and [second].
 * Kind 6 is the compress tool's answer to its file check (the page count is not used): a locked
 * file is unlocked through [PasswordPresenter] first, then the compress screen opens with the
 * password that opened it.
 */
class ViewActionHandler3(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        else -> {
            val entity = first as PdfPreviewEntity
            val activity = second as BaseOperatePDFActivity
            if (entity.isOtherBoolOne) {
                PasswordPresenter(activity, listOf(entity), object : PasswordPresenter.ResultHandler {
                    override fun onResult(decryptedContainers: List<DecryptContainer>) {
                        decryptedContainers.firstOrNull()?.let {
                            CompressPdfActivity.start(activity, entity, activity.routeFrom, it.password, activity.routeParm)
                        }
                    }
                }).startDecrypt()
            } else {
                CompressPdfActivity.start(activity, entity, activity.routeFrom, null, activity.routeParm)
            }
            Unit
        }
    }
}
