/*
 * Shows a prompt whose layout depends on mode. MODE_RENAME_ERROR inflates PromptBinding and sets
 * the rename-error title and message, and any other mode inflates SingleTextBinding. Only
 * rename-error mode closes on the back key or an outside touch, and in both layouts the single
 * button only dismisses.
 */
package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import app.binding.PromptBinding
import app.binding.SingleTextBinding
import app.dialog.BaseDialog4

import androidx.viewbinding.ViewBinding

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import pdf.pdfreader.viewer.editor.free.utils.extension.withColor

class PromptDialog(context: Context, val mode: Int) : BaseDialog4<ViewBinding>(context) {
    /**
     * Unknown modes get the MODE_SIMPLE answer, matching the fallback in createBinding.
     */
    override fun isCancelableByBack(): Boolean = when (mode) {
            MODE_SIMPLE -> false
            MODE_RENAME_ERROR -> true
            else -> false
        }

    override fun isCancelableOutside(): Boolean = when (mode) {
            MODE_SIMPLE -> false
            MODE_RENAME_ERROR -> true
            else -> false
        }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // Typing the result as ViewBinding lets one field hold either layout, so bindViews must
        // cast to the class chosen here for the same mode.
        return when (mode) {
            MODE_SIMPLE -> SingleTextBinding.inflate(inflater, parent, false)
            MODE_RENAME_ERROR -> PromptBinding.inflate(inflater, parent, false)
            else -> SingleTextBinding.inflate(inflater, parent, false)
        }
    }

    override fun bindViews() {
        // The rename branch casts to a nullable type and skips setup on a null binding, but the
        // else branch uses !! and throws if binding is null.
        when (mode) {
            MODE_RENAME_ERROR -> {

                (binding as PromptBinding?)?.titleView?.text = withColor(
                    ContextCompat.getColor(context, R.color.colorOnSurface),
                    context.getString(R.string.rename_error)
                )

                (binding as PromptBinding?)?.messageView?.text = withColor(
                    ContextCompat.getColor(context, R.color.colorOnSurface),
                    context.getString(R.string.rename_error_message)
                )

                (binding as PromptBinding?)?.confirmButton?.setOnViewClick {

                    dismiss()
                }
            }
            else -> {
                (binding!! as SingleTextBinding).actionView.setOnViewClick { dismiss() }
            }
        }
    }

    companion object {
        /**
         * Passed as the constructor's mode, so 0 selects the rename-error prompt and 1 the simple
         * one.
         */
        const val MODE_RENAME_ERROR = 0
        const val MODE_SIMPLE = 1
    }
}
