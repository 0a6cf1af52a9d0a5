/*
 * A cancelable rationale dialog for the security feature. createBinding inflates the security
 * rationale layout, checks five child views, and returns a DismissClickListener holding the root,
 * body1, button1 and name2. bindViews fills button1's text from a string template, makes name2
 * open SecurityCreateActivity and body1 dismiss the dialog. It also subscribes to
 * SecurityEventManager so that any event dismisses the dialog. The subscription's Job is kept in
 * securityJob and cancelled in dismiss, and show records in SecurityPrefs that the rationale was
 * shown.
 */
package app.dialogs2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView

import app.binding.DismissClickListener
import app.dialog.BaseDialog4
import androidx.viewbinding.ViewBinding as LayoutBinding
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity
import support.EventOutlines
import androidx.viewbinding.ViewBindings

import kotlin.collections.i_2

import kotlinx.coroutines.Job

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityPrefs

class SecurityDialog(context: Context) : BaseDialog4<androidx.viewbinding.ViewBinding>(context) {

    /**
     * Set by bindViews and cancelled by dismiss; it stays null until bindViews runs, and in that
     * case dismiss has nothing to cancel.
     */
    var securityJob: Job? = null

    override fun isCancelableByBack(): Boolean = true

    override fun bindViews() {
        // Every view access uses a safe call, so a null binding skips the text and both listeners.
        // The SecurityEventManager subscription below is still made.
        val binding = binding as DismissClickListener?
        val dismissButton: View? = binding?.name2
        val confirmButton: View? = binding?.body1
        binding?.button1?.text = context.getString(R.string.enforces_button_template, i_2.k("", ""))

        dismissButton?.setOnClickListener {
            // Opens the security setup (copied from app.ui.ClickHandler4 kind 6, which stays out of the build).
            val context: Context = this.context
            val resolved = EventOutlines.categoryFor("", "", context, "", "")
            SecurityCreateActivity.start(context, resolved)
        }
        confirmButton?.setOnClickListener { dismiss() } // copied from app.action.ClickHandler kind 7, which stays out of the build

        // Any security event closes the dialog (copied from app.ui.CallbackDispatcher3 kind 8, which stays out of the build).
        securityJob = SecurityEventManager.subscribe { dismiss() }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutBinding {

        // attachToRoot is false, so the root is returned unattached to the container.
        val root = inflater.inflate(R.layout.layout_security_rationale_dialog, container, false)

        // add2 and title2 are only checked for presence. A missing view throws
        // NullPointerException naming the resource of the missing id.
        ViewBindings.findChildViewById<View>(root, R.id.add2) as AppCompatImageView? ?: throw NullPointerException(i_2.k("", "") + root.resources.getResourceName(R.id.add2))
        val body = ViewBindings.findChildViewById<View>(root, R.id.body1) as TextView? ?: throw NullPointerException(i_2.k("", "") + root.resources.getResourceName(R.id.body1))
        val button = ViewBindings.findChildViewById<View>(root, R.id.button1) as TextView? ?: throw NullPointerException(i_2.k("", "") + root.resources.getResourceName(R.id.button1))
        ViewBindings.findChildViewById<View>(root, R.id.title2) as TextView? ?: throw NullPointerException(i_2.k("", "") + root.resources.getResourceName(R.id.title2))
        val name = ViewBindings.findChildViewById<View>(root, R.id.name2) as TextView? ?: throw NullPointerException(i_2.k("", "") + root.resources.getResourceName(R.id.name2))

        // The layout root must be a NestedScrollView, or this cast throws ClassCastException.
        return DismissClickListener(root as NestedScrollView, body, button, name)
    }

    override fun isCancelableOutside(): Boolean = true

    /**
     * Ends the subscription's Job before the dialog closes, so its dismiss callback is no longer
     * tied to a live subscription. Cancelling an already cancelled Job does nothing, so repeated
     * dismiss calls are harmless here.
     */
    override fun dismiss() {
        securityJob?.cancel(null)
        super.dismiss()
    }

    /**
     * The flag is written only after super.show returns, so if the base show throws,
     * rationaleShown is left unchanged.
     */
    override fun show() {
        super.show()

        // Remembers that the explanation was shown.
        val shown = true
        SecurityPrefs.rationaleShown = shown
    }
}
