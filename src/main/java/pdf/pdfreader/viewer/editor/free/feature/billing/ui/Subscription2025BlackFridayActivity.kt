/*
 * Shows a full-screen Black Friday subscription offer with one yearly plan, built on the base
 * subscription screen's purchase, restore and plan-loading flow. onCreate reads the launch flag
 * and logs a show event before the base setup, and initViews then wires the buttons and sizes the
 * subtitle, title, spacers and header from the screen size. The offered plan only arrives through
 * onPlanInfoLoaded, which stores it in offer and fills the plan texts. Until that happens, the
 * purchase button does nothing. The other plan callbacks are left empty, because shouldShowPlans
 * and isDefaultFlowEnabled both return false.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import app.analytics.EventLogger
import app.billing.ProductInfo
import app.billing.SaveYearProductInfo
import databinding.SubscriptionBlackFridayBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Space
import android.widget.TextView
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.core.view.updateLayoutParams
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper
import text.span.CenteredImageSpan
import app.ads2.ToastHelper
import app.util.PdfUtils

class Subscription2025BlackFridayActivity : BaseSubscriptionActivity() {

    companion object {
        val EXTRA_LAUNCH_FLAG = kotlin.collections.i_2.k("MXMjZT1kCGwVeRVpBmUybydrJUFcaW0=", "5lj3HOrY")

        /**
         * Puts the flag into the intent as a Boolean extra and starts the screen from the given
         * context. The caller must pass a context that can start an activity.
         */
        fun start(context: Context, launchFlag: Boolean) {
            val intent =
                Intent(context, Subscription2025BlackFridayActivity::class.java)
            intent.putExtra(kotlin.collections.i_2.k("PXN-ZTBkPGwAeSNpImUCbyZrRkEMaW0=", "iZh3kC4V"), launchFlag)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { SubscriptionBlackFridayBinding.inflate(layoutInflater) }

    var previousWidth = 0
    var previousHeight = 0
    private var launchFlag = false
    private var offer: SaveYearProductInfo? = null


    /**
     * Returns 0 because the view comes from createContentView, which uses the view binding root.
     */
    override fun getLayoutResId(): Int = 0

    override fun initViews() {
        super.initViews()
        // launchFlag is only read when savedInstanceState is null, so on a recreated screen it
        // stays false and the animation does not replay.
        if (launchFlag) {
            binding.animationView.playAnimation()
        }
        binding.closeButton.setOnClickListener { onBackPressedFallback() }
        binding.restoreButton.setOnClickListener { restoreSubscribe() }
        // offer is null until onPlanInfoLoaded runs, so taps before that are ignored.
        binding.purchaseButton.setOnClickListener { offer?.let { startPurchaseProduction(it.plan.productOfferId) } }
        val screenWidth = PdfUtils.getScreenWidth(this)
        val sidePadding = resources.getDimensionPixelSize(R.dimen.v6_dp_20sdp)
        val subtitleMaxWidth = screenWidth - sidePadding

        // Cap the subtitle width to the screen width minus the side padding
        binding.subtitleText.maxWidth = subtitleMaxWidth + 1

        fun concatText(text: String, emoji: String): String {
            return "$emoji$text"
        }

        val emoji_ = "<emoji> "

        val text = getString(R.string.black_friday_subtitle)
        val finalText = concatText(text, emoji_)
        // startIndex is taken from the text before the replacement. The image span below therefore
        // sits on the single character at that position in fixedText.
        val startIndex = finalText.indexOf(kotlin.collections.i_2.k("aGVdbz9pPg==", "6dwm2mKN"))
        val fixedText = finalText.replace(kotlin.collections.i_2.k("ZGUAbzJpPg==", "ABxCQXaY"), " ")
        // If the marker is not found, no span is set and the subtitle keeps its layout text.
        if (startIndex >= 0) {
            val imageRes = R.drawable.quotes_small
            val previewSpannable = SpannableString(fixedText)
            previewSpannable.setSpan(
                imageRes.let { CenteredImageSpan(this, it) },
                startIndex, startIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.subtitleText.text = previewSpannable
        }


        val subTextOld = resources.getDimensionPixelSize(R.dimen.v6_sp_8sp)
        // The check runs on the first layout after this point, which comes after the setTextSize
        // call below has applied the starting size.
        binding.subtitleText.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                // A missing layout counts as width 0, so the line is treated as fitting.
                val isOneLine = binding.subtitleText.layout?.getLineWidth(0)?.toInt() ?: 0 <= subtitleMaxWidth

                // Turns on auto-size when the view is already as wide as the limit, or when its
                // first line is wider than the limit.
                val needReduce = binding.subtitleText.width >= subtitleMaxWidth || !isOneLine
                if (needReduce) {
                    val newSize = resources.getDimensionPixelSize(R.dimen.v6_sp_9ssp)
                    val minTextSize = resources.getDimensionPixelSize(R.dimen.v6_sp_8sp)
                    // Uniform auto-size then lets the text shrink between the 8sp and 9sp
                    // dimensions in 1px steps.
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.subtitleText, 1)
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        binding.subtitleText,
                        minTextSize,
                        newSize,
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                    )
                }

                // remove listener once the size check is done
                binding.subtitleText.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextOld.toFloat())
        val currentScreenHeight = resources.displayMetrics.heightPixels
        fun TextView.setTextStyled(text: String, color: Int) {
            this.text = PathUtils.buildColoredText(color, text)
        }

        val textDescription = getString(R.string.black_friday_title)
        binding.titleText.setTextStyled(
            text = textDescription,
            color = ContextCompat.getColor(this, R.color.white_text)
        )

        // Each vertical size below is a share of the screen height. For example, on a 2000px
        // screen the purchase button's bottom margin is 120px and the plan spacer is 80px.
        val currentScreen_ = currentScreenHeight.toFloat()

        //button
        binding.purchaseButton.run {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = (currentScreen_ * 0.06f).toInt()
            }
        }

        //spacer plan
        binding.planSpacer.run {
            val spacePlanHeight = (currentScreen_ * 0.04f).toInt()
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = spacePlanHeight
            }

            //spacer btn
            binding.buttonSpacer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = spacePlanHeight
            }
        }

        binding.headerView.run {
            val actionBarHeight = PdfUtils.getActionBarSize(this@Subscription2025BlackFridayActivity)
            // A non-positive action bar size falls back to the 48sdp dimension.
            val actionBarResolved = if (actionBarHeight > 0) {
                actionBarHeight
            } else {
                resources.getDimensionPixelSize(R.dimen.v6_dp_48sdp)
            }
            val minHeaderMargin = resources.getDimensionPixelSize(R.dimen.v6_dp_15sdp)
            val responsiveMargin = (currentScreen_ * 0.08f).toInt()
            // The larger value wins. For example, with a 2000px screen, a 144px action bar and a
            // 40px minimum, the margin is max(184, 160) = 184px.
            val headerTopMargin = maxOf(actionBarResolved + minHeaderMargin, responsiveMargin)

            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = headerTopMargin
            }
        }

        // Records the container's new size in previousWidth and previousHeight only when its width
        // or height has changed.
        binding.plansContainer.addOnLayoutChangeListener { _, left, top, right, bottom,
                                              oldLeft, oldTop, oldRight, oldBottom ->
            val newWidth = right - left
            val newHeight = bottom - top
            val oldWidth = oldRight - oldLeft
            val oldHeight = oldBottom - oldTop

            if (newWidth != oldWidth || newHeight != oldHeight) {
                previousWidth = newWidth
                previousHeight = newHeight
            }
        }

        // Compares widths without padding, so a padding-only change is not treated as a width
        // change. On the first layout the old bounds are all 0, so any non-zero width counts as
        // changed.
        binding.planNameText.addOnLayoutChangeListener { _, left, top, right, bottom,
                                              oldLeft, oldTop, oldRight, oldBottom ->
            val newWidth = right - left - binding.planNameText.paddingStart - binding.planNameText.paddingEnd

            val oldWidth = oldRight - oldLeft - binding.planNameText.paddingStart - binding.planNameText.paddingEnd

            if (newWidth != oldWidth) {
                with(binding.planNameText) {
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = 0
                    }
                }
            }
        }
    }

    override fun shouldShowPlans(): Boolean = false

    override fun isDefaultFlowEnabled(): Boolean = false

    override fun getSpacer(): Space = binding.bottomSpace

    override fun createContentView(): View = binding.root

    /**
     * Every error shows a failure toast and is then reported as ignored.
     */
    override fun shouldIgnoreError(): Boolean {
        showToast(getString(R.string.when_i_downloading_it), success = false)
        return true
    }

/**
 * launchFlag is read before super.onCreate, so any use of it during that call sees the extra's
 * value.
 */
override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            launchFlag = intent.getBooleanExtra(EXTRA_LAUNCH_FLAG, false)
        }
        super.onCreate(savedInstanceState)
        // The show event is logged only on a fresh start, not after recreation.
        if (savedInstanceState == null) {
            EventLogger
                .logEvent(
                    this@Subscription2025BlackFridayActivity,
                    kotlin.collections.i_2.k("MWFw", "0aTVZS6a"),
                    kotlin.collections.i_2.k("AWElXylma3BWZwJfQWhZdw==", "DqhUK43C")
                )
        }
        // Forces night mode and dark bar icons on every create, whatever the system theme is.
        isNightMode = true
        SystemBarsHelper.setLightNavigationBars(window, false)
        SystemBarsHelper.setLightStatusBars(window, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animation if it is still running when the screen is destroyed.
        if (binding.animationView.isAnimating) {
            binding.animationView.cancelAnimation()
        }
    }

    override fun initData() {

    }


    /**
     * Stores the plan so the purchase button can use its offer id, then builds the three plan
     * texts.
     */
    override fun onPlanInfoLoaded(info: SaveYearProductInfo) {
        offer = info
        val planInfo = info.plan
        val planFullName = planInfo.planName
        val planPrice = planInfo.planPrice

        // The leading and trailing spaces pad the formatted text. The plan name is then searched
        // for inside this padded string.
        val endingText = " ${getString(R.string.home_promotion_enjoy_discoutn, planFullName)} "

        val startIndex = endingText.indexOf(planFullName)
        val newText = SpannableString(endingText)
        // The size span is applied only when the formatted string actually contains the name. An
        // empty name is skipped, because indexOf would match at 0 with a zero-length range.
        if (startIndex >= 0 && planFullName.isNotEmpty()) {
            newText.setSpan(
                AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.v6_sp_12sdp)),
                startIndex,
                startIndex + planFullName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.planNameText.text = newText
        // Uses the same format string as the plan name, this time filled with the price.
        binding.priceText.text = getString(R.string.home_promotion_enjoy_discoutn, planPrice)
        binding.priceDetailText.text =
            getString(R.string.home_notification_bought_success, planFullName, planPrice)
    }

    override fun onPlansLoaded(info: ProductInfo) {
    }
    override fun updateSubscribeButtons(trialSelected: Boolean , selectedSectionYear : Boolean) {
    }

    override fun refreshPlans() {
    }


    /**
     * Logs the close event before the screen finishes.
     */
    override fun onBeforeFinish() {
        EventLogger.logEvent(
            this,
            kotlin.collections.i_2.k("PWFw", "rkumpJIi"),
            kotlin.collections.i_2.k("MWEdXzpmB3MBYzBlB3M=", "Nzz0sRJU")
        )
    }

    override fun onBackPressedFallback() {
        finish()
    }

    /**
     * Picks the icon from success: the success icon when true, the cancel icon otherwise. The flag
     * is passed on negated.
     */
    override fun showToast(message: String, success: Boolean) {
        ToastHelper.showToastWithStatusIcon(
            this,
            false,
            message,
            !success,
            if(success) R.drawable.ic_success_toast else R.drawable.ic_cancel_toast
        )
    }

}
