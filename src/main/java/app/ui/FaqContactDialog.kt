/*
 * Shows a dialog with an icon, a title, a message, an optional subtitle and two buttons, whose
 * text comes from the public string fields. createBinding inflates the layout and checks each
 * required child, failing with the resource name of the first one that is absent. bindViews copies
 * the fields into the views, so the fields must be set before it runs. The primary button runs
 * callback and then cancels; the secondary button only cancels. On dismissal, tracker runs unless
 * cancelled is set, and show clears that flag each time the dialog appears.
 */
package app.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.FaqDialogBinding
import app.dialog.BaseDialog4
import app.callback.ActionCallback
import androidx.viewbinding.ViewBindings
import pdf.pdfreader.viewer.editor.free.feature.faq.widget.ActionTextView

class FaqContactDialog(context: Context) : BaseDialog4<FaqDialogBinding?>(context) {
    var title: String? = null
    var message: String? = null
    var subtitle: String? = null
    var primaryLabel: String? = null
    var secondaryLabel: String? = null
    /**
     * Invoked by the primary button just before the dialog cancels; when null, the button only
     * closes the dialog.
     */
    var callback: ActionCallback? = null
    @JvmField
    var tracker: ActionCallback? = null

    /**
     * show resets this flag to false, so only a value set during the current showing can hold back
     * tracker.
     */
    @JvmField
    var cancelled: Boolean = false


    /**
     * The Space and ActionTextView children are checked only for presence and are not passed into
     * FaqDialogBinding; the root must be a ConstraintLayout or the cast throws.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FaqDialogBinding {
        val view = inflater!!.inflate(2131558646, container, false)
        // Every required child is looked up in turn; the first missing one is reported by its resource name.
        var id = 2131362231
        if (ViewBindings.findChildViewById<Space>(view, 2131362231) != null) {
            id = 2131362678
            val messageView = ViewBindings.findChildViewById<TextView>(view, 2131362678)
            if (messageView != null) {
                id = 2131362679
                val subtitleView = ViewBindings.findChildViewById<TextView>(view, 2131362679)
                if (subtitleView != null) {
                    id = 2131363509
                    val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131363509)
                    if (iconView != null) {
                        id = 2131364167
                        val secondaryView = ViewBindings.findChildViewById<TextView>(view, 2131364167)
                        if (secondaryView != null) {
                            id = 2131364170
                            val primaryView = ViewBindings.findChildViewById<TextView>(view, 2131364170)
                            if (primaryView != null) {
                                id = 2131365201
                                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131365201)
                                if (titleView != null) {
                                    id = 2131365528
                                    if (ViewBindings.findChildViewById<ActionTextView>(view, 2131365528) != null) {
                                        val result = FaqDialogBinding(view as ConstraintLayout, messageView, subtitleView,
                                            iconView, secondaryView, primaryView, titleView)
                                        kotlin.collections.i_2.k("MW4LbDl0PShaLn0p", "hRw0mVp7")
                                        return result
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, so the exception text ends with the resource name of
        // the first missing child.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppBWgQSTc6IA==",
            "q0sCmz5J") + resourceName)
    }


    override fun bindViews() {

        binding!!.icon.setImageResource (2131231861)
        binding!!.title.text = title
        binding!!.message.text = message

        // TextUtils.isEmpty is true for both null and an empty string; either case hides the
        // subtitle with GONE, so it takes no space.
        if (!TextUtils.isEmpty(subtitle)) {
            binding!!.subtitle.visibility = View.VISIBLE
            binding!!.subtitle.text = subtitle
        } else {
            binding!!.subtitle.visibility = View.GONE
        }

        // A null label leaves the button with no text.
        binding!!.primaryButton.setText(primaryLabel)
        binding!!.primaryButton.setOnClickListener {
            // Kind 0 of app.ui.ClickDispatcher (the primary action, then the dialog closes), copied.
            callback?.invoke()
            cancel()
        }


        binding!!.secondaryButton.setText(secondaryLabel)
        binding!!.secondaryButton.setOnClickListener {
            // Kind 2 of the first-commit click dispatcher of this package, copied; it stays out of the build.
            cancel()
        }

        setOnDismissListener {
            // Kind 0 of this package's merged dismiss listener (target, kind), copied; the dismiss
            // dispatcher's kind 0 is the scanner info dialog's. The tracker runs when the dialog
            // closed without its cancelled flag.
            if (!cancelled) tracker?.invoke()
        }

    }


    /**
     * Returning false keeps touches outside the dialog from closing it.
     */
    override fun isCancelableOutside(): Boolean {
        return false
    }


    override fun show() {
        super.show()
        // The flag is cleared after super.show, so a value left from an earlier showing cannot
        // suppress tracker this time.
        cancelled = false
    }
}
