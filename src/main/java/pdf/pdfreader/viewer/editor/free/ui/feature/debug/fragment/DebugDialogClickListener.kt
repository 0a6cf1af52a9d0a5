/*
 * Shows one of five ActionDialog variants for the mode set at construction, each built from a pair
 * of string resources read through the given context. Modes 1 to 3 share the same first string and
 * differ only in the second. Any other mode falls through to a toast that skips frequency
 * limiting.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View

import app.ui.ActionDialog
import app.ads2.ToastHelper

/**
 * Holds only a context and a mode, so one class serves every button. Each click builds a new
 * dialog instead of reusing an earlier one.
 */
class DebugDialogClickListener(
    val context: Context,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Of all the modes, only this dialog is switched to action type 5 before it is
                // shown.
                ActionDialog(
                    context,
                    context.resources.getString(2131953180),
                    context.resources.getString(2131953204),
                ).apply {
                    // Only mode 0 shows the action bubble of type 5.
                    updateActionType(5)
                }.show()
            }

            1 -> {
                ActionDialog(
                    context,
                    context.resources.getString(2131953225),
                    context.resources.getString(2131953199)
                ).show()
            }

            2 -> {
                ActionDialog(
                    context,
                    context.resources.getString(2131953225),
                    context.resources.getString(2131953200)
                ).show()
            }

            3 -> {
                ActionDialog(
                    context,
                    context.resources.getString(2131953225),
                    context.resources.getString(2131953198)
                ).show()
            }

            4 -> {
                ActionDialog(
                    context,
                    context.resources.getString(2131953302),
                    context.resources.getString(2131953303)
                ).show()
            }

            else -> {
                // Reached for any mode outside 0 to 4, for example 5 or -1.
                ToastHelper.showToastNoFrequencyLimit(
                    context,
                    context.resources.getString(2131953271),
                    true,
                    null,
                    -1
                )
            }
        }
    }
}
