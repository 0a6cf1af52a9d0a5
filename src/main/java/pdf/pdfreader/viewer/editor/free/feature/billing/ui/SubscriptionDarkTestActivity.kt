/*
 * Runs a dark-themed subscription paywall with month and year plans, a time-limited coupon price
 * for the year plan, and a dialog offering a 14-day year trial. Plan prices arrive through
 * onPlansLoaded. The coupon runs along one path: checkOffer either resumes a running coupon
 * through showCoupon and startCouponTimer, or arms a delay timer that opens showCouponDialog, and
 * claiming that dialog calls showCoupon. The pendingShow and pendingFocus flags hold UI work back
 * until the window has focus again, and onWindowFocusChanged replays it. Coupon end time and show
 * counters live in the shared BillingConfigImpl, and in popup mode finish() starts the next screen
 * from the extras of the launch intent.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.Space
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.privacysandbox.ads.adservices.topics.CountDownCallback
import app.ads2.AdConfigPrefs
import app.ads2.ToastHelper
import app.ads4.InterstitialAdManager2
import app.analytics.EventLogger
import app.billing.ProductInfo
import app.dialog.Cancelable
import app.startup.ProviderHelper.Companion.copyBooleanExtra
import app.startup.ProviderHelper.Companion.copyParcelableExtra
import app.startup.ProviderHelper.Companion.copyStringExtra
import com.google.android.play.core.assetpacks.l0_2
import databinding.ActivitySubscriptionDarkTestBinding
import databinding.OverlayBinding
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.collections.i_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.adapter.SubscriptionAdapter
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.CouponDialogListener
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.CouponTestEDialog
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.BillingCountdownDialog
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.CouponCountDownTimer
import pdf.pdfreader.viewer.editor.free.feature.billing.vm.OfferDelayTimer
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightNavigationBars
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightStatusBars
import span.GradientSpan

class SubscriptionDarkTestActivity : BaseSubscriptionActivity() {
    /**
     * Inflated with no parent on first access, which createContentView triggers when it hands the
     * root to the base class.
     */
    private val binding by lazy {
        ActivitySubscriptionDarkTestBinding.bind(
            layoutInflater.inflate(R.layout.activity_subscription_dark_test, null, false)
        )
    }
    /**
     * Set only when the loadingVS stub inflates, so it stays null whenever the loading overlay was
     * never shown; every use goes through ?.
     */
    private var overlayBinding: OverlayBinding? = null

    private var retryCount = 0
    private var dismissCount = 0
    /**
     * True from the moment the loading overlay inflates until 2 s after the window gains focus;
     * while true, checkOffer does nothing and the close button is ignored.
     */
    private var overlayShowing = false
    /**
     * Set on the first pass through checkOffer's guard and never cleared here, so the offer check
     * runs at most once per activity instance.
     */
    private var checkingOffer = false
    /**
     * Keeps the next-screen launch in finish() to a single run even if finish is called again.
     */
    private var finishing = false
    /**
     * Read from the launch intent before super.onCreate; when true, initViews skips the loading
     * overlay.
     */
    private var openedFromSplash = false

    private var closing: Boolean = false
    /**
     * A coupon dialog is wanted but could not be shown yet, because the window lacked focus or a
     * dialog was restored after recreation; onWindowFocusChanged retries it.
     */
    private var pendingShow: Boolean = false
    /**
     * A coupon-view reset was requested without window focus and is replayed after focus returns.
     */
    private var pendingFocus: Boolean = false
    /**
     * Set when a delayed offer fires or back opens the dialog early; non-empty enables the
     * analytics labels in showCouponDialog, and it survives recreation through the saved state.
     */
    private var promoCode = ""
    /**
     * True between showing the coupon dialog and its dismiss or cancel; saved so a recreated
     * activity knows a dialog was up and does not count it again.
     */
    private var dialogShowing: Boolean = false
    /**
     * True while the coupon sale price occupies the year price slot; onPlansLoaded and
     * updateSubscribeButtons read it to decide where the regular price goes.
     */
    private var offerLoaded = false
    /**
     * Shared by the back and close paths, so the 14-day trial dialog appears at most once per
     * instance.
     */
    private var yearTrialDialogShown = false

    /** Opened by the launch routing (with the screen it came from), not by a button. */
    private fun isPopupMode(): Boolean = !sourceTag.isNullOrEmpty()

    /**
     * The primary and secondary checks pick which analytics branch the trial dialogs log to; any
     * other sourceTag logs nothing.
     */
    private fun isPrimaryTrackSource(): Boolean = sourceTag == sourceHome

    private fun isSecondaryTrackSource(): Boolean = sourceTag == sourceFileOpen

    /**
     * Back first goes to handleBackPressed for the coupon and trial dialogs, and only when it
     * consumes nothing is it treated as the close button, which may show its own retention dialog.
     */
    override fun onBackPressedFallback() {
        if (!handleBackPressed()) {
            onCloseClicked()
        }
    }

    // Restores the regular plan prices once the coupon has run out
    private fun resetCouponViews() {
        // Runs only with focus and no reset already queued; otherwise it sets pendingFocus, and
        // the focus handler clears it and calls this again 200 ms after focus returns.
        if (hasWindowFocus() && !pendingFocus) {
            // offerLoaded is already false here, so re-running onPlansLoaded writes the regular
            // year price back into the main price view.
            onPlansLoaded(viewModel.getPlanInfo(planCode))
            binding.couponContainer.visibility = View.INVISIBLE
            binding.yearOriginPriceTv.visibility = View.GONE
            binding.yearSaveGroup.visibility = View.VISIBLE
        } else {
            pendingFocus = true
        }
    }

    /**
     * With no coupon, the year price fills the main price view; with a coupon, the main view holds
     * the sale price, so the regular price goes to the struck-through original price view. YEAR
     * and YEAR_TRIAL_3D write the same views, so the later one in the list wins, and plans of any
     * other type are ignored.
     */
    override fun onPlansLoaded(info: ProductInfo) {
        // A trailing space is appended to the formatted discount text.
        binding.yearSaveTipTv.text = getString(2131952193, info.discount) + " "

        info.plans.forEach { plan ->
            when (plan.type) {

                SubscriptionType.MONTH -> {
                    binding.monthPlanTv.text = plan.price
                }

                SubscriptionType.YEAR -> {
                    if (!offerLoaded) {
                        binding.yearPlanSaveTv.text = plan.price
                    } else {
                        binding.yearOriginPriceTv.text = plan.price
                    }
                }

                SubscriptionType.YEAR_TRIAL_3D -> {
                    // Shows a per-month figure computed by BillingRepository.getMonthlyPrice from
                    // the plan's micros and its formatted price.
                    binding.yearPlanTv.text = getString(2131951770, BillingRepository.getMonthlyPrice(plan.priceMicros, plan.price))
                    if (!offerLoaded) {
                        binding.yearPlanSaveTv.text = plan.price
                    } else {
                        binding.yearOriginPriceTv.text = plan.price
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The error flag is the inverse of isSuccess, and the icon follows the same choice.
     */
    override fun showToast(message: String, isSuccess: Boolean) {
        ToastHelper.showToastWithStatusIcon(
            this, false, message, !isSuccess,
            if (isSuccess) R.drawable.ic_subscription_positive else R.drawable.ic_subscription_negative
        )
    }

    @SuppressLint("")
    fun showCoupon(animate: Boolean) {
        // With no coupon offer for this source nothing changes and offerLoaded stays false.
        val offer = viewModel.findCouponOffer(sourceName) ?: return
        offerLoaded = true
        binding.yearSaveGroup.visibility = View.INVISIBLE
        val model = viewModel
        // Resumes the time left when checkOffer found a running coupon; otherwise starts from the
        // full configured duration.
        val remaining = if (model.hasRemainingCoupon) model.remainingCouponMillis else AdConfigPrefs.getCouponDurationMillis(this)
        val format: NumberFormat = DecimalFormat(i_2.k("", ""))
        // Example: 5,025,000 ms gives 5025 s and 83 min, so the label shows 1, 23 and 45 through
        // the DecimalFormat; hours are not wrapped at 24.
        val seconds = remaining / 1000
        val minutes = seconds / 60
        binding.couponCountDownTv.text =
            format.format(minutes / 60) + ":" + format.format(minutes % 60) + ":" + format.format(seconds % 60)
        val originalPrice = offer.price
        val salePrice = offer.formatPrice
        // The animated path follows a claim from the dialog: prices change at once, but the
        // original price, the coupon box and the timer appear 667 ms later through the handler;
        // the direct path reveals everything at once and forces the box scale to 1.
        if (animate) {
            binding.yearPlanSaveTv.text = salePrice
            binding.yearOriginPriceTv.text = originalPrice
            handler.postDelayed({
                binding.yearOriginPriceTv.visibility = View.VISIBLE
                binding.couponContainer.visibility = View.VISIBLE
                startCouponTimer()
            }, 667L)
        } else {
            binding.yearPlanSaveTv.text = salePrice
            binding.yearOriginPriceTv.text = originalPrice
            binding.yearOriginPriceTv.visibility = View.VISIBLE
            binding.couponContainer.visibility = View.VISIBLE
            binding.couponContainer.scaleX = 1.0f
            binding.couponContainer.scaleY = 1.0f
            startCouponTimer()
        }
    }

    /**
     * Coupon placements only. If a dialog was up before recreation with a promo code, it is queued
     * through pendingShow and the check ends. Otherwise a coupon still inside its
     * BillingConfigImpl end time is resumed without animation, or a configured delayed offer arms
     * a timer that opens the coupon dialog; in every other case nothing is shown.
     */
    fun checkOffer() {
        if (!overlayShowing && !checkingOffer) {
            checkingOffer = true
            if (isCouponPlacement()) {
                if (dialogShowing && !TextUtils.isEmpty(promoCode)) {
                    pendingShow = true
                    return
                }
                val model = viewModel
                val hasCoupon: Boolean
                if (model.findCouponOffer(sourceName) == null) {
                    hasCoupon = false
                } else if (BillingConfigImpl.couponState == 0) {
                    val remaining = BillingConfigImpl.couponEndTime - System.currentTimeMillis()
                    if (remaining > 0L) {
                        model.remainingCouponMillis = remaining
                        model.hasRemainingCoupon = true
                        hasCoupon = true
                    } else {
                        BillingConfigImpl.couponState = 1
                        hasCoupon = false
                    }
                } else {
                    hasCoupon = false
                }
                if (hasCoupon) {
                    showCoupon(false)
                } else if (viewModel.hasDelayedOffer(sourceName)) {
                    val delayedModel = viewModel
                    // Fires after the configured offer delay, sets the promo code and shows the
                    // dialog, or queues it through pendingShow if the window has no focus at that
                    // moment.
                    val callback = object : CountDownCallback {
                        override fun onFinish() {
                            promoCode = i_2.k("", "")
                            if (hasWindowFocus()) {
                                showCouponDialog()
                            } else {
                                pendingShow = true
                            }
                        }
                    }
                    val timer = OfferDelayTimer(AdConfigPrefs.getOfferDelayMillis(this), callback)
                    timer.start()
                    // Kept on the view model so handleBackPressed can cancel it and open the
                    // dialog immediately.
                    delayedModel.offerTimer = timer
                }
            }
        }
    }

    /**
     * Posts the reveal only when the button is hidden and the window is focused; the delay comes
     * from AdConfigPrefs.
     */
    fun showCloseDelayed() {
        if (binding.closeImg.visibility != View.VISIBLE && hasWindowFocus()) {
            binding.closeImg.postDelayed(
                { binding.closeImg.visibility = View.VISIBLE },
                AdConfigPrefs.getCloseButtonDelay(this)
            )
        }
    }

    /**
     * Only these three source names take part in the coupon flow: offer checks, the coupon dialog
     * and the back-press handling.
     */
    fun isCouponPlacement(): Boolean {
        return sourceName == i_2.k("", "")
                || sourceName == i_2.k("", "")
                || sourceName == i_2.k("", "")
    }

    @SuppressLint("")
    fun startCouponTimer() {
        val model = viewModel
        val callback = object : CountDownCallback {
            override fun onFinish() {
                offerLoaded = false
                binding.couponCountDownTv.text = i_2.k("", "")
                resetCouponViews()
            }

            override fun onTick(hours: String, minutes: String, seconds: String) {
                binding.couponCountDownTv.text = "$hours:$minutes:$seconds"
            }
        }
        val duration = if (model.hasRemainingCoupon) {
            model.remainingCouponMillis
        } else {
            AdConfigPrefs.getCouponDurationMillis(this)
        }
        BillingConfigImpl.couponState = 0
        BillingConfigImpl.couponEndTime = System.currentTimeMillis() + duration
        val timer = CouponCountDownTimer(duration, callback)
        timer.start()
        model.couponTimer = timer
    }

    /**
     * dialogShown limits this to one dialog per instance, though a missing offer returns before
     * setting it. The show counter and time are updated only when no dialog was already marked as
     * showing, so a dialog restored after recreation is not counted twice. Both labels stay empty
     * unless this is a coupon placement with a promo code, and events are logged on show, dismiss
     * and cancel only when both are non-empty.
     */
    fun showCouponDialog() {
        if (dialogShown) {
            return
        }
        val offer = viewModel.findCouponOffer(sourceName) ?: return
        dialogShown = true
        if (!dialogShowing) {
            BillingConfigImpl.couponDialogShowCount = BillingConfigImpl.couponDialogShowCount + 1
            BillingConfigImpl.lastCouponDialogTime = System.currentTimeMillis()
        }
        val eventLabel = if (isCouponPlacement() && !TextUtils.isEmpty(promoCode)) {
            if (isPopupMode()) {
                // In popup mode the label also carries the current launch show count.
                sourceName + "_" + sourceTag + "_" + promoCode + "_" + BillingConfigImpl.showCount
            } else {
                sourceName + "_" + sourceTag + "_" + promoCode
            }
        } else {
            ""
        }
        var detailLabel = ""
        if (isCouponPlacement() && !TextUtils.isEmpty(promoCode)) {
            detailLabel = if (isPopupMode()) {
                sourceName + "" + "" + promoCode + i_2.k("", "")
            } else {
                sourceName + "" + "" + promoCode
            }
        }
        CouponTestEDialog(this, offer, binding.yearPlanLayout, object : CouponDialogListener {
            override fun onDismissed() {
                dialogShowing = false
                if (!TextUtils.isEmpty(eventLabel) && !TextUtils.isEmpty(detailLabel)) {
                    EventLogger.logEvent(this@SubscriptionDarkTestActivity, i_2.k("", ""), i_2.k("", ""), eventLabel)
                    EventLogger.logEvent(this@SubscriptionDarkTestActivity, i_2.k("", ""), i_2.k("", ""), detailLabel)
                }
            }

            override fun onClaimed() {
                // Claiming reveals the coupon price with the delayed animation and starts its
                // countdown.
                showCoupon(true)
            }

            override fun cancel() {
                dialogShowing = false
                if (!TextUtils.isEmpty(eventLabel) && !TextUtils.isEmpty(detailLabel)) {
                    EventLogger.logEvent(this@SubscriptionDarkTestActivity, i_2.k("", ""), i_2.k("", ""), eventLabel)
                    EventLogger.logEvent(this@SubscriptionDarkTestActivity, i_2.k("", ""), i_2.k("", ""), detailLabel)
                }
            }
        }).show()
        // Set after show() so the counter check above saw the earlier value; the dismiss and
        // cancel callbacks clear it.
        dialogShowing = true
        if (!TextUtils.isEmpty(eventLabel) && !TextUtils.isEmpty(detailLabel)) {
            EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), eventLabel)
            EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), detailLabel)
        }
    }

    override fun initData() {}

    override fun createContentView(): View {
        return binding.root
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun getNavigationBarColor(): Int {
        return -16645881
    }

    /**
     * Restores the two values onSaveInstanceState wrote under the same keys; with no bundle they
     * keep their defaults.
     */
    override fun onInitState(bundle: Bundle?) {
        if (bundle != null) {
            promoCode = bundle.getString(i_2.k("", "")) ?: ""
            dialogShowing = bundle.getBoolean(i_2.k("", ""))
        }
    }

    override fun initViews() {
        super.initViews()
        // Re-applies the gradient after each layout. gradientHighlight returns the same string
        // instance when no marker is present, so the identity check skips setText; once the
        // markers are stripped the next pass finds none, which ends the loop.
        binding.spikeTv.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val current = binding.spikeTv.text.toString()
            val highlighted = gradientHighlight(this, current, binding.spikeTv.paint)
            if (highlighted !== current) {
                binding.spikeTv.text = highlighted
            }
        }
        binding.subscriptionTitleTv.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val current = binding.subscriptionTitleTv.text.toString()
            val highlighted = gradientHighlight(this, current, binding.subscriptionTitleTv.paint)
            if (highlighted !== current) {
                binding.subscriptionTitleTv.text = highlighted
            }
        }
        // A font that fails to load is swallowed and the view keeps its current typeface.
        runCatching {
            binding.yearPlanSaveTv.setTypeface(ResourcesCompat.getFont(this, R.font.roboto_bold))
        }
        // Only a change in width re-lays out the save tip beside the price; a move with the same
        // width does nothing.
        binding.yearPlanSaveTv.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                binding.yearSaveTipTv.requestLayout()
            }
        }
        // The flags are OR'ed in so the paint's existing flags are kept.
        binding.termOfUseTv.paint.flags = binding.termOfUseTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicyTv.paint.flags = binding.privacyPolicyTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.yearOriginPriceTv.paint.flags = binding.yearOriginPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.continueAnim.pauseAnimation()
        binding.rightsRecycler.adapter = SubscriptionAdapter()
        binding.closeImg.setOnClickListener { onCloseClicked() }
        binding.restoreTv.setOnClickListener { restoreSubscribe() }
        binding.continueTv.setOnClickListener { onContinueClick() }
        binding.termOfUseTv.setOnClickListener { openTermsOfUse() }
        binding.privacyPolicyTv.setOnClickListener { openPrivacyPolicy() }
        binding.yearPlanLayout.setOnClickListener { selectPlan(SubscriptionType.YEAR) }
        binding.monthPlanTv.setOnClickListener { selectPlan(SubscriptionType.MONTH) }
        // Must be registered before inflate() below, since the inflate callback is what sets
        // overlayShowing.
        binding.loadingVS.setOnInflateListener { _, inflated ->
            overlayBinding = OverlayBinding.bind(inflated)
            overlayShowing = true
        }
        // The overlay needs all of: the view model asking for it, popup mode, no launch from
        // splash, a network connection and the config switch. Without it, the offer check runs
        // now, except in popup mode while an interstitial is showing, where it waits for
        // onWindowFocusChanged.
        val showLoading = viewModel.shouldShowLoading() && isPopupMode() && !openedFromSplash &&
                NetworkUtils.isNetworkAvailable(this) && AdConfigPrefs.isLoadingEnabled(this)
        if (showLoading) {
            EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""))
            binding.loadingVS.inflate()
        } else if (!isPopupMode() || !InterstitialAdManager2.getInstance().isShowing()) {
            checkOffer()
        }
    }

    override fun finish() {
        // In popup mode, and only once, the user is sent on to the screen the paywall interrupted,
        // rebuilt from the launch intent's extras; super.finish runs in every case.
        if (isPopupMode() && !finishing && !closing) {
            finishing = true
            val sourceIntent = intent
            // Home is started only when the app has no main activity to return to.
            if (sourceTag == sourceHome && ReaderPdfApplication.getMainActivity() == null) {
                val homeIntent = Intent(this, ReaderHomeActivity::class.java)
                homeIntent.putExtra(i_2.k("", ""), true)
                sourceIntent.copyStringExtra(homeIntent, i_2.k("", ""))
                sourceIntent.copyStringExtra(homeIntent, i_2.k("", ""))
                startActivity(homeIntent)
            }
            if (sourceTag == sourceFileOpen) {
                val target = Intent()
                val from = sourceIntent.getStringExtra(i_2.k("", ""))
                // If the origin extra matches neither of the first two values, only a third value
                // leads to the image-to-PDF converter and any other starts nothing; the two
                // matching values branch on the file type extra.
                if (!TextUtils.equals(from, i_2.k("", "")) && !TextUtils.equals(from, i_2.k("", ""))) {
                    if (TextUtils.equals(from, i_2.k("", ""))) {
                        target.setClass(this, ReaderImg2PDFConvertActivity::class.java)
                        sourceIntent.copyStringExtra(target, i_2.k("", ""))
                        sourceIntent.copyBooleanExtra(target, i_2.k("", ""))
                        sourceIntent.copyStringExtra(target, i_2.k("", ""))
                        startActivity(target)
                    }
                } else {
                    val fileType = sourceIntent.getStringExtra(i_2.k("", ""))
                    when (fileType) {
                        // Two file types share the view action and the copied extras; the first
                        // opens the preview screen, the second the office reader.
                        i_2.k("", ""), i_2.k("", "") -> {
                            target.action = i_2.k("", "")
                            sourceIntent.copyParcelableExtra(target, i_2.k("", ""))
                            sourceIntent.copyBooleanExtra(target, i_2.k("", ""))
                            sourceIntent.copyStringExtra(target, i_2.k("", ""))
                            sourceIntent.copyStringExtra(target, i_2.k("", ""))
                            if (fileType == i_2.k("", "")) {
                                target.setClass(this, ReaderPreviewActivity::class.java)
                            } else {
                                target.setClass(this, OfficeReaderActivity::class.java)
                            }
                        }

                        i_2.k("", "") -> {
                            target.setClass(this, ReaderImg2PDFConvertActivity::class.java)
                            sourceIntent.copyStringExtra(target, i_2.k("", ""))
                            sourceIntent.copyBooleanExtra(target, i_2.k("", ""))
                            sourceIntent.copyStringExtra(target, i_2.k("", ""))
                        }

                        else -> {
                            target.setClass(this, ReaderHomeActivity::class.java)
                            sourceIntent.copyBooleanExtra(target, i_2.k("", ""))
                            target.putExtra(i_2.k("", ""), true)
                        }
                    }
                    // Copied for every file-type branch just before the start.
                    sourceIntent.copyStringExtra(target, i_2.k("", ""))
                    startActivity(target)
                }
            }
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Computed before super.onCreate, so it is set before the base class runs its setup.
        openedFromSplash = intent.hasExtra(i_2.k("", "")) &&
                TextUtils.equals(intent.getStringExtra(i_2.k("", "")), i_2.k("", ""))
        super.onCreate(savedInstanceState)
        // The launch popup's frequency rules read these: count it once per opening.
        if (savedInstanceState == null && isPopupMode()) {
            BillingConfigImpl.showCount = BillingConfigImpl.showCount + 1
            BillingConfigImpl.lastShowTime = System.currentTimeMillis()
        }
        window.setLightStatusBars(false)
        window.setLightNavigationBars(false)
    }

    /**
     * The keys must match the ones onInitState reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(i_2.k("", ""), promoCode)
        outState.putBoolean(i_2.k("", ""), dialogShowing)
    }

    /**
     * Every focus change is forwarded to the view model. On gaining focus, the overlay is held 2 s
     * and then hidden before the close button and the offer check; without the overlay both run at
     * once. Queued dialog and reset work is replayed 200 ms later.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        viewModel.sendWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (overlayShowing) {
                overlayBinding?.animationView?.pauseAnimation()
                lifecycleScope.launch {
                    delay(2000L)
                    overlayShowing = false
                    overlayBinding?.root?.visibility = View.GONE
                    showCloseDelayed()
                    checkOffer()
                }
            } else {
                if (binding.closeImg.visibility != View.VISIBLE) {
                    showCloseDelayed()
                }
                checkOffer()
            }
            // After the 200 ms wait, the dialog shows only if the window still has focus;
            // otherwise pendingShow is set again for the next focus gain.
            if (pendingShow) {
                lifecycleScope.launch {
                    delay(200L)
                    pendingShow = false
                    if (hasWindowFocus() && !pendingShow) {
                        showCouponDialog()
                    } else {
                        pendingShow = true
                    }
                }
            }
            if (pendingFocus) {
                lifecycleScope.launch {
                    delay(200L)
                    // Cleared before the call, so resetCouponViews passes its own pendingFocus
                    // check and only needs focus.
                    pendingFocus = false
                    resetCouponViews()
                }
            }
        }
    }

    override fun getSpacer(): Space {
        return binding.topSpace
    }

    /**
     * Coupon placements only. Before a coupon is loaded, a pending delayed offer is cancelled and
     * its dialog opened at once. With a coupon loaded, a 14-day trial plan available, no trial
     * selected and no trial dialog shown yet, the trial countdown dialog opens. True means back
     * was consumed; false lets the caller close.
     */
    private fun handleBackPressed(): Boolean {
        if (isCouponPlacement()) {
            if (!offerLoaded) {
                if (viewModel.hasDelayedOffer(sourceName)) {
                    val model = viewModel
                    model.offerTimer?.cancel()
                    model.offerTimer = null
                    pendingShow = false
                    promoCode = i_2.k("", "")
                    showCouponDialog()
                    return true
                }
            }
            if (offerLoaded && selectedType != SubscriptionType.YEAR_TRIAL_14D && !yearTrialDialogShown) {
                val plan = viewModel.getPlanInfo(planCode).plans.firstOrNull { it.type == SubscriptionType.YEAR_TRIAL_14D }
                if (plan != null) {
                    val tag = i_2.k("", "")
                    // Given the 14-day plan's per-month price and its full price.
                    val dialog = BillingCountdownDialog(this, BillingRepository.getMonthlyPrice(plan.priceMicros, plan.price), plan.price)
                    dialog.countdownCallback = (object : Cancelable {
                        // Accepting logs per track, selects the 14-day trial and starts its
                        // purchase under the same tag.
                        override fun prepare() {
                            if (isPrimaryTrackSource()) {
                                EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                                EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                            } else if (isSecondaryTrackSource()) {
                                EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                                EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                            }
                            selectedType = SubscriptionType.YEAR_TRIAL_14D
                            startPurchase(SubscriptionType.YEAR_TRIAL_14D, tag)
                        }

                        override fun cancel() {
                            if (isPrimaryTrackSource()) {
                                EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                                EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                            } else if (isSecondaryTrackSource()) {
                                EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                                EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                            }
                            // Declining here shows an error toast and keeps the paywall open,
                            // unlike the close path, which finishes.
                            val message = getString(2131952485)
                            showToast(message, false)
                        }
                    })
                    dialog.show()
                    if (isPrimaryTrackSource()) {
                        EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                        EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                    } else if (isSecondaryTrackSource()) {
                        EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                        EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                    }
                    yearTrialDialogShown = true
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * Ignored while the loading overlay is up. Plan exposure is recorded first. In popup mode with
     * exit retention enabled, a 14-day trial plan and no trial dialog shown yet, the trial dialog
     * opens and the screen stays; declining it finishes. Otherwise the screen finishes at once.
     */
    private fun onCloseClicked() {
        if (overlayShowing) {
            return
        }
        trackPlanExposure()
        if (isPopupMode() && !yearTrialDialogShown && BillingConfigImpl.isExitRetentionEnabled()) {
            val plan = viewModel.getPlanInfo(planCode).plans.firstOrNull { it.type == SubscriptionType.YEAR_TRIAL_14D }
            if (plan != null) {
                val tag = i_2.k("", "")
                val dialog = BillingCountdownDialog(this, BillingRepository.getMonthlyPrice(plan.priceMicros, plan.price), plan.price)
                dialog.countdownCallback = (object : Cancelable {
                    override fun prepare() {
                        if (isPrimaryTrackSource()) {
                            EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                            EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                        } else if (isSecondaryTrackSource()) {
                            EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                            EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                        }
                        selectedType = SubscriptionType.YEAR_TRIAL_14D
                        startPurchase(SubscriptionType.YEAR_TRIAL_14D, tag)
                    }

                    override fun cancel() {
                        if (isPrimaryTrackSource()) {
                            EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                            EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                        } else if (isSecondaryTrackSource()) {
                            EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                            EventLogger.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                        }
                        finish()
                    }
                })
                dialog.show()
                yearTrialDialogShown = true
                if (isPrimaryTrackSource()) {
                    EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                    EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                } else if (isSecondaryTrackSource()) {
                    EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, false))
                    EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), buildTrialKey(tag, sourceTag, true))
                }
                return
            }
        }
        finish()
    }

    /**
     * The save group shows only with the year plan selected, the trial shown and no coupon in the
     * price area.
     */
    override fun updateSubscribeButtons(yearSelected: Boolean, showTrial: Boolean) {
        binding.yearPlanLayout.isSelected = yearSelected
        binding.monthPlanTv.isSelected = !yearSelected
        binding.yearSaveGroup.visibility = if (yearSelected && showTrial && !offerLoaded) View.VISIBLE else View.GONE
        binding.yearPlanTv.visibility = if (showTrial) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Compared with sourceTag to choose the analytics branch, and with the source to decide
         * the home relaunch in finish().
         */
        val sourceHome = i_2.k("", "")
        val sourceFileOpen = i_2.k("", "")

        /**
         * Acts only when the user is not premium, the launch paywall is enabled and the purchase
         * state is null; otherwise it logs those three values and leaves the intent as it is. The
         * cap and same-day checks return early without touching the intent. Example: with a cap of
         * 3 and showCount 3 the popup is skipped.
         */
        fun routeWithSource(
            context: Context,
            intent: Intent,
            sourceOrigin: String,
            targetClass: Class<*>?
        ) {
            val bc = BillingConfigImpl
            if (!bc.isPremium() && bc.isLaunchPaywallEnabled() &&
                bc.getPurchaseStateFlow().value == null
            ) {
                val currentTime = System.currentTimeMillis()
                val popupShowTimesCapping = AdConfigPrefs.getPopupShowCapping(context)

                // Popup was already shown as often as allowed
                if (BillingConfigImpl.showCount >= popupShowTimesCapping) {
                    return
                }

                // Popup was already shown on the same day
                if (l0_2.isSameDay(currentTime, BillingConfigImpl.lastShowTime)) {
                    return
                }

                // The intent is changed only when the country code is present and matches the
                // configured value.
                val countryCode = l0_2.j(context)
                val isCountryEnabled: Boolean =
                    !countryCode.isNullOrEmpty() && TextUtils.equals(i_2.k("", ""), countryCode)

                var orgSource = AdConfigPrefs.getOrganicSource(context)
                val sourceTest = AdConfigPrefs.getTestSource(context)
                val debugLog = i_2.k("", "") + isCountryEnabled + i_2.k("", "") + orgSource +
                        i_2.k("", "") + sourceTest
                BillingRepository.log(debugLog)
                BillingRepository.log(
                    i_2.k("", "") + BillingConfigImpl.showCount + i_2.k("", "") + popupShowTimesCapping
                )

                if (isCountryEnabled) {
                    // With a target class, trial test sources go to that class and all others to
                    // the D variant; with none, the class stays as it is and only the extras are
                    // added.
                    if (targetClass != null) {
                        if (isTrialSource(sourceTest)) {
                            intent.setClass(context, targetClass)
                        } else {
                            intent.setClass(context, SubscriptionDarkTestDActivity::class.java)
                        }
                    }
                    intent.putExtra(i_2.k("", ""), sourceOrigin)
                    val orgSourceKey = i_2.k("", "")
                    // For a non-trial source other than the special value, the configured organic
                    // source is kept, or a default when empty; the special value maps to a fixed
                    // value, and trial sources are passed on as they are.
                    if (!isTrialSource(sourceTest) && sourceTest != i_2.k("", "")) {
                        if (TextUtils.isEmpty(orgSource)) {
                            orgSource = i_2.k("", "")
                        }
                    } else if (sourceTest == i_2.k("", "")) {
                        orgSource = i_2.k("", "")
                    } else {
                        orgSource = sourceTest
                    }
                    intent.putExtra(orgSourceKey, orgSource)
                }
                // This return ends every gated path, so the log below is reached only when the
                // gate fails.
                return
            }
            val errorMsg = i_2.k("", "") + bc.isPremium() + i_2.k("", "") + bc.isLaunchPaywallEnabled() +
                    i_2.k("", "") + bc.getPurchaseStateFlow().value.toString()
            BillingRepository.log(errorMsg)
        }

        /**
         * True only for three specific test-source values; a null source is never one of them.
         */
        fun isTrialSource(source: String?): Boolean {
            return source == i_2.k("", "") ||
                    source == i_2.k("", "") ||
                    source == i_2.k("", "")
        }

        /**
         * Strips the two markers and applies a horizontal gradient span over the text between
         * them; when the opening marker is absent, the input instance itself is returned, which
         * the layout listeners rely on.
         */
        fun gradientHighlight(context: Context, source: String, paint: TextPaint): CharSequence {
            // Quick return when the text carries no highlight marker
            if (!source.contains(i_2.k("", ""), false)) return source

            try {
                // Start and end of the highlighted part
                val start = source.indexOf(i_2.k("", ""), 0, false)
                val end = source.indexOf(i_2.k("", ""), 0, false) - 3
                val cleanSource = source.replace(i_2.k("", ""), "")
                    .replace(i_2.k("", ""), "")

                val spannable = SpannableString(cleanSource)

                val isDark = ContextExtensions.isDarkTheme(context)
                // The first color is the same in both themes; only the second one depends on dark
                // theme.
                val colors =
                    if (isDark) intArrayOf(-2544661, -11511809)
                    else intArrayOf(-2544661, -13419534)
                // The gradient runs from x 0 to the measured width of the highlighted part, with
                // CLAMP holding the end colors beyond that width.
                val width = paint.measureText(cleanSource, start, end)
                val shader = LinearGradient(
                    0f, 0f, width, 0f,
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
                spannable.setSpan(GradientSpan(shader), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                return spannable
            } catch (e: Throwable) {
                return source
            }
        }

        /**
         * Only intents carrying both extras are sent on: trial test sources to this activity, all
         * others to the D variant; other intents are left untouched.
         */
        fun routeLaunchIntent(context: Context, intent: Intent) {
            // Only intents carrying both extras are routed
            if (intent.hasExtra(i_2.k("", "")) && intent.hasExtra(i_2.k("", ""))) {
                if (isTrialSource(AdConfigPrefs.getTestSource(context))) {
                    intent.setClass(context, SubscriptionDarkTestActivity::class.java)
                } else {
                    intent.setClass(context, SubscriptionDarkTestDActivity::class.java)
                }
            }
        }

    }
}
