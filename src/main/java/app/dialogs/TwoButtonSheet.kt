/*
 * Dialog with two clickable text lines over a fixed layout: createBinding inflates it and requires
 * five views, then bindViews wires the two lines. Choosing the second line reports to cancelAction
 * before closing. Choosing the first line, pressing back or touching outside only closes, and this
 * class tells cancelAction nothing.
 */
package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TwoLineBinding
import androidx.viewbinding.ViewBinding
import app.dialog.BaseDialog4
import app.dialog.Cancelable
import androidx.viewbinding.ViewBindings
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class TwoButtonSheet(cx: Context) : BaseDialog4<androidx.viewbinding.ViewBinding>(cx) {

    init {
        kotlin.collections.i_2.k("O28DdD14dA==", "wNSAs8AJ")
    }

    /** What the second line's choice goes on with (CallbackDispatcher2 8) before the sheet closes. */
    var cancelAction: Cancelable? = null

    /**
     * Back press may close the sheet.
     */
    override fun isCancelableByBack(): Boolean {
        return true
    }

    /**
     * An outside touch may close the sheet.
     */
    override fun isCancelableOutside(): Boolean {
        return true
    }

    /**
     * Looks up each required view by id, and a missing one throws NullPointerException whose
     * message ends with its resource name. label, icon and the last view are checked but not kept,
     * and the root must be a ConstraintLayout or the cast at the end throws.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val rootView: View = inflater.inflate(2131558612, parent, false)
        val label = ViewBindings.findChildViewById<View>(rootView, 2131362678) as TextView?
        if (label == null) {
            val missingId: String = rootView.resources.getResourceName(2131362678)
            throw NullPointerException(
                kotlin.collections.i_2.k("L2kCc1BuMiBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "dIbq9Us2") + missingId
            )
        }
        val icon = ViewBindings.findChildViewById<View>(rootView, 2131363509) as ImageView?
        if (icon == null) {
            val missingId2: String = rootView.resources.getResourceName(2131363509)
            throw NullPointerException(
                kotlin.collections.i_2.k("L2kCc1BuMiBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "dIbq9Us2") + missingId2
            )
        }
        val firstLine = ViewBindings.findChildViewById<View>(rootView, 2131364167) as TextView?
        if (firstLine == null) {
            val missingId3: String = rootView.resources.getResourceName(2131364167)
            throw NullPointerException(
                kotlin.collections.i_2.k("L2kCc1BuMiBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "dIbq9Us2") + missingId3
            )
        }
        val secondLine = ViewBindings.findChildViewById<View>(rootView, 2131364169) as TextView?
        if (secondLine == null) {
            val missingId4: String = rootView.resources.getResourceName(2131364169)
            throw NullPointerException(
                kotlin.collections.i_2.k("L2kCc1BuMiBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "dIbq9Us2") + missingId4
            )
        }
        // The final lookup is the success branch: when found the binding is returned, otherwise
        // the throw below runs.
        val viewSpace2 = ViewBindings.findChildViewById<View>(rootView, 2131365201) as TextView?
        if (viewSpace2 != null) {
            val b2 = TwoLineBinding(rootView as ConstraintLayout, firstLine, secondLine)
            kotlin.collections.i_2.k("MW4LbDl0PShaLn0p", "LtLhq10m")
            return b2
        }
        val missingId5: String = rootView.resources.getResourceName(2131365201)
        throw NullPointerException(
            kotlin.collections.i_2.k("L2kCc1BuMiBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "dIbq9Us2") + missingId5
        )
    }

    /**
     * Relies on createBinding having produced a TwoLineBinding; any other binding throws
     * ClassCastException at the cast.
     */
    override fun bindViews() {
        val b = binding as TwoLineBinding
        kotlin.collections.i_2.k("O3BVcjR0CUwEYRNl", "y4fgLOld")
        b.secondLine.setOnViewClick {
            // CallbackDispatcher2 kind 8, copied; that dispatcher stays out of the build.
            cancelAction?.prepare()
            // Closes only after the action has been told, so with cancelAction null the click just
            // closes the sheet.
            dismiss()
        }
        val b2 = binding as TwoLineBinding
        kotlin.collections.i_2.k("N3AIcjl0PUMVbjBlbA==", "aNG1kL5t")
        b2.firstLine.setOnViewClick {
            // ViewActionHandler2 kind 8, copied; that dispatcher stays out of the build.
            dismiss()
        }
    }
}
