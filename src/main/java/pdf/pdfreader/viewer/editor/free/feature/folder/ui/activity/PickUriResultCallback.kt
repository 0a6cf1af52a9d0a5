/*
 * Turns the result callback into the resumption of a suspended coroutine: the entity (possibly
 * null) becomes the coroutine's value, and the uri is ignored.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import kotlinx.coroutines.CancellableContinuation

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

import app.ads2.JalraTecManager

class PickUriResultCallback(
    private val continuation: CancellableContinuation<PdfPreviewEntity?>,
) : JalraTecManager.ResultCallback {
    override fun onResult(uri: String?, entity: PdfPreviewEntity?) {
        // A second resume would throw, so results that arrive after a resume or a cancellation are
        // dropped.
        if (continuation.isActive) {
            continuation.resume(entity, ThrowableHandler)
        }
    }
}
