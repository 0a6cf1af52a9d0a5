/*
 * Shows a modal progress dialog that neither the back key nor an outside touch closes, with cancel
 * and action buttons that report to a Cancelable listener. bindViews hides the progress view,
 * wires both buttons and registers a dismiss listener that calls resetState. Each dismissal
 * therefore removes any pending hideRunnable and re-enables the action button with the OK text.
 */
package app.ui.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import app.binding.ProgressBinding
import app.dialog.BaseDialog4
import app.dialog.Cancelable

import androidx.viewbinding.ViewBinding

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/** A progress dialog whose two buttons the listener answers: cancel, and the action (prepare). */
class ProgressDialog3(
    context: Context,
) : BaseDialog4<ProgressBinding>(context) {
    override fun isCancelableOutside(): Boolean = false
    override fun isCancelableByBack(): Boolean = false

    @JvmField
    var listener: Cancelable? = null
    val handler = Handler(Looper.getMainLooper())
    /**
     * Dismisses the dialog when posted to handler; resetState removes any pending post.
     */
    val hideRunnable = Runnable {
        dismiss()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ProgressBinding {
        return ProgressBinding.inflate(inflater, parent, false)
    }

    override fun bindViews() {
        setLoading(false)
        binding?.cancelButton?.setOnViewClick {
            // Cancel dismisses first and then notifies the listener, while the action button
            // leaves the dialog open.
            dismiss()
            listener?.cancel()
        }
        binding?.actionButton?.setOnViewClick {
            listener?.prepare()
        }
        setOnDismissListener { dialog ->
            resetState()
        }
    }

    /** Shows or hides the progress view. */
    fun setLoading(loading: Boolean) {
        binding?.progressView?.isVisible = loading
    }

    fun resetState() {
        handler.removeCallbacks(hideRunnable)
        // Visibility is written only when the view is currently visible.
        if (binding?.progressView?.isVisible == true) {
            binding?.progressView?.isVisible = false
        }
        binding?.actionButton?.isEnabled = true
        binding?.actionButton?.setText(R.string.ok)
    }

}
