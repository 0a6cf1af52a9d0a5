/*
 * Supplier whose mode picks its result: mode 0 shows the no-SD-card-permission toast and returns
 * Unit, and other modes build the page-grid FileListAdapter.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import app.ui.ActionDispatcher4
import app.pdf.preview.FileListAdapter
import pdf.pdfreader.viewer.editor.free.R

internal class PreviewDialogProvider(
    private val activity: Pdf2ImagePicPreviewActivity,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                activity.showToast(activity.getString(R.string.no_sdcard_permission))
                return Unit
            }

            else -> {
                // Item taps open the big-picture preview through ConvertDoneHandler, and the
                // dismiss hook reuses this class in mode 0.
                return FileListAdapter(activity.viewModel).apply {
                    dataResult = ActionDispatcher4(activity, 24)
                    onItemClick = ConvertDoneHandler(activity, this)
                    onDialogDismiss = PreviewDialogProvider(activity, 0)
                }
            }
        }
    }
}
