/*
 * Maps a click to a debug action by kind: 0 shows a toast with a fragment string at the activity's
 * toast offset, and any other value opens an input dialog whose labels come from the fragment's
 * strings and whose input goes to a DebugToastPresenter. Every branch returns Unit.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import app.ads2.ToastHelper
import app.ui.InputDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

class DebugPageClickHandler(
    val context: Context,
    val fragment: DebugPageAndDialogFragment,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any argument that is not a View, null included, makes this cast throw.
        val view = p1 as View
        when (kind) {
            0 -> {
                val context = context
                // Outside a BasePdfActivity no toast appears, since the offset comes from that
                // activity.
                if (context is BasePdfActivity) {
                    ToastHelper.showToastAtOffset(
                        context,
                        fragment.getString(R.string.hello_blank_fragment),
                        true,
                        null,
                        context.getToastOffset()
                    )
                }
                return Unit
            }
            else -> {
                val toastPresenter = DebugToastPresenter(context)
                val inputDialog = InputDialog(
                    context = context,
                    listener = toastPresenter,
                    titleOnly = false,
                    label = fragment.getString(R.string.title_search_font),
                    iconRes = R.drawable.ic_18_download,
                )
                inputDialog.validator = com.google.android.tools.f_2(9)
                inputDialog.setMessage(fragment.getString(R.string.content_rename_title))
                inputDialog.setButtonText(fragment.getString(R.string.rename))
                inputDialog.show()
                return Unit
            }
        }
    }
}
