/*
 * Maps a fixed integer, given at construction, to one action that runs when the view is clicked.
 * Branches 4 to 7 use the clicked view's context to share, schedule a recall, show a
 * GradientMessageDialog or open PDFChooseActivity. Branches 0 to 3, and every other value, only
 * evaluate a constant or companion reference.
 */
package app.ui

import android.content.Intent
import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.service.LanguageRecallUtils
import pdf.pdfreader.viewer.editor.free.ui.act.ClearDefaultReaderStep2Activity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.frag.SettingFragment
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.GradientMessageDialog
import app.pdfreader.bridge.helpers.AttributionCallback
import app.ads2.FileShare as ShareHelper

class ActionClickListener3(val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> PasswordDialog.MODE_NONE
            1 -> Dialog2Companion.MODE_NONE
            2 -> TranslatePDFResultActivity.Companion
            3 -> ClearDefaultReaderStep2Activity.Companion
            // Passes the value returned by AttributionCallback.checkAndDecode, built with the same
            // context, straight to the share call.
            4 -> ShareHelper.share(view.context, AttributionCallback.checkAndDecode("", "", view.context, "", ""))
            5 -> LanguageRecallUtils.scheduleRecall(view.context, null, 1L)
            6 -> GradientMessageDialog(
                view.context,
                AttributionCallback.checkAndDecode("", "", view.context, "", ""),
                false, true
            ).show()
            7 -> {
                val context = view.context
                // Starts PDFChooseActivity with one boolean extra set to true, keyed by the value
                // from i_2.k.
                val intent = Intent(context, PDFChooseActivity::class.java)
                intent.putExtra(kotlin.collections.i_2.k("", ""), true)
                context.startActivity(intent)
            }
            else -> SettingFragment.Companion
        }
    }
}
