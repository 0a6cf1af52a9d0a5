/*
 * Shows a dark subscription paywall with a yearly plan row, a monthly plan row, a benefits list,
 * restore, terms and privacy links, and a continue button that buys whatever plan `selectedType`
 * currently holds. Views are found by id in a lazy binding. `initViews` wires click handlers that
 * log events and switch the selected plan, and `initViewModel` turns billing states from the view
 * model into plan fetches or error toasts. An optional loading overlay, inflated from a ViewStub,
 * keeps `awaitingFocusDelay` true until two seconds after the window next gains focus; after that
 * the close button appears following a configured delay. Back on an entry screen may show a
 * countdown dialog offering the 14-day-trial yearly plan, and `finish` routes onward to home, a
 * converter or a reader, based on the source tag and intent extras.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.Cancelable
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.BillingCountdownDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import kotlin.collections.i_2

import net.ixrino.NetworkUtils

import databinding.OverlayBinding
import ik.SubscriptionDarkTestDBinding

import kotlin.math.roundToInt

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.adapter.SubscriptionAdapter
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import app.ads2.AdConfigPrefs
import app.ads2.ToastHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightNavigationBars
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightStatusBars

import app.startup.ProviderHelper.Companion.copyBooleanExtra
import app.startup.ProviderHelper.Companion.copyParcelableExtra
import app.startup.ProviderHelper.Companion.copyStringExtra

import app.analytics.EventLogger

import sk.BillingState

import app.billing.ProductInfo
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

class SubscriptionDarkTestDActivity : BaseSubscriptionActivity() {

    /**
     * Set by the ViewStub inflate listener in `initViews`. It stays null if the overlay never
     * inflates, so every use goes through safe calls.
     */
    var loadingBinding: OverlayBinding? = null
    var stepF = 0
    var stepG = 0
    /**
     * True from overlay inflation until two seconds after the window next gains focus. While it is
     * true, `onBackPressedFallback` returns at once, and the focus handler replays the overlay
     * instead of scheduling the close button directly.
     */
    var awaitingFocusDelay: Boolean = false
    /**
     * Set by the first `finish` that takes the routing branch, so later `finish` calls only close
     * the activity and never start the follow-up screen a second time.
     */
    var finishStarted: Boolean = false
    /**
     * Computed in `onCreate` before `super.onCreate` runs. When true, `initViews` never shows the
     * preloading overlay.
     */
    var isFromPush: Boolean = false
    /**
     * When true, `finish` skips all routing and only closes the activity.
     */
    var finishLocked: Boolean = false

    /**
     * Inflates the layout with no parent, then looks up every expected child in a fixed order
     * inside a `do`/`while(false)` block that serves as a breakable scope. The first lookup that
     * returns null breaks out with `missingId` still naming that child. Some children are only
     * checked for presence and not passed on: the split line, cancel text, percent spaces, spike
     * images and next title. The root is cast to ConstraintLayout, so a different root type fails
     * with a ClassCastException rather than the exception below.
     */
    val binding: SubscriptionDarkTestDBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_subscription_dark_test_d, null, false)
        // Holds the id of the child currently looked up, so a missing one can be reported.
        var missingId = R.id.bottom_split_line
        bind@ do {
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.cancel_tv
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.close_img
            val closeImg = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = R.id.continue_anim
            val continueAnim = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: break@bind
            missingId = R.id.continue_tv
            val continueTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.loadingVS
            val loadingVs = ViewBindings.findChildViewById<ViewStub>(view, missingId) ?: break@bind
            missingId = R.id.month_plan_tv
            val monthPlanTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.percent_space1
            ViewBindings.findChildViewById<Space>(view, missingId) ?: break@bind
            missingId = R.id.percent_space2
            ViewBindings.findChildViewById<Space>(view, missingId) ?: break@bind
            missingId = R.id.percent_space3
            ViewBindings.findChildViewById<Space>(view, missingId) ?: break@bind
            missingId = R.id.percent_space4
            ViewBindings.findChildViewById<Space>(view, missingId) ?: break@bind
            missingId = R.id.percent_space5
            ViewBindings.findChildViewById<Space>(view, missingId) ?: break@bind
            missingId = R.id.privacy_policy_tv
            val privacyPolicyTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.restore_tv
            val restoreTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.rights_mask
            val rightsMask = ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
            missingId = R.id.rights_recycler
            val rightsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = R.id.spike_left_img
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = R.id.spike_right_img
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = R.id.spike_tv
            val spikeTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.subscription_next_title_tv
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.subscription_title_tv
            val subscriptionTitleTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.term_of_use_tv
            val termOfUseTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.top_space
            val topSpace = ViewBindings.findChildViewById<Space>(view, missingId) ?: break@bind
            missingId = R.id.year_plan_layout
            val yearPlanLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.year_plan_save_tv
            val yearPlanSaveTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.year_plan_tv
            val yearPlanTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.year_save_tip_iv
            val yearSaveTipIv = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = R.id.year_save_tip_tv
            val yearSaveTipTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            return@lazy SubscriptionDarkTestDBinding(
                view as ConstraintLayout,
                closeImg, continueAnim, continueTv, loadingVs, monthPlanTv, privacyPolicyTv,
                restoreTv, rightsMask, rightsRecycler, spikeTv, subscriptionTitleTv,
                termOfUseTv, topSpace, yearPlanLayout, yearPlanSaveTv, yearPlanTv,
                yearSaveTipIv, yearSaveTipTv
            )
        } while (false)
        // Reached only when a lookup broke out of the block. The message ends with the resource
        // name of the first absent view.
        throw NullPointerException(i_2.k("", "") + view.resources.getResourceName(missingId))
    }

    /**
     * Hands the base class the top Space from this layout.
     */
    override fun getSpacer(): Space {
        return binding.topSpace
    }

    /**
     * Posts a delayed reveal of the close button, using the delay from AdConfigPrefs. It does this
     * only when the button is still hidden and the window has focus at the time of the call. Each
     * call that passes the check posts its own runnable, and every one of them just sets VISIBLE.
     */
    fun scheduleLoadingTip() {
        if (binding.closeImg.visibility != View.VISIBLE && hasWindowFocus()) {
            binding.closeImg.postDelayed({
                binding.closeImg.visibility = View.VISIBLE
            }, AdConfigPrefs.getCloseButtonDelay(this))
        }
    }

    /**
     * Every focus change is forwarded to the view model first. On gaining focus with the overlay
     * pending, the overlay animation replays, then after 2000 ms the flag clears, the overlay
     * hides and the close button is scheduled. Otherwise a still-hidden close button is scheduled
     * right away. Losing focus does nothing beyond the forward.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        viewModel.sendWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (awaitingFocusDelay) {
                loadingBinding?.animationView?.playAnimation()
                // Runs in `lifecycleScope`, so if the activity is destroyed within the 2000 ms the
                // coroutine is cancelled and the overlay is left as it was.
                lifecycleScope.launch {
                    delay(2000)
                    awaitingFocusDelay = false
                    loadingBinding?.root?.visibility = View.GONE
                    scheduleLoadingTip()
                }
            } else if (binding.closeImg.visibility != View.VISIBLE) {
                scheduleLoadingTip()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // When the spike label lays out wider than its `maxWidth`, its layout width is set to a
        // quarter of the measured width, rounded. For example, a 400 px label with a `maxWidth` of
        // 300 becomes 100 px wide. Setting `layoutParams` requests a new layout, after which the
        // listener runs again with the new bounds.
        binding.spikeTv.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            val width = right - left
            if (width > binding.spikeTv.maxWidth) {
                binding.spikeTv.layoutParams = binding.spikeTv.layoutParams.apply {
                    this.width = (width / 4.0).roundToInt()
                }
            }
        }

        binding.subscriptionTitleTv.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> }

        // ORs the underline flag into the existing paint flags, so flags already set, such as
        // anti-aliasing, are kept.
        binding.termOfUseTv.paint.flags = binding.termOfUseTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicyTv.paint.flags =
            binding.privacyPolicyTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.continueAnim.playAnimation()

        val adapter = SubscriptionAdapter()
        binding.rightsRecycler.adapter = adapter

        // After logging, this calls the overridden `finish`, which may also start a follow-up
        // screen.
        binding.closeImg.setOnClickListener {
            EventLogger.logEvent(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", "")
            )
            finish()
        }
        // Shows the restoring message before the restore begins. The restore itself runs through
        // the base class.
        binding.restoreTv.setOnClickListener {
            EventLogger.logEvent(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", "")
            )
            showLoading(R.string.vip_sub_restoring)
            restoreSubscribe()
        }
        // Terms and privacy taps only log an event here; this code opens no page.
        binding.termOfUseTv.setOnClickListener {
            EventLogger.logEvent(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", "")
            )
        }
        binding.privacyPolicyTv.setOnClickListener {
            EventLogger.logEvent(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", "")
            )
        }
        // Logs the tap, then logs one pair of events built with the flag false and then true. The
        // pair comes from the purchase branch if a purchase is available, otherwise from the trial
        // branch if a trial is available. When neither is available, no pair is logged. The
        // purchase then starts with the current `selectedType`, which the two plan rows change.
        binding.continueTv.setOnClickListener {
            EventLogger.logEvent(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", "")
            )
            val sourceTag = i_2.k("", "")
            if (isPurchaseAvailable()) {
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    buildEventParams(sourceTag, false)
                )
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    buildEventParams(sourceTag, true)
                )
            } else if (isTrialAvailable()) {
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    buildEventParams(sourceTag, false)
                )
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    buildEventParams(sourceTag, true)
                )
            }
            startPurchase(selectedType, sourceTag)
        }
        // Choosing the year row always selects `YEAR_TRIAL_14D`, whether or not a trial is
        // enabled. The trial flag only decides which event pair is logged and whether the trial
        // views show.
        binding.yearPlanLayout.setOnClickListener {
            val trialEnabled: Boolean = isTrialAvailable()
            val sourceTag = i_2.k("", "")
            if (trialEnabled) {
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    buildEventParams(sourceTag, false)
                )
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    buildEventParams(sourceTag, true)
                )
            } else {
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    buildEventParams(sourceTag, false)
                )
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    buildEventParams(sourceTag, true)
                )
            }
            EventLogger.logEvent(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", "")
            )
            selectedType = SubscriptionType.YEAR_TRIAL_14D
            updateSubscribeButtons(true, trialEnabled)
        }
        // Choosing the month row sets `MONTH` and redraws with the year row deselected, which also
        // hides both save-tip views.
        binding.monthPlanTv.setOnClickListener {
            EventLogger.logEvent(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", "")
            )
            selectedType = SubscriptionType.MONTH
            updateSubscribeButtons(false, isTrialAvailable())
        }
        // The listener is registered before `inflate()` can be called below, so the overlay
        // binding and `awaitingFocusDelay` are already set when the focus handler next runs.
        binding.loadingVs.setOnInflateListener { _, inflated ->
            loadingBinding = OverlayBinding.bind(inflated)
            awaitingFocusDelay = true
        }

        // All five conditions must hold: the view model wants loading, this is the entry screen,
        // the launch is not from a push, the network is up, and loading is enabled in the ad
        // config. Evaluation stops at the first false one, so a push launch never queries the
        // network.
        val showPreloading = viewModel.shouldShowLoading() && isEntryScreen() && !isFromPush &&
            NetworkUtils.isNetworkAvailable(this) && AdConfigPrefs.isLoadingEnabled(this)
        if (showPreloading) {
            EventLogger.logEvent(
                this,
                if (isPurchaseAvailable()) i_2.k("", "") else i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", "")
            )
            // Inflating a ViewStub removes it from its parent, so a second `inflate` call on it
            // would throw.
            binding.loadingVs.inflate()
        }
    }

    /**
     * Collection starts each time the activity reaches STARTED and is cancelled when it drops
     * below it. `collectLatest` cancels the handling of an earlier state when a newer one arrives.
     * States other than the four matched here are ignored.
     */
    override fun initViewModel() {
        super.initViewModel()
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.billingStates.collectLatest { state ->
                    when (state) {
                        BillingState.Connected -> onConnected()
                        BillingState.Error -> onError()
                        BillingState.Loaded -> onLoaded()
                        is BillingState.Failed -> {
                            showError()
                            throw NullPointerException()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun hideLoading() {}

    /** The store connected: the plans are asked for (again). */
    fun onConnected() = viewModel.checkOrFetchSubscribeInfoSafely()

    /** The plans are in. */
    fun onLoaded() = hideLoading()

    /** The store answered with an error: the error toast. */
    fun onError() = showError()

    /** Tells the user that the store could not be reached, as a failed purchase does. */
    fun showError() {
        showToast(getString(R.string.network_error_msg), false)
    }

    fun onPurchaseResult() {}

    /**
     * The fourth argument is the inverse of `success`, and the icon is the positive drawable on
     * success and the negative one otherwise. The second argument is always false.
     */
    override fun showToast(text: String, success: Boolean) {
        ToastHelper.showToastWithStatusIcon(
            this,
            false,
            text,
            !success,
            if (success) R.drawable.ic_subscription_positive else R.drawable.ic_subscription_negative
        )
    }

    /**
     * The save-tip icon and text show only when the year row is selected and a trial is enabled,
     * while the year price line depends on the trial flag alone. For example, year selected with
     * the trial off hides all three views; month selected with the trial on hides the tips but
     * shows the price line.
     */
    override fun updateSubscribeButtons(isYearSelected: Boolean, isTrialEnabled: Boolean) {
        val showTrial = isYearSelected && isTrialEnabled
        binding.run {
            yearPlanLayout.isSelected = isYearSelected
            monthPlanTv.isSelected = !isYearSelected
            yearSaveTipIv.visibility = if (showTrial) View.VISIBLE else View.GONE
            yearSaveTipTv.visibility = if (showTrial) View.VISIBLE else View.GONE
            yearPlanTv.visibility = if (isTrialEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * The save tip gets the discount plus a trailing space. Only `MONTH`, `YEAR` and
     * `YEAR_TRIAL_3D` plans change any text. Both `YEAR` and `YEAR_TRIAL_3D` write
     * `yearPlanSaveTv`, so when both are listed, the one that comes later in the list wins.
     */
    override fun onPlansLoaded(planList: ProductInfo) {
        binding.run {
            yearSaveTipTv.text = getString(R.string.vip_sub_save_first, planList.discount) + " "
            planList.plans.forEach { plan ->
                when (plan.type) {
                    SubscriptionType.MONTH -> monthPlanTv.text =
                        getString(R.string.vip_sub_one_month_tip, plan.price)

                    SubscriptionType.YEAR -> yearPlanSaveTv.text =
                        getString(R.string.vip_sub_one_year_save_tip, plan.price)

                    SubscriptionType.YEAR_TRIAL_3D -> {
                        yearPlanTv.text = getString(R.string.vip_sub_year_price_tip, plan.price)
                        // The save text uses whatever `BillingRepository.getMonthlyPrice` returns
                        // for this plan's micros and formatted price.
                        yearPlanSaveTv.text = getString(R.string.vip_sub_year_save, BillingRepository.getMonthlyPrice(plan.priceMicros, plan.price))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Back presses are ignored while the overlay is pending. Otherwise plan exposure is tracked,
     * and the activity finishes directly unless four things hold: this is the entry screen, the
     * dialog has not been shown yet, exit retention is enabled, and the plan info holds a
     * `YEAR_TRIAL_14D` plan. Because `dialogShown` is set after showing, the dialog appears at
     * most once, and the next back press finishes.
     */
    override fun onBackPressedFallback() {
        if (awaitingFocusDelay) return
        trackPlanExposure()
        if (!isEntryScreen() || dialogShown) {
            finish()
            return
        }
        if (!BillingConfigImpl.isExitRetentionEnabled()) {
            finish()
            return
        }

        val planData =
            viewModel.getPlanInfo(planCode).plans.firstOrNull { it.type == SubscriptionType.YEAR_TRIAL_14D }
        if (planData == null) {
            finish()
            return
        }
        val sourceTag = i_2.k("", "")
        val dialog = BillingCountdownDialog(
            this,
            BillingRepository.getMonthlyPrice(planData.priceMicros, planData.price),
            planData.price
        )
        // `prepare` logs an event pair like the continue button does, records `YEAR_TRIAL_14D` as
        // the selection and starts buying it. `cancel` logs its own pair and finishes, which may
        // route onward.
        dialog.countdownCallback = (object : Cancelable {
            override fun prepare() {
                if (isPurchaseAvailable()) {
                    EventLogger.logEvent(
                        dialog.context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(sourceTag, false)
                    )
                    EventLogger.logEvent(
                        dialog.context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(sourceTag, true)
                    )
                } else if (isTrialAvailable()) {
                    EventLogger.logEvent(
                        dialog.context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(sourceTag, false)
                    )
                    EventLogger.logEvent(
                        dialog.context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(sourceTag, true)
                    )
                }
                val type = SubscriptionType.YEAR_TRIAL_14D
                selectedType = type
                startPurchase(type, sourceTag)
            }

            override fun cancel() {
                if (isPurchaseAvailable()) {
                    EventLogger.logEvent(
                        dialog.context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(sourceTag, false)
                    )
                    EventLogger.logEvent(
                        dialog.context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(sourceTag, true)
                    )
                } else if (isTrialAvailable()) {
                    EventLogger.logEvent(
                        dialog.context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(sourceTag, false)
                    )
                    EventLogger.logEvent(
                        dialog.context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        buildEventParams(sourceTag, true)
                    )
                }
                finish()
            }
        })
        dialog.show()
        // Set only after `show`, so the next back press takes the finish branch above.
        dialogShown = true
        // The dialog's exposure pair is logged after it is shown, picked by the same
        // purchase-then-trial order as the other handlers.
        if (isPurchaseAvailable()) {
            EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildEventParams(sourceTag, false))
            EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildEventParams(sourceTag, true))
        } else if (isTrialAvailable()) {
            EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildEventParams(sourceTag, false))
            EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildEventParams(sourceTag, true))
        }
    }

    override fun createContentView(): View = binding.root

    override fun initData() {}

    override fun getStatusBarColor(): Int = -16645881

    /**
     * `sourceTag` here is the base class's value. When it matches either of two values and the
     * application records no last activity, a home intent is started with a boolean flag and two
     * string extras copied from the incoming intent. A third value then selects a follow-up screen
     * from the extras. `super.finish` runs at the end on every path, whether or not anything was
     * started.
     */
    override fun finish() {
        // Opens the screen that should follow this one, only once.
        if (isEntryScreen() && !finishStarted && !finishLocked) {
            finishStarted = true
            val incomingIntent = intent
            if ((sourceTag == i_2.k("", "")
                        || sourceTag == i_2.k("", ""))
                && ReaderPdfApplication.getLastActivity() == null
            ) {
                val launchHome = Intent(this, ReaderHomeActivity::class.java)
                launchHome.putExtra(i_2.k("", ""), true)
                incomingIntent.copyStringExtra(launchHome, i_2.k("", ""))
                incomingIntent.copyStringExtra(launchHome, i_2.k("", ""))
                startActivity(launchHome)
            }
            // When the open source is neither of two values, only a third value leads anywhere
            // (the image converter), and any other value starts nothing. When it is one of those
            // two, the open type picks the target below.
            if (sourceTag == i_2.k("", "")) {
                val openIntent = Intent()
                val openSource = incomingIntent.getStringExtra(i_2.k("", ""))
                if (!TextUtils.equals(openSource, i_2.k("", ""))
                    && !TextUtils.equals(openSource, i_2.k("", ""))
                ) {
                    if (TextUtils.equals(openSource, i_2.k("", ""))) {
                        EventLogger.logOpen(
                            ReaderPdfApplication.getAppContext(),
                            i_2.k("", "")
                        )
                        openIntent.setClass(this, ReaderImg2PDFConvertActivity::class.java)
                        incomingIntent.copyStringExtra(openIntent, i_2.k("", ""))
                        incomingIntent.copyBooleanExtra(openIntent, i_2.k("", ""))
                        incomingIntent.copyStringExtra(openIntent, i_2.k("", ""))
                        startActivity(openIntent)
                    }
                } else {
                    // Each branch sets the target class and copies its own set of extras. Any type
                    // not listed falls back to home with a flag set to true.
                    val openType = incomingIntent.getStringExtra(i_2.k("", ""))
                    when (openType) {
                        i_2.k("", "") -> {
                            EventLogger.logOpen(
                                ReaderPdfApplication.getAppContext(),
                                i_2.k("", "")
                            )
                            openIntent.setAction(i_2.k("", ""))
                            incomingIntent.copyParcelableExtra(openIntent, i_2.k("", ""))
                            incomingIntent.copyBooleanExtra(openIntent, i_2.k("", ""))
                            incomingIntent.copyStringExtra(openIntent, i_2.k("", ""))
                            incomingIntent.copyStringExtra(openIntent, i_2.k("", ""))
                            openIntent.setClass(this, Word2PDFConvertActivity::class.java)
                        }

                        i_2.k("", "") -> {
                            EventLogger.logOpen(
                                ReaderPdfApplication.getAppContext(),
                                i_2.k("", "")
                            )
                            openIntent.setClass(this, ReaderImg2PDFConvertActivity::class.java)
                            incomingIntent.copyStringExtra(openIntent, i_2.k("", ""))
                            incomingIntent.copyBooleanExtra(openIntent, i_2.k("", ""))
                            incomingIntent.copyStringExtra(openIntent, i_2.k("", ""))
                        }

                        // The two shared types get the same action and extras. One goes to the PDF
                        // preview and the other to the office reader.
                        i_2.k("", ""), i_2.k("", "") -> {
                            openIntent.setAction(i_2.k("", ""))
                            incomingIntent.copyParcelableExtra(openIntent, i_2.k("", ""))
                            incomingIntent.copyBooleanExtra(openIntent, i_2.k("", ""))
                            incomingIntent.copyStringExtra(openIntent, i_2.k("", ""))
                            incomingIntent.copyStringExtra(openIntent, i_2.k("", ""))
                            if (openType == i_2.k("", "")) {
                                openIntent.setClass(this, ReaderPreviewActivity::class.java)
                            } else {
                                openIntent.setClass(this, OfficeReaderActivity::class.java)
                            }
                        }

                        else -> {
                            openIntent.setClass(this, ReaderHomeActivity::class.java)
                            incomingIntent.copyBooleanExtra(openIntent, i_2.k("", ""))
                            openIntent.putExtra(i_2.k("", ""), true)
                        }
                    }

                    // One more string extra is copied for every open-type branch, and the intent
                    // is started, so every path in this `else` starts an activity, including the
                    // home fallback.
                    incomingIntent.copyStringExtra(openIntent, i_2.k("", ""))
                    startActivity(openIntent)
                }
            }
        }
        super.finish()
    }

    /**
     * `isFromPush` needs the extra to be present and equal to one value, and it is set before
     * `super.onCreate` runs. `isCreated` is set only after the base creation finishes. Passing
     * false to both bar helpers requests light icons, which suit this screen's dark background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isFromPush = intent.hasExtra(i_2.k("", "")) && TextUtils.equals(
            intent.getStringExtra(i_2.k("", "")), i_2.k("", "")
        )
        super.onCreate(savedInstanceState)
        isCreated = true
        val window = window
        window.setLightStatusBars(false)
        window.setLightNavigationBars(false)
    }

    companion object {
        /**
         * Builds an explicit intent to this activity carrying both values as string extras, either
         * of which may be null, and starts it from the given context.
         */
        fun start(context: Context, launchSource: String?, launchResult: String?) {
            context.startActivity(
                Intent(context, SubscriptionDarkTestDActivity::class.java).apply {
                    putExtra(
                        i_2.k("", ""),
                        launchSource
                    )
                    putExtra(
                        i_2.k("", ""),
                        launchResult
                    )
                }
            )
        }
    }
}
