/*
 * Opens a PdfPreviewEntity in the picture preview screen and ignores its Int argument. An entity
 * flagged isOtherBoolOne first goes through a PasswordPresenter decrypt, and
 * Pdf2ImageUnlockCallback receives the outcome.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.telnonix.PasswordPresenter
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity

class PreviewOpenAction(
    private val preview: PdfPreviewEntity,
    private val activity: BaseOperatePDFActivity,
    private val flag: Boolean
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // When isOtherBoolOne is set, the file goes through PasswordPresenter and
        // Pdf2ImageUnlockCallback continues after it. Otherwise the preview opens at once.
        if (preview.isOtherBoolOne) {
            val presenter = PasswordPresenter(
                activity,
                listOf(preview),
                Pdf2ImageUnlockCallback(preview, activity, flag)
            )
            // The listener is attached before startDecrypt, so it is in place when decryption
            // begins.
            presenter.stateListener =
                ExportTrackingListener(activity)
            presenter.startDecrypt()
        } else {
            val path = preview.path
            // The entity, its path, flag and the activity's routeFrom are passed on unchanged,
            // with an empty string as the last argument.
            Pdf2ImagePicPreviewActivity.Launcher.launch(
                activity,
                preview,
                path,
                flag,
                activity.routeFrom,
                ""
            )
        }
    }
}
