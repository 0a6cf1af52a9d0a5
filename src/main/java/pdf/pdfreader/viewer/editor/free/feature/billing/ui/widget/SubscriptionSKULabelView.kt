/*
 * Inflates a fixed layout into a ConstraintLayout and keeps its label TextView. setSaveInfo fills
 * that label from a ProductInfo. The init block throws a NullPointerException naming the first
 * missing child, so the label is set whenever construction succeeds.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.collections.i_2
import app.billing.ProductInfo
import views.ViewLookup

class SubscriptionSKULabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val label: TextView

    init {
        LayoutInflater.from(this.context).inflate(2131558914, this)
        // The first missing child id is reported
        var missingId = 2131366134
        var label: TextView? = null
        // The label is looked up only if the image view exists; otherwise label stays null and
        // missingId keeps the image's id.
        if (ViewLookup.findChildViewById(2131366134, this) as AppCompatImageView? != null) {
            missingId = 2131366135
            label = ViewLookup.findChildViewById(2131366135, this) as TextView?
        }
        if (label == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException(i_2.k("", "") + resourceName)
        }
        this.label = label
    }

    fun setSaveInfo(info: ProductInfo) {
        // The discount fills the string resource's format argument, and a trailing space follows
        // it.
        label.text =
            context.resources.getString(2131953089, info.discount) + " "
    }
}
