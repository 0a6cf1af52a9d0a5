/*
 * Maps a click to one debug action chosen by kind: 0 shows the activity's tip view at the top bar
 * height, 1 a loading dialog, any other value a popup dialog.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import app.ui.PopupDialog
import app.ui.dialog.LoadingDialog
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

class DebugMenuClickHandler(
    val context: Context,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any argument that is not a View, null included, makes this cast throw.
        val view = p1 as View
        when (kind) {
            0 -> {
                val context = context
                if (context is BasePdfActivity) {
                    context.showTipView(context.getTopBarHeight(), false)
                }
                return Unit
            }
            1 -> {
                LoadingDialog(context).show()
                return Unit
            }
            else -> {
                PopupDialog(context).show()
                return Unit
            }
        }
    }
}
