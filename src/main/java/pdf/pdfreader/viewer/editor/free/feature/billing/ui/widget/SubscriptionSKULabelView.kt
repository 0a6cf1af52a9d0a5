package pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.play.core.assetpacks.H_2
import helper.ValueHelper
import kotlin.collections.i_2
import app.billing.ProductInfo
import viewlookup.ViewLookup

class SubscriptionSKULabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: H_2?

    init {
        LayoutInflater.from(this.context).inflate(2131558914, this)
        // The first missing child id is reported
        var missingId = 2131366134
        var label: TextView? = null
        if (ViewLookup.findChildViewById(2131366134, this) as AppCompatImageView? != null) {
            missingId = 2131366135
            label = ViewLookup.findChildViewById(2131366135, this) as TextView?
        }
        if (label == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException(i_2.k("", "") + resourceName)
        }
        binding = H_2(4, this, label)
    }

    fun setSaveInfo(info: ProductInfo) {
        val labelBinding = binding ?: return
        (labelBinding.c as TextView).text =
            ValueHelper.concat(context.resources.getString(2131953089, info.discount), " ")
    }
}
