package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import app.async.ConfigSupplier
import app.dialogs.ImageMessageDialog
import pdf.pdfreader.viewer.editor.free.R
import app.ui.TitledTextDialog

class DebugInfoClickListener(
    val c: Context,
    val fragment: DebugPageAndDialogFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val permission = fragment.getString(R.string.pref_manage_permission_required)
                val dialog =
                    ImageMessageDialog(c, 1, permission, null)
                dialog.show()
            }

            else -> {
                val dialog =
                    TitledTextDialog(c, ConfigSupplier(19))
                val title = fragment.resources.getString(2131952191)
                dialog.setContent(fragment.getString(2131951779), title)
                dialog.show()
            }

        }

    }
}
