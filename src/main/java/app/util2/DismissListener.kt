/*
 * Routes a dialog dismissal to one of three behaviours chosen by kind, casting target to the type
 * that branch needs; a mismatched target throws ClassCastException. Kind 0 notifies
 * ReaderPromoDialog and resets its host controller's state, kind 1 refreshes a
 * CompressPdfActivity, and any other kind may log an analytics event.
 */
package app.util2

import analytics.EventLogger
import android.content.DialogInterface
import app.pdfreader.bridge.helpers.AttributionCallback
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity

class DismissListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                val promoDialog = target as ReaderPromoDialog
                ReaderPromoDialog.onDialogDismissed()
                val callback = promoDialog.primaryCallback
                // result and active are reset only when both the callback and its controller
                // exist; otherwise nothing is cleared.
                if (callback != null) {
                    val controller = callback.host.dialogController
                    if (controller != null) {
                        val state = controller.state
                        state.result = false
                        state.active = false
                    }
                }
            }
            1 -> (target as CompressPdfActivity).refreshAfterDismiss()
            else -> {
                val ref = target as Ref.BooleanRef
                // Logging is skipped once the shared flag is already true.
                if (!ref.element) {
                    val sentKeys = EventLogger.sentKeys
                    // Log the event only once
                    if (!sentKeys.contains(i_2.k("", ""))) {
                        val context = AttributionCallback.addAndGetContext("", "", sentKeys)
                        EventLogger.logEvent(
                            context,
                            AttributionCallback.checkAndDecode("", "", context, "", ""),
                            i_2.k("", "")
                        )
                    }
                }
            }
        }
    }
}
