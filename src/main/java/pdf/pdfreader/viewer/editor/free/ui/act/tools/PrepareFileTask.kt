/*
 * A statement-binder step whose action does nothing on the calling thread. It passes the core
 * reference, the activity, the entity, the dialog and itself to an ActionRunnable on the CPU
 * executor.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.db.binding.AbstractStatementBinder
import app.dispatch3.ActionRunnable
import app.ui.ConfirmDialog2
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors

/**
 * ref is a shared mutable holder for the core, so the runnable can set it or read it after this
 * task has been built.
 */
class PrepareFileTask(
    private val ref: Ref.ObjectRef<ReaderPDFCore>,
    private val activity: BaseOperatePDFActivity,
    private val entity: PdfPreviewEntity?,
    private val dialog: ConfirmDialog2
) : AbstractStatementBinder() {

    override fun onAction() {
        AppExecutors.getInstance().cpuExecutor.execute(
            ActionRunnable(ref, activity, entity, dialog, this)
        )
    }
}
