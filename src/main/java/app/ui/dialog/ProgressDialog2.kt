/*
 * Confirm dialog whose message is built by PathUtils.colorize from a colour and a formatted
 * string. createBinding checks the layout and keeps the message, progress view and two buttons,
 * and bindViews hides the progress, fills the message and wires the buttons. dismissTask, run
 * through the main-thread handler, switches to the busy state (confirm disabled and blank,
 * progress shown) and logs an event, while resetProgress cancels the task and restores the button.
 * Cancel logs one of two events, closes the dialog, resets it and invokes callback, and confirm
 * calls cancelable's prepare when one is set. Outside taps and Back are refused.
 */
package app.ui.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dialog.BaseDialog4
import binding.ProgressDialog2Binding
import callback.ActionCallback
import kotlin.collections.i_2
import androidx.viewbinding.ViewBinding as LayoutBinding
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import app.analytics.EventLogger
import app.ui.DismissDispatcher
import views.ViewLookup

class ProgressDialog2(context: Context) : BaseDialog4<androidx.viewbinding.ViewBinding>(context) {
    /**
     * Invoked by the cancel button after the dialog has been cancelled and reset.
     */
    @JvmField
    var callback: ActionCallback<Unit>? = null

    /** The answer of the confirm button (its prepare runs on a tap). */
    @JvmField
    var cancelable: app.dialog.Cancelable? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val dismissTask = Runnable {
        // If the dialog closed before the task ran, nothing changes and no event is logged.
        if (isShowing) {
            (binding as ProgressDialog2Binding?)?.let {
                it.confirmButton.isEnabled = false
                it.confirmButton.text = ""
                it.progressView.visibility = View.VISIBLE
            }
            // The event is logged after the views change, and only while the dialog shows.
            EventLogger.logEvent(
                context,
                kotlin.collections.i_2.k("A2U2eQpsZQ==", "7bqUiqOW"),
                kotlin.collections.i_2.k(
                    "MmlcZQpkCWwEdABfNGwSXzhvVGQLbgBfI2g7dw==",
                    "t4GOPTE2"
                )
            )
        }
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun isCancelableByBack(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(2131558551, group, false)
        // A missing child view fails with the resource name of its id.
        fun find(id: Int): View {
            return ViewLookup.findChild(id, view) ?: run {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
        }
        val messageText = find(2131362678) as TextView
        val progressView = find(2131362687) as ProgressView
        find(2131363509) as ImageView
        find(2131365201) as TextView
        val cancelButton = find(2131365478) as TextView
        val confirmButton = find(2131365505) as TextView
        return ProgressDialog2Binding(view as ConstraintLayout, messageText, progressView, cancelButton, confirmButton)
    }

    override fun bindViews() {
        // Each bind starts outside the busy state.
        setProgressVisible(false)
        (binding as ProgressDialog2Binding?)?.messageText?.text =
            PathUtils.colorize(
                ContextCompat.getColor(context, 2131099978),
                context.getString(2131952053, i_2.k("", ""))
            )
        (binding as ProgressDialog2Binding?)?.cancelButton?.setOnViewClick {
            // ViewActionHandler2 kind 4, copied; that dispatcher stays out of the build.
            val bot = binding as ProgressDialog2Binding?
            if (bot != null && bot.progressView.visibility == View.VISIBLE) {
                // A visible progress view means the tap came during the busy state, which selects
                // the first of the two events.
                EventLogger.logEvent(context, i_2.k("", ""), i_2.k("", ""))
            } else {
                EventLogger.logEvent(context, i_2.k("", ""), i_2.k("", ""))
            }
            // The dialog closes first, then the busy state and any pending task are cleared, then
            // callback is invoked, so it runs with the button restored.
            cancel()
            resetProgress()
            callback?.invoke()
        }
        (binding as ProgressDialog2Binding?)?.confirmButton?.setOnViewClick {
            // copied from app.ui.ActionDispatcher2 kind 4, which stays out of the build
            val cancelable = this.cancelable
            // With no cancelable set, a confirm tap has no effect.
            if (cancelable != null) {
                cancelable.prepare()
            }
        }
        setOnDismissListener(DismissDispatcher(this, 1))
    }

    fun setProgressVisible(visible: Boolean) {
        (binding as ProgressDialog2Binding?)?.progressView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Disables confirm without blanking it or showing progress; resetProgress is what enables it
     * again.
     */
    fun disableConfirm() {
        (binding as ProgressDialog2Binding?)?.confirmButton?.isEnabled = false
    }

    fun resetProgress() {
        // Removing the task before restoring the button keeps a pending run from disabling the
        // button right after.
        handler.removeCallbacks(dismissTask)
        val b = binding as ProgressDialog2Binding?
        if (b != null && b.progressView.visibility == View.VISIBLE) {
            (binding as ProgressDialog2Binding?)?.progressView?.visibility = View.GONE
        }
        (binding as ProgressDialog2Binding?)?.confirmButton?.isEnabled = true
        (binding as ProgressDialog2Binding?)?.confirmButton?.setText(2131952051)
    }
}
