package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKULabelView

/** The AI paywall that BaseSubscriptionActivity.launchAIO opens (activity_layout). */
class SubscriptionAIO1Activity : BaseAISubscriptionActivity() {

    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_layout, null, false) }

    override fun createContentView(): View = root

    override fun getSpacer(): Space = root.findViewById(R.id.space)

    override val closeButton: AppCompatImageView get() = root.findViewById(R.id.gl_outside_guide)

    override val continueButton: TextView get() = root.findViewById(R.id.discount_bg2)

    override val termsLink: TextView get() = root.findViewById(R.id.tv_01b8)

    override val restoreLink: TextView get() = root.findViewById(R.id.bt_terms)

    override val policyLink: TextView get() = root.findViewById(R.id.txt_bottom_message)

    override val planGroup: SubscriptionSKUGroup get() = root.findViewById(R.id.subscription_sku_group)

    override val saveLabelView: SubscriptionSKULabelView? get() = root.findViewById(R.id.sku_label_view)
}
