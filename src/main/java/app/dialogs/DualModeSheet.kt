/*
 * Shows one of two dialogs, chosen once by which constructor ran and kept in mode: 0 for a plain
 * Context, 1 for an Activity. createBinding inflates that mode's layout and checks its views, then
 * bindViews wires click handlers on the binding it produced. In mode 1 only, dismiss reports the
 * outcome to cancelable. confirmOnDismiss is the state shared between the click handlers and
 * dismiss: a handler sets it, then calls dismiss, which reads it. Back press and outside touch may
 * close the dialog in both modes.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemTitleBinding
import app.binding.PageItemBinding
import androidx.viewbinding.ViewBinding
import app.dialog.BaseDialog4
import app.dialog.Cancelable
import app.ui.ActionDispatcher4
import androidx.viewbinding.ViewBindings
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The type parameter is the plain ViewBinding because the concrete binding differs by mode; every
 * method that needs its views casts binding to PageItemBinding or ItemTitleBinding.
 */
class DualModeSheet : BaseDialog4<androidx.viewbinding.ViewBinding> {
    /**
     * Set only in the constructors, to 0 or 1. Every when here treats any value other than 0 as
     * mode 1, and as a val it never changes, so one instance always builds and wires the same
     * layout.
     */
    val mode: Int

    /**
     * Read only by mode 1's dismiss: true there means cancelable.prepare(), false means
     * cancelable.cancel(). Mode 0's second-text handler sets it to true, but mode 0's dismiss
     * never reads it. It is not reset after dismiss, so it keeps the last handler's value, and a
     * sheet closed before any handler ran reports cancel.
     */
    var confirmOnDismiss = false

    /** Told how a mode 1 sheet closed; null tells no one. */
    var cancelable: Cancelable? = null

    /**
     * Kotlin picks the most specific overload, so an argument whose static type is Activity lands
     * in the mode 1 constructor; only a value typed as Context gives mode 0.
     */
    constructor(context: Context) : super(context) {
        mode = 0
        kotlin.collections.i_2.k("N29edDB4dA==", "dRFQOmLE")
    }

    constructor(activity: Activity) : super(activity) {
        mode = 1
    }

    private fun reset() {}

    override fun onStart() {
        when (mode) {
            else -> {
            }
        }
    }

    /**
     * Must run after createBinding, since it casts binding to the class that method built for the
     * same mode; a mismatch throws ClassCastException.
     */
    override fun bindViews() {
        when (mode) {
            0 -> {
                // Mode 0 casts to a non-null type, so a null binding throws here; mode 1 below
                // uses a nullable cast and skips all wiring when binding is null.
                val b = binding as PageItemBinding
                kotlin.collections.i_2.k("MGVcZSFlOHY=", "EhTl8uzD")
                // Goes on: the dismiss runs the listener's prepare (copied from app.ui.CallbackDispatcher3 kind 6, which stays out of the build).
                b.secondText.setOnViewClick {
                    // prepare runs before dismiss, so the listener acts while the dialog still
                    // shows; mode 0's dismiss does not call the listener, so it is told exactly
                    // once per click.
                    confirmOnDismiss = true
                    cancelable?.prepare()
                    dismiss()
                }
                val pageBinding = binding as PageItemBinding
                kotlin.collections.i_2.k("O2EDYz1sDHY=", "ENZM5SwG")
                // The first text's click is handled by ActionDispatcher4 with this sheet and kind
                // 5, not inline.
                pageBinding.firstText.setOnViewClick(ActionDispatcher4(this, 5)
                )
            }

            else -> {
                (binding as ItemTitleBinding?)?.also {
                    kotlin.collections.i_2.k("O2EDYz1sDHY=", "h0dpPJge")
                    // Gives up (copied from app.ui.CallbackDispatcher3 kind 26, which stays out of the build).
                    it.titleText.setOnViewClick {
                        // Clearing the flag before dismiss makes mode 1's dismiss call
                        // cancelable.cancel(), even if an earlier click had set it to true.
                        confirmOnDismiss = false
                        dismiss()
                    }
                    kotlin.collections.i_2.k("O2tkdg==", "JrVGNNEl")
                    // The subtitle's click is handled by ActionDispatcher4 with this sheet and
                    // kind 28, not inline.
                    it.subtitleText.setOnViewClick(ActionDispatcher4(this, 28)
                    )
                }
            }
        }
    }

    /**
     * Every branch returns true, so back press may close the dialog in either mode.
     */
    override fun isCancelableByBack(): Boolean {
        return when (mode) {
            0 -> {
                true
            }

            else -> {
                true
            }
        }
    }

    /**
     * Every branch returns true, so an outside touch may close the dialog in either mode.
     */
    override fun isCancelableOutside(): Boolean {
        return when (mode) {
            0 -> {
                true
            }

            else -> {
                true
            }
        }
    }

    /**
     * Inflates the mode's layout and looks up every required child by id before building the
     * binding. A missing child throws NullPointerException whose message ends with that id's
     * resource name, so a layout that drops a view fails at inflation rather than at a later
     * click. Only two text views per mode reach the binding; the others are checked but not kept.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        when (mode) {
            0 -> {
                // attachToRoot is false, so the root takes parent's layout params but is not added
                // to parent here.
                val rootView: View = inflater.inflate(2131558611, parent, false)
                val first_text = ViewBindings.findChildViewById<View>(rootView, 2131362360) as TextView?
                if (first_text == null) {
                    val missingId: String = rootView.resources.getResourceName(2131362360)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpOGhMSR06IA==", "ps4vLlYo") + missingId
                    )
                }
                val labelText = ViewBindings.findChildViewById<View>(rootView, 2131362678) as TextView?
                if (labelText == null) {
                    val missingId: String = rootView.resources.getResourceName(2131362678)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpOGhMSR06IA==", "ps4vLlYo") + missingId
                    )
                }
                val second_text = ViewBindings.findChildViewById<View>(rootView, 2131362689) as TextView?
                if (second_text == null) {
                    val missingId: String = rootView.resources.getResourceName(2131362689)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpOGhMSR06IA==", "ps4vLlYo") + missingId
                    )
                }
                val textView_number = ViewBindings.findChildViewById<View>(rootView, 2131363509) as ImageView?
                if (textView_number == null) {
                    val missingId: String = rootView.resources.getResourceName(2131363509)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpOGhMSR06IA==", "ps4vLlYo") + missingId
                    )
                }
                // The last lookup doubles as the success path: when it is found the binding is
                // returned, otherwise the throw after this block runs.
                val text_page = ViewBindings.findChildViewById<View>(rootView, 2131365201) as TextView?
                if (text_page != null) {
                    // The root must be a ConstraintLayout or this cast throws ClassCastException;
                    // labelText, textView_number and text_page only guard the layout.
                    val pageBinding = PageItemBinding(rootView as ConstraintLayout, first_text, second_text)
                    kotlin.collections.i_2.k("MW4LbDl0PShaLn0p", "DoZFWauQ")
                    return pageBinding
                }
                val missingId: String = rootView.resources.getResourceName(2131365201)
                throw NullPointerException(
                    kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpOGhMSR06IA==", "ps4vLlYo") + missingId
                )
            }

            else -> {
                val rootView: View = inflater.inflate(2131558666, parent, false)
                val icRename = ViewBindings.findChildViewById<View>(rootView, 2131362047) as AppCompatImageView?
                if (icRename == null) {
                    val missingId: String = rootView.resources.getResourceName(2131362047)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("L2kBcxhuMCBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "iLbrqWU6") + missingId
                    )
                }
                val spaceLeft = ViewBindings.findChildViewById<View>(rootView, 2131362212) as Space?
                if (spaceLeft == null) {
                    val missingId: String = rootView.resources.getResourceName(2131362212)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("L2kBcxhuMCBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "iLbrqWU6") + missingId
                    )
                }
                val layContant = ViewBindings.findChildViewById<View>(rootView, 2131362214) as LinearLayout?
                if (layContant == null) {
                    val missingId: String = rootView.resources.getResourceName(2131362214)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("L2kBcxhuMCBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "iLbrqWU6") + missingId
                    )
                }
                val space = ViewBindings.findChildViewById<View>(rootView, 2131362217) as Space?
                if (space == null) {
                    val missingId: String = rootView.resources.getResourceName(2131362217)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("L2kBcxhuMCBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "iLbrqWU6") + missingId
                    )
                }
                val titleText = ViewBindings.findChildViewById<View>(rootView, 2131362358) as TextView?
                if (titleText == null) {
                    val missingId: String = rootView.resources.getResourceName(2131362358)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("L2kBcxhuMCBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "iLbrqWU6") + missingId
                    )
                }
                val descText = ViewBindings.findChildViewById<View>(rootView, 2131362694) as AppCompatTextView?
                if (descText == null) {
                    val missingId: String = rootView.resources.getResourceName(2131362694)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("L2kBcxhuMCBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "iLbrqWU6") + missingId
                    )
                }
                val subTitleText = ViewBindings.findChildViewById<View>(rootView, 2131364119) as TextView?
                if (subTitleText == null) {
                    val missingId: String = rootView.resources.getResourceName(2131364119)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("L2kBcxhuMCBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "iLbrqWU6") + missingId
                    )
                }
                // This cast comes before the last two lookups, so a root that is not a
                // ConstraintLayout throws ClassCastException even when those views are missing.
                val rootLayout = rootView as ConstraintLayout
                val textViewSpace = ViewBindings.findChildViewById<View>(rootView, 2131365203) as AppCompatTextView?
                if (textViewSpace == null) {
                    val missingId: String = rootView.resources.getResourceName(2131365203)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("L2kBcxhuMCBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "iLbrqWU6") + missingId
                    )
                }
                val textViewAllSpace =
                    ViewBindings.findChildViewById<View>(rootView, 2131365541) as AppCompatTextView?
                if (textViewAllSpace != null) {
                    // Only titleText and subTitleText are passed with the root; the other seven
                    // lookups only guard the layout.
                    val titleBinding = ItemTitleBinding(rootLayout, titleText, subTitleText)
                    kotlin.collections.i_2.k("PW5WbDR0CShPLksp", "jfcyGZ8W")
                    return titleBinding
                }
                val missingId: String = rootView.resources.getResourceName(2131365541)
                throw NullPointerException(
                    kotlin.collections.i_2.k("L2kBcxhuMCBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "iLbrqWU6") + missingId
                )
            }
        }
    }

    /**
     * Mode 0 only closes. Mode 1 closes and then reports by confirmOnDismiss: after a titleText
     * click the flag is false, so the listener gets cancel(); a handler that set it to true first
     * gets prepare(). The report comes after super.dismiss(), so the listener sees the dialog
     * already closed.
     */
    override fun dismiss() {
        when (mode) {
            0 -> {
                super.dismiss()
            }

            else -> {
                super.dismiss()
                if (confirmOnDismiss) {
                    cancelable?.prepare()
                } else {
                    cancelable?.cancel()
                }
            }
        }
    }
}
