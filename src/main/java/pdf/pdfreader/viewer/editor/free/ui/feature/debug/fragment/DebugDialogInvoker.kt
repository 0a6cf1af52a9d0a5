/*
 * A function object whose mode picks one debug action: 0 shows a DebugInfoDialog, 1 and 2 store
 * the Boolean argument under two preference keys, and any other mode shows a BillingDialog. It
 * returns Unit every time.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import app.ui.BillingDialog
import app.ui.DebugInfoDialog
import app.ads2.PrefsHelper

class DebugDialogInvoker(
    private val fragment: DebugPageAndDialogFragment,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val context = fragment.getContext()
                if (context != null) {
                    DebugInfoDialog(context).show()
                }
            }
            1 -> {
                // value must be a Boolean in modes 1 and 2; null or any other type throws
                // ClassCastException at the cast.
                PrefsHelper.putBoolean(
                    fragment.requireActivity(),
                    "is_always_show_add_text_red_dot",
                    value as Boolean
                )
            }
            2 -> {
                PrefsHelper.putBoolean(
                    fragment.requireActivity(),
                    "is_always_show_add_text_guide_debug",
                    value as Boolean
                )
            }
            else -> {
                val context = fragment.getContext()
                if (context != null) {
                    BillingDialog(context, "", true).show()
                }
            }
        }
        return Unit
    }
}
