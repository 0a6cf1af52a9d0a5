/*
 * Shows a promotional purchase dialog whose texts are filled once in bindViews. They come from
 * string resources, the coffee product's current price, a fixed micros amount formatted in the
 * given currency, and a button label chosen by pageCount. Nothing here updates those texts
 * afterwards. Both buttons only dismiss the dialog. createBinding checks every child id of the
 * layout and keeps only the views that bindViews touches.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat

import app.binding.PromoDialogBinding
import app.dialog.BaseDialog4

import com.airbnb.lottie.LottieAnimationView

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper

class BillingPromoDialog(context: Context, val pageCount: String, val currency: String) :
    BaseDialog4<PromoDialogBinding>(context) {
    /**
     * A fixed amount handed to BillingRepository.formatPrice together with currency to build the
     * buy-price text; it is not read from any product.
     */
    val priceMicros = 69990000L
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            SystemBarsHelper.setLightStatusBars(it, true)
            it.navigationBarColor = Color.WHITE
        }
    }
    override fun bindViews() {
        with(binding!!){
            btnClose.setOnClickListener { dismiss() }
            // No purchase call is made here; the action button closes the dialog exactly as the
            // close button does.
            btnAction.setOnClickListener { dismiss() }
            // The gradient runs horizontally across the measured width of the title text present
            // at bind time and is clamped at both ends.
            val paint = tvTitle.paint
            val width = paint.measureText(tvTitle.text.toString())
            val textShader: Shader = LinearGradient(
                0f, 0f, width, 0f,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.color_0B814E),
                    ContextCompat.getColor(context, R.color.color_6CBEAF),
                    ContextCompat.getColor(context, R.color.color_0DD070),
                ), null, Shader.TileMode.CLAMP
            )
            // Changing the paint's shader does not redraw the view by itself, so invalidate
            // requests a new draw with the gradient.
            paint.shader = textShader
            tvTitle.invalidate()
            tvDescription.text = context.getString(R.string.promo_desc, context.getString(R.string.text_remove_watermark))
            // Reads the flow's value once, so the discount text is a snapshot of coffeePrice at
            // bind time.
            tvDiscount.text = context.getString(R.string.limit_off, BillingConfigImpl.coffeeProductFlow.value.coffeePrice)
            tvBuyPrice.text = context.getString(
                R.string.buy_for, BillingRepository.formatPrice(priceMicros, currency)
            )
            // The 12-month tip is built from the currency string alone, not from a price.
            tvPriceTip.text = context.getString(R.string.price_for_12_months, currency)
            // Counts up to 4, including zero and negatives, use start_reading_in; 5 to 10 use
            // start_reading_in_2; above 10 use start_reading_in_3. A non-integer pageCount falls
            // back to start_reading_in. For example, "7" picks start_reading_in_2 and "15" picks
            // start_reading_in_3.
            try {
                val page = pageCount.toInt()
                when {
                    page <= 4 -> btnAction.text = context.getString(R.string.start_reading_in, pageCount)
                    page <= 10 -> btnAction.text = context.getString(R.string.start_reading_in_2, pageCount)
                    else -> btnAction.text = context.getString(R.string.start_reading_in_3, pageCount)
                }
            } catch (e: Exception) {
                btnAction.text = context.getString(R.string.start_reading_in, pageCount)
            }
        }

    }

    /**
     * Only outside touches are turned off here; back-press behaviour is whatever the base dialog
     * provides.
     */
    override fun isCancelableOutside(): Boolean = false

    /**
     * Inflates the promo layout without attaching it and runs ordered presence checks, including
     * guidelines and images that are never kept. The binding holds the root ConstraintLayout plus
     * the seven views that bindViews uses.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PromoDialogBinding {
        val view = inflater.inflate(2131558649, container, false)
        // Each child view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362592
        run {
            ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362592) ?: return@run
            missingId = 2131362615
            val btnAction = ViewBindings.findChildViewById<TextView>(view, 2131362615) ?: return@run
            missingId = 2131363181
            ViewBindings.findChildViewById<Guideline>(view, 2131363181) ?: return@run
            missingId = 2131363182
            ViewBindings.findChildViewById<Guideline>(view, 2131363182) ?: return@run
            missingId = 2131363468
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363468) ?: return@run
            missingId = 2131363473
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363473) ?: return@run
            missingId = 2131363510
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363510) ?: return@run
            missingId = 2131363511
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363511) ?: return@run
            missingId = 2131363612
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363612) ?: return@run
            missingId = 2131363613
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363613) ?: return@run
            missingId = 2131363614
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363614) ?: return@run
            missingId = 2131363741
            ViewBindings.findChildViewById<LinearLayout>(view, 2131363741) ?: return@run
            missingId = 2131364613
            val btnClose = ViewBindings.findChildViewById<TextView>(view, 2131364613) ?: return@run
            missingId = 2131364614
            val tvPriceTip = ViewBindings.findChildViewById<TextView>(view, 2131364614) ?: return@run
            missingId = 2131364621
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131364621) ?: return@run
            missingId = 2131365049
            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131365049) ?: return@run
            missingId = 2131365207
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, 2131365207) ?: return@run
            missingId = 2131365483
            val tvDiscount = ViewBindings.findChildViewById<TextView>(view, 2131365483) ?: return@run
            missingId = 2131365484
            ViewBindings.findChildViewById<TextView>(view, 2131365484) ?: return@run
            missingId = 2131365744
            val tvBuyPrice = ViewBindings.findChildViewById<TextView>(view, 2131365744) ?: return@run
            missingId = 2131365746
            ViewBindings.findChildViewById<TextView>(view, 2131365746) ?: return@run
            missingId = 2131365747
            ViewBindings.findChildViewById<TextView>(view, 2131365747) ?: return@run
            missingId = 2131365762
            val tvDescription = ViewBindings.findChildViewById<TextView>(view, 2131365762) ?: return@run
            return PromoDialogBinding(
                view as ConstraintLayout,
                btnAction, btnClose, tvPriceTip, tvTitle, tvDiscount,
                tvBuyPrice, tvDescription
            )
        }
        // Reached only when a lookup failed; the thrown message carries the resource name of that
        // missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }
}
