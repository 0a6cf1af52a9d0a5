/*
 * Builds a dialog from an inflated layout, checks that each expected child view exists and keeps
 * two text views in its binding. createBinding runs first and throws if any child is missing.
 * bindViews then makes a tap on either kept text view dismiss the dialog. Back press and outside
 * taps are turned off, so within this class those two taps are what close it.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemTextViewPairBinding
import app.dialog.BaseDialog4
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import views.ViewLookup

class InfoDialog(context: Context) : BaseDialog4<ItemTextViewPairBinding>(context) {

    /**
     * With both of these false, the two text taps wired in bindViews are this class's way to close
     * the dialog.
     */
    override fun isCancelableByBack(): Boolean = false
    override fun isCancelableOutside(): Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemTextViewPairBinding {
        val view = inflater.inflate(2131558665, container, false)
        // id of the view looked up last, reported when it is missing
        var id = 2131362047
        // Each lookup sets id first, so a missing view makes return@run leave the block with id
        // naming that view. If all nine are found, the function returns from inside run and the
        // throw below is never reached.
        run {
            ViewLookup.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = 2131362212
            ViewLookup.findChildView(id, view) as Space? ?: return@run
            id = 2131362214
            ViewLookup.findChildView(id, view) as LinearLayout? ?: return@run
            id = 2131362217
            ViewLookup.findChildView(id, view) as Space? ?: return@run
            id = 2131362358
            // Only this view and the subtitle are kept for the binding; the other lookups only
            // confirm that the view is present.
            val titleText = ViewLookup.findChildView(id, view) as TextView? ?: return@run
            id = 2131362576
            ViewLookup.findChildView(id, view) as TextView? ?: return@run
            id = 2131364119
            val subtitleText = ViewLookup.findChildView(id, view) as TextView? ?: return@run
            // The root is cast, not looked up, so a root of any other type fails here with
            // ClassCastException instead of the NullPointerException below.
            val layout = view as ConstraintLayout
            id = 2131365203
            ViewLookup.findChildView(id, view) as AppCompatTextView? ?: return@run
            id = 2131365541
            ViewLookup.findChildView(id, view) as AppCompatTextView? ?: return@run
            return ItemTextViewPairBinding(layout, titleText, subtitleText)
        }
        // Turns the id of the missing child into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpLWhjSXA6IA==", "zPNGYC4X") + resourceName
        )
    }

    override fun bindViews() {
        // If binding is null, no click handlers are attached.
        binding?.run {
            titleText.setOnViewClick { dismiss() }
            subtitleText.setOnViewClick { dismiss() }
        }
    }

    override fun onPostInit() {}
}
