/*
 * Shows a dark-themed subscription screen that offers a single yearly trial plan, choosing the
 * 7-day or 14-day variant from weeklyTrialEnabled in both the purchase button and the price text.
 * BaseSubscriptionActivity drives the flow: it obtains the content view from createContentView,
 * calls initViews to wire clicks and animations, and calls onPlansLoaded once product info
 * arrives. Plan lists, refreshing, initial data and subscribe-button states are switched off here
 * through empty or false overrides. A close panel appears only after the window gains focus and a
 * configured delay has passed.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import app.ads2.AdConfigPrefs
import app.ads2.ToastHelper
import databinding.SubscriptionDarkTestS2Binding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper
import app.billing.ProductInfo
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository

class SubscriptionDarkTestS2Activity : BaseSubscriptionActivity() {

    // The content view comes from the binding
    override fun getDefaultBarColor(): Int = 0xFF020107.toInt()

    // ViewBinding delegation
    private val bindingDelegate = lazy { SubscriptionDarkTestS2Binding.inflate(layoutInflater) }
    /**
     * Inflated lazily on first access, which happens through createContentView or initViews, so
     * the layout is created only once per activity instance.
     */
    val binding: SubscriptionDarkTestS2Binding by bindingDelegate

    override fun shouldShowPlans(): Boolean = false
    override fun onBackPressedFallback() { finish() }

    override fun onInitState(savedState: Bundle?) { }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initViews() {
        super.initViews()

        // Compacts the layout on screens shorter than 1.8:1
        val compactLayout = {
            binding.sparkleAnimation.visibility = View.GONE
        }
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        // Guards against zero metrics so the division never divides by zero; for example,
        // 1080x1920 gives 1.78 and hides the sparkle animation, while 1080x2400 gives 2.22 and
        // keeps it.
        if (screenWidth > 0 && screenHeight > 0) {
            val aspectRatio = screenHeight.toFloat() / screenWidth.toFloat()
            if (aspectRatio < 1.8f) {
                compactLayout()
            }
        }
        binding.sparkleAnimation.playAnimation()

        // Tapping the bottom panel closes the screen through the same path as the back fallback.
        binding.bottomPanel.setOnClickListener { onBackPressedFallback() }

        binding.restoreButton.setOnClickListener { restoreSubscribe() }
        binding.subscribeButton.setOnClickListener {
            // ClickHandler2 kind 15, copied; that dispatcher stays out of the build.
            if (weeklyTrialEnabled) {
                startPurchase(SubscriptionType.YEAR_TRIAL_7D, "")
            }
            else {
                startPurchase(SubscriptionType.YEAR_TRIAL_14D, "")
            }
        }

        // On first creation the two animations play in sequence, starting at 200 ms and 2200 ms;
        // the coroutine runs in lifecycleScope, so it stops if the activity is destroyed. After
        // recreation both animations jump to their last frame so they do not replay.
        if (!isRecreated) {
            lifecycleScope.launch {
                delay(200)
                binding.checkAnimation.playAnimation()
                delay(2000)
                binding.finishAnimation.playAnimation()
            }
        } else {
            binding.checkAnimation.setProgress(1.0f)
            binding.finishAnimation.setProgress(1.0f)
        }

        // Each layout pass of the title copies the root constraints and sets a spacer margin equal
        // to the spacer's measured height. While that height is still zero the constraints are
        // left untouched.
        binding.trialTitle.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            val height = binding.spacer.height
            if (height > 0) {
                constraintSet.setMargin(R.id.spacer, 3, height)
                constraintSet.applyTo(binding.root)
            }
        }
    }

    override fun onPlansLoaded(info: ProductInfo) {
        // Picks the plan whose type matches the trial flag. If none matches, the screen closes
        // only when some plan has a non-empty productId; otherwise the method returns and the
        // texts stay unchanged.
        val selectedPlan = info.plans.firstOrNull {
            if (weeklyTrialEnabled) it.type == SubscriptionType.YEAR_TRIAL_7D
            else it.type == SubscriptionType.YEAR_TRIAL_14D
        } ?: run {
            if (info.plans.firstOrNull { it.productId.isNotEmpty() } != null) {
                finish()
            }
            return
        }

        if (selectedPlan != null) {
            // The title and note show the derived monthly price, while priceText shows the plan's
            // own price string.
            val formattedPrice = BillingRepository.getMonthlyPrice(selectedPlan.priceMicros, selectedPlan.price)
            binding.trialTitle.text = getString(R.string.vip_subscription_detail_promotion, formattedPrice)
            binding.trialNote.text = getString(R.string.vip_term, formattedPrice)
            binding.priceText.text = getString(R.string.continue_for, selectedPlan.price)
        }
    }

    override fun isTrialSelected(): Boolean = false

    override fun updateSubscribeButtons(hasTrial: Boolean, isTrialMode: Boolean) { }

    /**
     * Every error is turned into a network-error toast and reported as handled.
     */
    override fun shouldIgnoreError(): Boolean {
        val e = getString(R.string.network_error_msg)
        showToast(e, false)
        return true
    }

    /**
     * The success flag picks the icon and is passed inverted as the error flag.
     */
    override fun showToast(msg: String, isSuccess: Boolean) {
        ToastHelper.showToastWithStatusIcon(
            this, false, msg, !isSuccess,
            if (isSuccess) R.drawable.ic_toast_success else R.drawable.ic_toast_error
        )
    }

    override fun getSpacer(): Space = binding.spacer

    override fun refreshPlans() { }

    override fun initData() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, together with dark-content bars turned off so the system icons
        // stay light on the dark background.
        isNightMode = true
        SystemBarsHelper.setLightNavigationBars(window, false)
        SystemBarsHelper.setLightStatusBars(window, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Forwards every focus change to the view model before the close panel is handled.
        viewModel.sendWindowFocusChanged(hasFocus)
        // The panel is shown only on gaining focus while it is hidden, after the delay from
        // AdConfigPrefs.
        if (hasFocus && binding.bottomPanel.visibility != View.VISIBLE) {
            if (binding.bottomPanel.visibility != View.VISIBLE && hasWindowFocus()) {
                binding.bottomPanel.postDelayed(
                    { binding.bottomPanel.visibility = View.VISIBLE },
                    AdConfigPrefs.getCloseButtonDelay(this)
                )
            }
        }
    }

    override fun createContentView(): View {
        return binding.root
    }

    companion object
}
