/*
 * Confirm dialog with a busy state for the recycle bin. createBinding checks the layout's views
 * and keeps the progress view and the two buttons, and bindViews starts with progress hidden and
 * wires the buttons and the dismiss listener. dismissTask, run through the main-thread handler,
 * puts the dialog in its busy state (confirm disabled and blank, progress shown), and
 * resetProgress undoes that. Cancel logs an event, closes the dialog, resets it and calls
 * cancelable's cancel, while confirm only calls cancelable's prepare. Outside taps and Back are
 * both refused.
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
import app.dialog.BaseDialog4
import app.dialog.Cancelable
import binding.LoadingDialogBinding
import app.analytics.EventLogger
import kotlin.collections.i_2
import androidx.viewbinding.ViewBinding as LayoutBinding
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinRefreshHandler
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import views.ViewLookup

class LoadingDialog(context: Context) : BaseDialog4<androidx.viewbinding.ViewBinding>(context) {
    /**
     * Invoked from the dismiss listener after resetProgress, on each dismissal whatever caused it.
     */
    @JvmField
    var callback: RecycleBinRefreshHandler? = null

    /** Answers the two buttons: cancel (ViewActionHandler 3) and confirm (ViewActionHandler4 5). */
    @JvmField
    var cancelable: Cancelable? = null

    /**
     * removeCallbacks only drops dismissTask from this handler's queue, so the task must be posted
     * through this same handler for resetProgress and onDismissed to cancel it.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val dismissTask = Runnable {
        // A run after the dialog has closed does nothing, so a late task neither logs nor touches
        // the views.
        if (isShowing()) {
            val category = i_2.k("", "")
            val action = i_2.k("", "")
            EventLogger.logEvent(context, category, action)
            val binding = binding as LoadingDialogBinding?
            binding?.confirmButton?.setEnabled(false)
            // The button is blanked as well as disabled, so only the progress view shows the work
            // under way.
            binding?.confirmButton?.setText("")
            binding?.progressView?.setVisibility(View.VISIBLE)
        }
    }

    /** The dialog went: its pending progress step (dismissTask) no longer runs. */
    fun onDismissed() {
        handler.removeCallbacks(dismissTask)
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun isCancelableByBack(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(2131558550, group, false)
        // A missing child view fails with the resource name of its id.
        fun find(id: Int): View {
            return ViewLookup.findChild(id, view) ?: run {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
        }
        find(2131362678) as TextView
        val progressView = find(2131362687) as ProgressView
        find(2131363509) as ImageView
        find(2131365201) as TextView
        val cancelButton = find(2131365478) as TextView
        val confirmButton = find(2131365505) as TextView
        return LoadingDialogBinding(view as ConstraintLayout, progressView, cancelButton, confirmButton)
    }

    override fun bindViews() {
        setProgressVisible(false)
        (binding as LoadingDialogBinding?)?.cancelButton?.setOnViewClick {
            // ViewActionHandler kind 3, copied; that dispatcher stays out of the build.
            val context = this
            // The busy check picks which of the two events is logged: a visible progress view
            // means the tap came during the busy state.
            val binding = context.binding as LoadingDialogBinding?
            if (binding != null && binding.progressView.visibility == View.VISIBLE) {
                EventLogger.logEvent(
                    context.context,
                    i_2.k("", ""),
                    i_2.k("", "")
                )
            } else {
                EventLogger.logEvent(
                    context.context,
                    i_2.k("", ""),
                    i_2.k("", "")
                )
            }
            // The dialog closes first, then the busy state is cleared, then cancelable is told, so
            // its cancel runs with the button already restored.
            context.cancel()
            context.resetProgress()
            context.cancelable?.cancel()
        }
        (binding as LoadingDialogBinding?)?.confirmButton?.setOnViewClick {
            // ViewActionHandler4 kind 5, copied; that dispatcher stays out of the build.
            cancelable?.prepare()
        }
        // Closing resets the progress and tells the recycle bin screen, as ProgressDialog3's
        // dismiss listener does for its own listener.
        setOnDismissListener {
            // Resetting on dismiss leaves a reopened dialog with an enabled, labelled confirm
            // button and no pending task.
            resetProgress()
            callback?.invoke()
        }
    }

    /** Shows or hides the progress view. */
    fun setProgressVisible(visible: Boolean) {
        (binding as LoadingDialogBinding?)?.progressView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun resetProgress() {
        // The pending task is removed first; otherwise it could run after the reset and disable
        // the button again.
        handler.removeCallbacks(dismissTask)
        val b = binding as LoadingDialogBinding?
        if (b != null && b.progressView.visibility == View.VISIBLE) {
            (binding as LoadingDialogBinding?)?.progressView?.visibility = View.GONE
        }
        (binding as LoadingDialogBinding?)?.confirmButton?.isEnabled = true
        (binding as LoadingDialogBinding?)?.confirmButton?.setText(2131952051)
    }
}
