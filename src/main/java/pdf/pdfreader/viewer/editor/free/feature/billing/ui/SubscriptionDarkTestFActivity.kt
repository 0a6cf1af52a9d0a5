/*
 * Shows a dark subscription paywall with a yearly plan (plain or 14-day trial) and a monthly plan,
 * and routes the user onward when it closes. Plan labels are filled in onPlansLoaded, and the
 * selected plan is marked in updateSubscribeButtons. Billing states are collected only while the
 * activity is STARTED: a connection triggers a plan fetch, and the loaded and error states go to
 * empty hooks. On the entry screen, a loading overlay may cover the page until the window gains
 * focus plus 2 seconds, and then the close button appears after a configured delay. A back press
 * may open a countdown dialog for the yearly trial, and finish() may start the home screen or a
 * feature screen chosen from the launch extras; the flags loadingShown, dialogShown, finishing and
 * finishHandled gate these paths.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.Cancelable
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.BillingCountdownDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlin.collections.i_2

import app.analytics.EventLogger
import sk.BillingState
import databinding.ActivitySubscriptionDarkTestFBinding
import databinding.OverlayBinding
import net.ixrino.NetworkUtils
import app.startup.ProviderHelper.Companion.copyBooleanExtra
import app.startup.ProviderHelper.Companion.copyIntExtra
import app.startup.ProviderHelper.Companion.copyStringExtra
import app.billing.ProductInfo
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import app.ads2.ToastHelper
import app.ads2.AdConfigPrefs
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightNavigationBars
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightStatusBars

/**
 * 深色订阅页（F 版）。
 */
class SubscriptionDarkTestFActivity : BaseSubscriptionActivity() {

    /**
     * Inflated once, on first use; createContentView and every later access through binding share
     * this same instance.
     */
    private val viewBinding: ActivitySubscriptionDarkTestFBinding by lazy {
        ActivitySubscriptionDarkTestFBinding.inflate(layoutInflater)
    }
    private val binding: ActivitySubscriptionDarkTestFBinding
        get() = viewBinding

    /**
     * Stays null until the loadingVS stub is inflated; it is set in the stub's inflate listener,
     * so every use goes through a safe call.
     */
    private var loadingBinding: OverlayBinding? = null
    private var retryCount = 0
    private var lastCount = 0
    /**
     * True while the loading overlay covers the entry screen; it makes back presses do nothing and
     * makes the next window-focus gain hide the overlay after 2 seconds.
     */
    private var loadingShown = false
    /**
     * Set on the first pass through the redirect branch of finish(), so a later finish() call
     * skips the redirect and only closes the activity.
     */
    private var finishing = false
    /** 启动 Intent 是否携带指定的参数值 */
    private var hasLaunchFlag = false
    /**
     * Only read in finish(); when it is true, the redirect branch is skipped.
     */
    private var finishHandled = false
    /** The continue button offers the free trial ("try for free"). */
    private var trialLabelActive = false

    /**
     * The base class takes the root of the lazily inflated binding as the page content.
     */
    override fun createContentView(): View = viewBinding.root

    override fun initData() {}
    override fun getSpacer(): Space = binding.topSpace
    /**
     * An opaque ARGB value (alpha 0xFF) that matches the dark page.
     */
    override fun getStatusBarColor(): Int = 0xFF020107.toInt()

    fun onSubscriptionLoaded() {
    }

    /**
     * A back press is ignored while the overlay is shown. Otherwise plan exposure is logged, and
     * on the entry screen a first back press can open the retention dialog instead of closing; in
     * every other case the activity finishes.
     */
    override fun onBackPressedFallback() {
        if (loadingShown) return
        trackPlanExposure()
        if (isEntryScreen() && !dialogShown && BillingConfigImpl.isExitRetentionEnabled()) {
            // Looks up the 14-day yearly trial in the current plan info; if it is missing (for
            // example, plans not loaded yet), the code falls through to finish().
            val yearTrial = viewModel.getPlanInfo(planCode).plans.firstOrNull {
                it.type == SubscriptionType.YEAR_TRIAL_14D
            }
            if (yearTrial != null) {
                val source = i_2.k("", "")
                val planWithPrice = yearTrial
                // The dialog receives the trial's monthly-equivalent price, derived from its
                // micros and price text, together with the full price text.
                val dialog = BillingCountdownDialog(
                    this,
                    BillingRepository.getMonthlyPrice(planWithPrice.priceMicros, planWithPrice.price),
                    planWithPrice.price
                )
                dialog.countdownCallback = (object : Cancelable {
                    // Accepting the countdown logs two events (with params false, then true),
                    // selects the yearly trial and starts the purchase with the same source as the
                    // exposure events.
                    override fun prepare() {
                        // Purchase availability is checked before trial availability; if neither
                        // holds, no event is logged, but the purchase still starts.
                        if (isPurchaseAvailable()) {
                            EventLogger.logEventWithParam(
                                dialog.context,
                                i_2.k("", ""),
                                i_2.k("", ""),
                                buildEventParams(source, false)
                            )
                            EventLogger.logEventWithParam(
                                dialog.context,
                                i_2.k("", ""),
                                i_2.k("", ""),
                                buildEventParams(source, true)
                            )
                        } else if (isTrialAvailable()) {
                            EventLogger.logEventWithParam(
                                dialog.context,
                                i_2.k("", ""),
                                i_2.k("", ""),
                                buildEventParams(source, false)
                            )
                            EventLogger.logEventWithParam(
                                dialog.context,
                                i_2.k("", ""),
                                i_2.k("", ""),
                                buildEventParams(source, true)
                            )
                        }
                        // selectedType is assigned before startPurchase, so the base class's
                        // selected plan matches the plan being bought.
                        selectedType = SubscriptionType.YEAR_TRIAL_14D
                        startPurchase(selectedType, source)
                    }

                    // Dismissing the countdown logs the same pair of events and then calls
                    // finish(), so the redirect logic in the finish override still runs.
                    override fun cancel() {
                        if (isPurchaseAvailable()) {
                            EventLogger.logEventWithParam(
                                dialog.context,
                                i_2.k("", ""),
                                i_2.k("", ""),
                                buildEventParams(source, false)
                            )
                            EventLogger.logEventWithParam(
                                dialog.context,
                                i_2.k("", ""),
                                i_2.k("", ""),
                                buildEventParams(source, true)
                            )
                        } else if (isTrialAvailable()) {
                            EventLogger.logEventWithParam(
                                dialog.context,
                                i_2.k("", ""),
                                i_2.k("", ""),
                                buildEventParams(source, false)
                            )
                            EventLogger.logEventWithParam(
                                dialog.context,
                                i_2.k("", ""),
                                i_2.k("", ""),
                                buildEventParams(source, true)
                            )
                        }
                        finish()
                    }
                })
                dialog.show()
                // Marked after showing, so the next back press on this screen skips the dialog and
                // finishes.
                dialogShown = true
                if (isPurchaseAvailable()) {
                    EventLogger.logEventWithParam(
                        this,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(source, false)
                    )
                    EventLogger.logEventWithParam(
                        this,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(source, true)
                    )
                } else if (isTrialAvailable()) {
                    EventLogger.logEventWithParam(
                        this,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(source, false)
                    )
                    EventLogger.logEventWithParam(
                        this,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(source, true)
                    )
                }
                // Returns without finishing; the activity stays open under the dialog until
                // prepare or cancel runs.
                return
            }
        }
        finish()
    }


    /**
     * Example: isYearSelected=false and hasSave=true selects the month row and hides both save-tip
     * views, but yearPlanTv stays visible, because its visibility depends only on hasSave.
     */
    override fun updateSubscribeButtons(isYearSelected: Boolean, hasSave: Boolean) {
        binding.yearPlanLayout.isSelected = isYearSelected
        binding.monthPlanTv.isSelected = !isYearSelected
        binding.yearSaveTipIv.visibility = if (isYearSelected && hasSave) View.VISIBLE else View.GONE
        binding.yearSaveTipTv.visibility = if (isYearSelected && hasSave) View.VISIBLE else View.GONE
        binding.yearPlanTv.visibility = if (hasSave) View.VISIBLE else View.GONE
        // The continue label is switched only if initViews turned on the trial label; otherwise
        // the button keeps its existing text.
        if (trialLabelActive) {
            binding.continueTv.setText(
                if (isYearSelected) R.string.try_for_free else R.string.subs2_continue_button
            )
        }
    }

    /**
     * The discount text gets a trailing space. Plans are applied in list order, and both YEAR and
     * YEAR_TRIAL_14D write yearPlanSaveTv, so when both are present the later entry in the list
     * wins.
     */
    override fun onPlansLoaded(planList: ProductInfo) {
        binding.yearSaveTipTv.text = getString(R.string.save_percentage, planList.discount) + " "
        planList.plans.forEach { planWithPrice ->
            val price = planWithPrice.price
            when (planWithPrice.type) {
                SubscriptionType.MONTH -> {
                    binding.monthPlanTv.text = getString(R.string.month_price, price)
                }

                SubscriptionType.YEAR -> {
                    binding.yearPlanSaveTv.text = getString(R.string.per_year, price)
                }

                SubscriptionType.YEAR_TRIAL_14D -> {
                    binding.yearPlanTv.text = getString(R.string.year_trial_price, price)
                    // Shows the monthly equivalent that BillingRepository derives from priceMicros
                    // and the price string.
                    binding.yearPlanSaveTv.text =
                        getString(R.string.after_week_pay_r, BillingRepository.getMonthlyPrice(planWithPrice.priceMicros, planWithPrice.price))
                }

                else -> Unit
            }
        }
    }

    /**
     * isSuccess picks the positive or negative icon, and its inverse is passed as the flag after
     * the message.
     */
    override fun showToast(message: String, isSuccess: Boolean) {
        i_2.k("", "")
        ToastHelper.showToastWithStatusIcon(
            this,
            false,
            message,
            !isSuccess,
            if (isSuccess) R.drawable.ic_subscription_positive else R.drawable.ic_subscription_negative
        )
    }

    fun onSubscriptionError() {
    }

    /**
     * Does nothing if the close button is already visible or the window lacks focus; otherwise it
     * reveals the button after the delay read from AdConfigPrefs.
     */
    private fun showDelayedBanner() {
        if (binding.closeImg.visibility == View.VISIBLE || !hasWindowFocus()) return
        binding.closeImg.postDelayed({
            binding.closeImg.visibility = View.VISIBLE
        }, AdConfigPrefs.getCloseButtonDelay(this))
    }

    /**
     * The redirect runs only on the entry screen, and only once. Two independent checks on
     * sourceTag decide whether to start the home screen and whether to start a feature screen;
     * super.finish() runs at the end in every case.
     */
    override fun finish() {
        if (isEntryScreen() && !finishing && !finishHandled) {
            finishing = true

            val intent = getIntent()
            if (sourceTag == i_2.k("", "") || sourceTag == i_2.k("", "")) {
                // Home is started only when the application reports no live home activity, so an
                // existing home screen is reused by simply closing this page.
                if (ReaderPdfApplication.getHomeActivity() == null) {
                    val homeIntent = Intent(this, ReaderHomeActivity::class.java)
                    // The home intent carries a boolean flag plus two string extras copied from
                    // this page's launch intent.
                    homeIntent.putExtra(i_2.k("", ""), true)
                    intent.copyStringExtra(homeIntent, i_2.k("", ""))
                    intent.copyStringExtra(homeIntent, i_2.k("", ""))
                    startActivity(homeIntent)
                }
            }

            if (sourceTag == i_2.k("", "")) {
                val funcIntent = Intent()
                val funcAction = intent.getStringExtra(i_2.k("", ""))

                // If funcAction is neither of the two listed values, only a match on a third value
                // starts the image-to-PDF screen; any other action starts nothing.
                if (!TextUtils.equals(funcAction, i_2.k("", "")) && !TextUtils.equals(
                        funcAction,
                        i_2.k("", "")
                    )
                ) {
                    if (TextUtils.equals(funcAction, i_2.k("", ""))) {
                        val eventName = i_2.k("", "")
                        i_2.k("", "")
                        EventLogger.logEvent(ReaderPdfApplication.getAppContext(), eventName)
                        funcIntent.setClass(this, ReaderImg2PDFConvertActivity::class.java)
                        i_2.k("", "")
                        intent.copyStringExtra(funcIntent, i_2.k("", ""))
                        intent.copyBooleanExtra(funcIntent, i_2.k("", ""))
                        intent.copyStringExtra(funcIntent, i_2.k("", ""))
                        startActivity(funcIntent)
                    }
                } else {
                    // The else branch chooses a target from a second launch extra, funcType, and
                    // every case sets a class, so startActivity always has a target.
                    val funcType = intent.getStringExtra(i_2.k("", ""))
                    when (funcType) {
                        // 【Word 转 PDF 路线】
                        i_2.k("", "") -> {
                            val eventName = i_2.k("", "")
                            i_2.k("", "")
                            EventLogger.logEvent(ReaderPdfApplication.getAppContext(), eventName)
                            funcIntent.action = i_2.k("", "")
                            i_2.k("", "")
                            intent.copyIntExtra(funcIntent, i_2.k("", ""))
                            intent.copyBooleanExtra(funcIntent, i_2.k("", ""))
                            intent.copyStringExtra(funcIntent, i_2.k("", ""))
                            intent.copyStringExtra(funcIntent, i_2.k("", ""))

                            funcIntent.setClass(this, Word2PDFConvertActivity::class.java)
                        }

                        // 【图片转 PDF 路线】
                        i_2.k("", "") -> {
                            val eventName = i_2.k("", "")
                            i_2.k("", "")
                            EventLogger.logEvent(ReaderPdfApplication.getAppContext(), eventName)

                            funcIntent.setClass(
                                this,
                                ReaderImg2PDFConvertActivity::class.java
                            )

                            i_2.k("", "")
                            intent.copyStringExtra(funcIntent, i_2.k("", ""))
                            intent.copyBooleanExtra(funcIntent, i_2.k("", ""))
                            intent.copyStringExtra(funcIntent, i_2.k("", ""))
                        }

                        // 【选择 Office 还是 普通 PDF】
                        i_2.k("", ""), i_2.k("", "") -> {
                            funcIntent.action = i_2.k("", "")
                            i_2.k("", "")
                            intent.copyIntExtra(funcIntent, i_2.k("", ""))
                            intent.copyBooleanExtra(funcIntent, i_2.k("", ""))
                            intent.copyStringExtra(funcIntent, i_2.k("", ""))
                            intent.copyStringExtra(funcIntent, i_2.k("", ""))

                            // 按功能类型分流到 ReaderPreviewActivity 或 OfficeReaderActivity
                            if (funcType == i_2.k("", "")) {
                                funcIntent.setClass(this, ReaderPreviewActivity::class.java)
                            } else {
                                funcIntent.setClass(this, OfficeReaderActivity::class.java)
                            }
                        }

                        else -> {
                            // Any other funcType, including null, falls back to the home screen
                            // with a boolean flag set to true.
                            funcIntent.setClass(this, ReaderHomeActivity::class.java)
                            i_2.k("", "")
                            intent.copyBooleanExtra(funcIntent, i_2.k("", ""))
                            funcIntent.putExtra(i_2.k("", ""), true)
                        }
                    }

                    // One more string extra is copied onto whichever target was chosen, and then
                    // it is started.
                    intent.copyStringExtra(funcIntent, i_2.k("", ""))
                    startActivity(funcIntent)
                }
            }

        }
        // Always reached, so the page closes whether or not a redirect ran.
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Computed before super.onCreate, so it is already set when initViews reads it to decide
        // about the loading overlay.
        hasLaunchFlag =
            intent.hasExtra(i_2.k("", "")) &&
                    TextUtils.equals(
                        intent.getStringExtra(i_2.k("", "")),
                        i_2.k("", "")
                    )
        super.onCreate(savedInstanceState)
        i_2.k("", "")
        isCreated = true

        // Both bars are set to non-light for the dark page.
        window.setLightStatusBars(false)
        window.setLightNavigationBars(false)
    }

    override fun initViews() {
        super.initViews()
        val padding = resources.getDimensionPixelSize(R.dimen.dp_20)

        // Scrolls to the bottom only when the size changes from an empty box to a real one.
        // Example: an old size of 0x0 and a new size of 1080x1800 triggers scrollTo(0, bottom); a
        // change from 1080x1700 to 1080x1800 does not.
        binding.scrollView.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // 仅仅当控件尺寸发生变化时才触发
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                // 1. 确保它刚才是隐藏的（或者尺寸非常小），这表示它是第一次被撑开
                if (oldRight - oldLeft <= 0 || oldBottom - oldTop <= 0) {
                    // 2. 滚到底部
                    binding.scrollView.scrollTo(0, binding.scrollView.bottom)
                }
            }
        }
        binding.spikeTv.addOnLayoutChangeListener { _, l, t, r, b, _, _, _, _ ->
            val layoutParams = binding.spikeTv.layoutParams as ConstraintLayout.LayoutParams
            // The width becomes the laid-out width plus the dp_20 padding; for example, 200 px
            // plus 40 px of padding gives 240 px.
            layoutParams.width = (r - l + padding)
            binding.spikeTv.layoutParams = layoutParams
        }
        binding.subscriptionTitleTv.addOnLayoutChangeListener { _, _, t, r, _, _, _, _, _ ->
            val layoutParams =
                binding.subscriptionTitleTv.layoutParams as ConstraintLayout.LayoutParams
            // The height is taken as r - t and is also stored in lastCount.
            val height = r - t
            layoutParams.height = height
            lastCount = height
            layoutParams.height = height
            binding.subscriptionTitleTv.layoutParams = layoutParams
        }
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags while adding the underline.
        binding.termOfUseTv.paint.flags = binding.termOfUseTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicyTv.paint.flags =
            binding.privacyPolicyTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.continueAnim.playAnimation()
        // Every clickable control is routed to the base pressCountryCode handler, which receives
        // the clicked view.
        binding.closeImg.setOnClickListener { pressCountryCode(it) }
        binding.restoreTv.setOnClickListener { pressCountryCode(it) }
        binding.continueTv.setOnClickListener { pressCountryCode(it) }
        binding.termOfUseTv.setOnClickListener { pressCountryCode(it) }
        binding.privacyPolicyTv.setOnClickListener { pressCountryCode(it) }
        binding.yearPlanLayout.setOnClickListener { pressCountryCode(it) }
        binding.monthPlanTv.setOnClickListener { pressCountryCode(it) }
        // For two sourceTag values, the organic source saved in AdConfigPrefs is used instead of
        // the tag itself.
        val recordId = if (sourceTag == i_2.k("", "") || sourceTag == i_2.k("", "")) {
            AdConfigPrefs.getOrganicSource(this)
        } else {
            sourceTag
        }

        // The trial label applies only when recordId matches, the network is up and a trial is
        // available; trialLabelActive then lets updateSubscribeButtons keep switching the label.
        if (recordId == i_2.k("", "")) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (isTrialAvailable()) {
                    trialLabelActive = true
                    binding.continueTv.text = getString(R.string.try_for_free)
                }
            }
        }

        // Runs once when the stub inflates; it binds the overlay and makes it visible, but it
        // blocks back presses only on the entry screen.
        binding.loadingVS.setOnInflateListener { _, inflated ->
            loadingBinding = OverlayBinding.bind(inflated)
            loadingBinding?.root?.visibility = View.VISIBLE

            if (isEntryScreen()) {
                loadingShown = true
            }
        }
        // The overlay is shown only if every condition holds; an event is logged first, and its
        // name depends on whether a purchase is available.
        if (isTrialAvailable() && isEntryScreen() && !hasLaunchFlag &&
            NetworkUtils.isNetworkAvailable(this) &&
            AdConfigPrefs.isLoadingEnabled(this)
        ) {
            EventLogger.logEventWithParam(
                this,
                if (isPurchaseAvailable()) i_2.k("", "") else i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", "")
            )
            binding.loadingVS.inflate()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // repeatOnLifecycle stops collecting below STARTED and restarts when the page returns;
        // collectLatest cancels a handler still running when a new state arrives.
        lifecycleScope.launch {
            // 仅在 STARTED 状态下收集计费状态
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.billingStates.collectLatest {
                    when (it) {
                        // Connected asks the view model for plan info; the Loaded, Error and
                        // Failed states go to empty hooks.
                        BillingState.Connected -> handleConnecting()
                        BillingState.Loaded -> handleReady()
                        BillingState.Error -> handleError()
                        is BillingState.Failed -> handleError()
                    }
                }
            }
        }
    }

    /** The store connected: the plans are asked for (as the D paywall does). */
    private fun handleConnecting() = viewModel.checkOrFetchSubscribeInfoSafely()

    /** The plans are in. */
    private fun handleReady() = onSubscriptionLoaded()

    /** The store answered with an error or a failure. */
    private fun handleError() = onSubscriptionError()

    override fun onInitState(savedInstance: Bundle?) {
    }

    /**
     * Focus changes are always forwarded to the view model; UI work happens only on focus gain.
     */
    override fun onWindowFocusChanged(focused: Boolean) {
        super.onWindowFocusChanged(focused)
        viewModel.sendWindowFocusChanged(focused)
        if (focused) {
            if (loadingShown) {
                // With the overlay up, its animation plays and, after 2000 ms, the overlay hides
                // and the close-button delay starts; the coroutine is cancelled if the lifecycle
                // ends first.
                loadingBinding?.animationView?.playAnimation()
                lifecycleScope.launch {
                    delay(2000)
                    loadingShown = false
                    loadingBinding?.root?.visibility = View.GONE
                    showDelayedBanner()
                }
            } else if (binding.closeImg.visibility != View.VISIBLE) {
                showDelayedBanner()
            }
        }
    }

    companion object {
        /** 启动订阅页 */
        fun start(context: Context, from: String?, source: String?) {
            i_2.k("", "")
            i_2.k("", "")
            val intent = Intent(context, SubscriptionDarkTestFActivity::class.java)
            intent.putExtra(i_2.k("", ""), from)
            intent.putExtra(i_2.k("", ""), source)
            context.startActivity(intent)
        }
    }
}
