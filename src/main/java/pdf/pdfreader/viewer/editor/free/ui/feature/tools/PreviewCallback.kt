/*
 * Bridges the picker's PreviewListener callbacks to ToolsFragment. A chosen preview is handed to
 * PdfNavigator together with its path and entity. onError only shows a short toast and leaves the
 * fragment's fields untouched.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.tools

import kotlin.collections.i_2
import android.content.Context
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.PdfNavigator
import pdf.pdfreader.viewer.editor.free.utils.PreviewListener
import app.ads2.ToastHelper

// Opens the chosen PDF right away, or keeps it for onResume while the fragment is paused
class PreviewCallback(private val fragment: ToolsFragment, private val context: Context) : PreviewListener {
    override fun onPreviewSelected(preview: PdfPreviewEntity) {
        // paused is set by ToolsFragment.onPause and cleared in onResume. Both pending fields are
        // written here because onResume tests the flag first and only then reads the entity.
        if (fragment.paused) {
            fragment.pendingPreview = preview
            fragment.hasPendingPreview = true
        } else {
            PdfNavigator.open(
                context,
                preview.path,
                preview,
                false,
                i_2.k("", "")
            )
        }
    }

    override fun onError() {
        ToastHelper.showShortToast(context, context.getString(R.string.choose_pdf_file_failed))
    }
}
