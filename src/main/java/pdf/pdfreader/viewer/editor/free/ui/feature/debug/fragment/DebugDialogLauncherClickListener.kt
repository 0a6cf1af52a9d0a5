package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import dialogs.LoadingDialog as DialogBuilder
import app.dialogs.ImageMessageDialog
import app.dialogs.LoadingDialog
import app.guide.PromptDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import app.dialog2.Pdf2WordProgressDialog
import trial.TrialPrefs
import app.ui.DebugInfoDialog
import app.ui.TitledTextDialog
import app.ads2.ToastHelper
import kotlin.collections.i_2

class DebugDialogLauncherClickListener(val c: Context, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (TrialPrefs.store.getState() == 0) {
                    val dialog = DebugInfoDialog(c)
                    dialog.show()
                } else {
                    val dialog = PromptDialog(c)
                    dialog.show()
                }
            }

            1 -> {
                val dialog = LoadingDialog(c)
                dialog.show()
            }

            2 -> {
                val entity = PdfPreviewEntity()
                val dialog = Pdf2WordProgressDialog(c, entity)
                dialog.progressCallback = { dialog.dismiss() }
                dialog.show()
            }

            3 -> {
                val dialog = ImageMessageDialog(c, 1, null, null)
                dialog.show()
            }

            4 -> {
                val dm = DialogBuilder(c, true, true)
                dm.show()
            }

            5 -> {
                // ads.banner.MiscProvider kind 28 (no content: Unit), copied; that provider stays out of the build.
                val dialog = TitledTextDialog(c) { kotlin.Unit }
                val title = c.resources.getString(2131953208)
                dialog.setContent(c.resources.getString(2131953209), title)
                dialog.show()
            }

            6 -> {
                ToastHelper.showToastAtOffset(
                    c,
                    c.resources.getString(
                        R.string.toast_be_deleted, i_2.k("MQ==", "RpXCKOB6")
                    ),
                    true, null, -1
                )
            }

            else -> {
                ToastHelper.showToastWithDrawable(
                    c,
                    c.getString(R.string.enough_memory),
                    null
                )
            }

        }

    }
}
