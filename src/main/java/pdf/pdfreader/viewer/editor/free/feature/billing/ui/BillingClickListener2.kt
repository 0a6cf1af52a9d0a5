/*
 * Dispatches a view click on the action number fixed at construction. Actions 0, 1 and 3 only
 * consume the click; the others reset the preview counter, open sharing, show a dialog or start an
 * activity. Any value outside 0 to 6 falls to the else branch, so an unexpected action still
 * starts ClearDefaultReaderStep2Activity instead of being ignored.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.view.View
import app.ui.InfoDialog2 as InfoDialog
import app.pdfreader.bridge.helpers.AttributionCallback
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.GradientMessageDialog
import pdf.pdfreader.viewer.editor.free.ui.act.ClearDefaultReaderStep2Activity
import preview.PreviewConfig
import app.ads2.FileShare as ShareHelper

class BillingClickListener2(val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Only consumes the click
            0 -> {
            }
            // Only consumes the click
            1 -> {
            }

            2 -> {
                // Resetting the shared PreviewConfig counter is the whole effect of this action.
                PreviewConfig.previewCount = 0
            }

            // Only consumes the click
            3 -> {
            }
            4 -> {
                ShareHelper.share(v.context)
            }

            5 -> {
                val context = v.context
                // The dialog message is whatever AttributionCallback.checkAndDecode returns for
                // the view's context.
                GradientMessageDialog(context, AttributionCallback.checkAndDecode("", "", context, "", ""), false, true).show()
            }
            6 -> {
                InfoDialog(
                    v.context, v.context.getString(2131953589),
                    v.context.getString(2131952403)
                ).show()
            }
            else -> {
                val context = v.context

                ClearDefaultReaderStep2Activity.start(context, AttributionCallback.checkAndDecode("", "", context, "", ""))
            }
        }
    }
}
