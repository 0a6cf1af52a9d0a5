/*
 * A cancelable dialog that inflates the new-function-update layout, checks that five child views
 * exist, and wraps the root, startBtn and title3 in a DelayedRunnable binding. bindViews casts the
 * base class's binding back to DelayedRunnable, the type createBinding returns. It then wires
 * title3 to cancel the dialog and startBtn to an ArrowClickListener made from this dialog and 6,
 * and sets a show listener. Both back press and outside touches may cancel it.
 */
package app.dialogs2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView

import app.binding.DelayedRunnable
import app.dialog.BaseDialog4
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.ui.ArrowClickListener
import android.view.View
import androidx.viewbinding.ViewBindings

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.R

class InfoDialog(context: Context) : BaseDialog4<androidx.viewbinding.ViewBinding>(context) {

    override fun isCancelableByBack(): Boolean = true

    /**
     * If binding is null the whole block is skipped and no listener is set; a non-null binding of
     * another type makes the cast throw ClassCastException.
     */
    override fun bindViews() {
        (binding as DelayedRunnable?)?.apply {
            // app.ui.ClickHandler kind 5, copied; that file stays out of the build
            val startClickListener: View.OnClickListener? = View.OnClickListener { this@InfoDialog.cancel() }
            title3.setOnClickListener(startClickListener)
            val closeClickListener: ArrowClickListener? = ArrowClickListener(this@InfoDialog,6)
            startBtn.setOnClickListener(closeClickListener)
            setOnShowListener(BaseDebugFragment())
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutBinding {
        // attachToRoot is false, so the container only supplies layout params and the root comes
        // back unattached.
        val root = inflater.inflate(R.layout.layout_dialog_new_function_update, container, false)

        // close_btn, description and tvTitle are only checked for presence. A missing view throws
        // NullPointerException, whose message is i_2.k's result followed by the resource name of
        // the missing id.
        ViewBindings.findChildViewById<View>(root, R.id.close_btn) as AppCompatImageView? ?: throw NullPointerException(i_2.k("", "") + root.resources.getResourceName(R.id.close_btn))
        val startBtn = ViewBindings.findChildViewById<View>(root, R.id.startBtn) as AppCompatImageView? ?: throw NullPointerException(i_2.k("", "") + root.resources.getResourceName(R.id.startBtn))
        ViewBindings.findChildViewById<View>(root, R.id.description) as TextView? ?: throw NullPointerException(i_2.k("", "") + root.resources.getResourceName(R.id.description))
        val title = ViewBindings.findChildViewById<View>(root, R.id.title3) as TextView? ?: throw NullPointerException(i_2.k("", "") + root.resources.getResourceName(R.id.title3))
        ViewBindings.findChildViewById<View>(root, R.id.tvTitle) as TextView? ?: throw NullPointerException(i_2.k("", "") + root.resources.getResourceName(R.id.tvTitle))

        // The layout root must be a NestedScrollView, or this cast throws ClassCastException.
        return DelayedRunnable(root as NestedScrollView, startBtn, title)
    }

    override fun isCancelableOutside(): Boolean = true

    companion object {
        @JvmField
        val NONE: Int = 0
    }
}
