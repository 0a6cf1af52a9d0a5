/*
 * Builds the dialog's view binding by hand. It inflates the coupon layout, looks up each child
 * view by id and passes the root and the needed views to CouponTestEBinding. Any id that cannot be
 * found stops construction with a NullPointerException whose message ends with that id's resource
 * name. A layout missing one of these views therefore fails at once instead of yielding a partly
 * filled binding. The six guideline lookups serve only that check: their views are not handed to
 * the binding.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import databinding.CouponTestEBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView
import androidx.viewbinding.ViewBindings
import kotlin.collections.i_2

/**
 * A factory to construct [CouponTestEBinding] object.
 */
internal class CouponTestEBindingFactory(private val dialog: CouponTestEDialog) :
    () -> CouponTestEBinding {
    /**
     * Returning Nothing lets this sit on the right of ?:, so each lookup result is typed non-null.
     * getResourceName gives the package:type/entry form of the id for the message.
     */
    private fun missingId(view: View, @IdRes id: Int): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    override fun invoke(): CouponTestEBinding {
        // Inflated with a null parent and attachToRoot false, so the returned view is the layout's
        // own root. It must be a ConstraintLayout, or the cast passed to the binding throws
        // ClassCastException.
        val root = dialog.layoutInflater.inflate(R.layout.dialog_subscription_coupon_test_e, null, false)
        // findChildViewById searches the root's descendants. A null result means the id is absent,
        // and missingId throws.
        val afterDiscountTv = ViewBindings.findChildViewById<ItalicTextView>(root, R.id.afterDiscountTv) ?: missingId(root, R.id.afterDiscountTv)
        val animView = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.animView) ?: missingId(root, R.id.animView)
        // Looked up only so that a layout without this guideline fails here; the value is never
        // used.
        @Suppress("UnusedVariable") val bottomTvLine = ViewBindings.findChildViewById<Guideline>(root, R.id.bottomTvLine) ?: missingId(root, R.id.bottomTvLine)
        @Suppress("UnusedVariable") val centerBottomLine = ViewBindings.findChildViewById<Guideline>(root, R.id.centerBottomLine) ?: missingId(root, R.id.centerBottomLine)
        @Suppress("UnusedVariable") val centerEndLine = ViewBindings.findChildViewById<Guideline>(root, R.id.centerEndLine) ?: missingId(root, R.id.centerEndLine)
        @Suppress("UnusedVariable") val centerStartLine = ViewBindings.findChildViewById<Guideline>(root, R.id.centerStartLine) ?: missingId(root, R.id.centerStartLine)
        @Suppress("UnusedVariable") val centerTopLine = ViewBindings.findChildViewById<Guideline>(root, R.id.centerTopLine) ?: missingId(root, R.id.centerTopLine)
        @Suppress("UnusedVariable") val centerVLine = ViewBindings.findChildViewById<Guideline>(root, R.id.centerVLine) ?: missingId(root, R.id.centerVLine)
        val closeIv = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.closeIv) ?: missingId(root, R.id.closeIv)
        val containerCl = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.containerCl) ?: missingId(root, R.id.containerCl)
        val couponClaimTv = ViewBindings.findChildViewById<TextView>(root, R.id.couponClaimTv) ?: missingId(root, R.id.couponClaimTv)
        val couponGiftBottomTv = ViewBindings.findChildViewById<ItalicTextView>(root, R.id.couponGiftBottomTv) ?: missingId(root, R.id.couponGiftBottomTv)
        val couponGiftTopTv = ViewBindings.findChildViewById<ItalicTextView>(root, R.id.couponGiftTopTv) ?: missingId(root, R.id.couponGiftTopTv)
        val couponSubtitleTv = ViewBindings.findChildViewById<ItalicTextView>(root, R.id.couponSubtitleTv) ?: missingId(root, R.id.couponSubtitleTv)
        val couponTitleTv = ViewBindings.findChildViewById<ItalicTextView>(root, R.id.couponTitleTv) ?: missingId(root, R.id.couponTitleTv)
        val priceLine = ViewBindings.findChildViewById<View>(root, R.id.priceLine) ?: missingId(root, R.id.priceLine)
        val savePrice1Tv = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.savePrice1Tv) ?: missingId(root, R.id.savePrice1Tv)
        val savePrice2Tv = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.savePrice2Tv) ?: missingId(root, R.id.savePrice2Tv)
        val savePrice2UnitTv = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.savePrice2UnitTv) ?: missingId(root, R.id.savePrice2UnitTv)
        // Arguments are positional and must match the binding constructor's order, so a reordered
        // or added view needs a change here too.
        return CouponTestEBinding(
            root as ConstraintLayout, afterDiscountTv, animView, closeIv, containerCl, couponClaimTv, couponGiftBottomTv, couponGiftTopTv, couponSubtitleTv, couponTitleTv, priceLine, savePrice1Tv, savePrice2Tv, savePrice2UnitTv
        )
    }
}
