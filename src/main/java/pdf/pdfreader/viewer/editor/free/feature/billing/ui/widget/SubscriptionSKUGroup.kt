package pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.billing.layout.SkuLayoutChangeListener
import app.billing.layout.SkuPriceLayoutListener
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

/**
 * The plans of a paywall: a yearly row (price, and the monthly share or the trial under it) and a
 * monthly row. The page selects one; the rows' texts shrink to fit their width.
 */
class SubscriptionSKUGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object {
        @JvmField val VERSION = 1
        @JvmField val CLASS_INIT = 0
        @JvmField val DEFAULT_POSITION = 0
    }

    /** The one-time alignment of the rows' labels has been done (set by the layout listeners). */
    @JvmField var alignmentApplied = false

    @JvmField var overlapAdjusted = false

    /** The last width the rows were fitted to. */
    @JvmField var lastMeasuredWidth = 0

    val yearPlanLayout: View?
    val monthPlanLayout: View?
    private val yearTitle: TextView
    private val yearPrice: TextView
    private val yearFooter: TextView
    private val monthTitle: TextView
    private val monthPrice: TextView

    private var sourceName = ""
    private var trialProductId = ""
    private var trialPrice = ""
    private var trialMonthlyPrice = ""
    private var yearMonthlyPrice = ""

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_subscription_sku_group, this)
        yearPlanLayout = findViewById(R.id.sku_year_layout)
        monthPlanLayout = findViewById(R.id.sku_month_layout)
        yearTitle = findViewById(R.id.sku_year_title_tv)
        yearPrice = findViewById(R.id.sku_year_price_tv)
        yearFooter = findViewById(R.id.sku_year_footer_tv)
        monthTitle = findViewById(R.id.sku_month_title_tv)
        monthPrice = findViewById(R.id.sku_month_price_tv)
        yearPlanLayout.addOnLayoutChangeListener(SkuPriceLayoutListener(this, yearTitle, yearPrice, yearFooter))
        monthPlanLayout.addOnLayoutChangeListener(SkuLayoutChangeListener(this, monthTitle, monthPrice, monthTitle))
    }

    fun setup(sourceName: String, isYearly: Boolean) {
        this.sourceName = sourceName
        selectPlan(isYearly, isTrialAvailable())
    }

    /** A trial plan was loaded and the user may still take a trial. */
    fun isTrialAvailable(): Boolean = trialProductId.isNotEmpty() && BillingConfigImpl.isTrialAvailable(context)

    fun selectPlan(isYearly: Boolean, isTrial: Boolean) {
        yearPlanLayout?.isSelected = isYearly
        monthPlanLayout?.isSelected = !isYearly
        yearFooter.text = if (isTrial && isTrialAvailable()) {
            context.getString(R.string.subscription_sku_trial, trialMonthlyPrice)
        } else {
            yearMonthlyPrice
        }
    }

    fun setMonthPlanInfo(price: String) {
        monthPrice.text = price
    }

    fun setYearPlanInfo(price: String, monthlyPrice: String) {
        yearPrice.text = price
        yearMonthlyPrice = monthlyPrice
        yearFooter.text = monthlyPrice
    }

    fun setTrialPlanInfo(productId: String, price: String, monthlyPrice: String) {
        trialProductId = productId
        trialPrice = price
        trialMonthlyPrice = monthlyPrice
    }

    /** Shrinks the text of a row label until it fits on one line of its width. */
    fun refitText(view: TextView) {
        val available = view.width - view.paddingLeft - view.paddingRight
        if (available <= 0) return
        val textWidth = view.paint.measureText(view.text.toString())
        if (textWidth > available) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.textSize * available / textWidth)
        }
    }

    /** Keeps a label within the width the rows were last fitted to. */
    fun updateTextWidth(view: TextView) {
        if (lastMeasuredWidth > 0) view.maxWidth = lastMeasuredWidth
    }
}
