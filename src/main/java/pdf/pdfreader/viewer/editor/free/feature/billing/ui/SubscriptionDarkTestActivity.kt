package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import analytics.EventTracker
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
import androidx.activity.s_2
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.w_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.privacysandbox.ads.adservices.topics.d_2
import databinding.ActivitySubscriptionDarkTestBinding
import databinding.OverlayBinding
import intents.IntentExtras
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.SubscriptionState
import network.NetworkHelper
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.AdManager
import pdf.pdfreader.viewer.editor.free.billing.BillingLogger
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.adapter.SubscriptionAdapter
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.CouponDialogListener
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.CouponTestEDialog
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.YearTrialDialog
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.CouponCountDownTimer
import pdf.pdfreader.viewer.editor.free.feature.billing.vm.OfferDelayTimer
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.utils.RemoteConfigUtils
import pdf.pdfreader.viewer.editor.free.utils.ToastUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.isDarkTheme
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightNavigationBars
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightStatusBars
import prefs.Prefs
import span.GradientSpan
import time.TimeUtils

class SubscriptionDarkTestActivity : BaseSubscriptionActivity() {
    private val binding by lazy {
        ActivitySubscriptionDarkTestBinding.bind(
            layoutInflater.inflate(R.layout.activity_subscription_dark_test, null, false)
        )
    }
    private var overlayBinding: OverlayBinding? = null

    private var retryCount = 0
    private var dismissCount = 0
    private var overlayShowing = false
    private var checkingOffer = false
    private var finishing = false
    private var openedFromSplash = false

    private var closing: Boolean = false
    private var pendingShow: Boolean = false
    private var pendingFocus: Boolean = false
    private var dialogShown: Boolean = false
    private var promoCode = ""
    private var dialogShowing: Boolean = false

    // Restores the regular plan prices once the coupon has run out
    private fun resetCouponViews() {
        if (hasWindowFocus() && !pendingFocus) {
            renderSubscriptionState(viewModel.state)
            binding.couponContainer.visibility = View.INVISIBLE
            binding.yearOriginPriceTv.visibility = View.GONE
            binding.yearSaveGroup.visibility = View.VISIBLE
        } else {
            pendingFocus = true
        }
    }

    override fun renderSubscriptionState(state: SubscriptionState) {
        binding.yearSaveTipTv.text = getString(2131952193, state.discount) + " "

        state.plans.forEach { plan ->
            when (plan.type) {

                SubscriptionType.MONTH -> {
                    binding.monthPlanTv.text = plan.price
                }

                SubscriptionType.YEAR -> {
                    if (!offerLoaded) {
                        binding.yearPlanSaveTv.setText(plan.price, false)
                    } else {
                        binding.yearOriginPriceTv.text = plan.price
                    }
                }

                SubscriptionType.YEAR_TRIAL_3D -> {
                    binding.yearPlanTv.text = getString(2131951770, plan.description)
                    if (!offerLoaded) {
                        binding.yearPlanSaveTv.setText(plan.price, false)
                    } else {
                        binding.yearOriginPriceTv.text = plan.price
                    }
                }

                else -> {}
            }
        }
    }

    override fun showStatusToast(message: String, isSuccess: Boolean) {
        ToastUtils.showToast(
            this, message, !isSuccess,
            if (isSuccess) R.drawable.ic_subscription_positive else R.drawable.ic_subscription_negative
        )
    }

    @SuppressLint("")
    fun showCoupon(animate: Boolean) {
        val offer = viewModel.findCouponOffer(placement) ?: return
        offerLoaded = true
        binding.yearSaveGroup.visibility = View.INVISIBLE
        val model = viewModel
        val remaining = if (model.hasRemainingCoupon) model.remainingCouponMillis else RemoteConfigUtils.getCouponDurationMillis(this)
        val format: NumberFormat = DecimalFormat(s_2.s("", ""))
        val seconds = remaining / 1000
        val minutes = seconds / 60
        binding.couponCountDownTv.text =
            format.format(minutes / 60) + ":" + format.format(minutes % 60) + ":" + format.format(seconds % 60)
        val originalPrice = offer.originalPrice
        val salePrice = offer.salePrice
        if (animate) {
            binding.yearPlanSaveTv.setText(salePrice)
            binding.yearOriginPriceTv.text = originalPrice
            handler.postDelayed({
                binding.yearOriginPriceTv.visibility = View.VISIBLE
                binding.couponContainer.visibility = View.VISIBLE
                startCouponTimer()
            }, 667L)
        } else {
            binding.yearPlanSaveTv.setText(salePrice, false)
            binding.yearOriginPriceTv.text = originalPrice
            binding.yearOriginPriceTv.visibility = View.VISIBLE
            binding.couponContainer.visibility = View.VISIBLE
            binding.couponContainer.scaleX = 1.0f
            binding.couponContainer.scaleY = 1.0f
            startCouponTimer()
        }
    }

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
                if (model.findCouponOffer(placement) == null) {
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
                } else if (viewModel.hasDelayedOffer(placement)) {
                    val delayedModel = viewModel
                    val callback = object : d_2 {
                        override fun a() {
                            promoCode = s_2.s("", "")
                            if (hasWindowFocus()) {
                                showCouponDialog()
                            } else {
                                pendingShow = true
                            }
                        }
                    }
                    val timer = OfferDelayTimer(RemoteConfigUtils.getOfferDelayMillis(this), callback)
                    timer.start()
                    delayedModel.offerTimer = timer
                }
            }
        }
    }

    fun showCloseDelayed() {
        if (binding.closeImg.visibility != View.VISIBLE && hasWindowFocus()) {
            binding.closeImg.postDelayed(
                { binding.closeImg.visibility = View.VISIBLE },
                RemoteConfigUtils.getCloseDelayMillis(this)
            )
        }
    }

    fun isCouponPlacement(): Boolean {
        return placement == s_2.s("", "")
                || placement == s_2.s("", "")
                || placement == s_2.s("", "")
    }

    @SuppressLint("")
    fun startCouponTimer() {
        val model = viewModel
        val callback = object : d_2 {
            override fun a() {
                offerLoaded = false
                binding.couponCountDownTv.text = s_2.s("", "")
                resetCouponViews()
            }

            override fun i(hours: String, minutes: String, seconds: String) {
                binding.couponCountDownTv.text = "$hours:$minutes:$seconds"
            }
        }
        val duration = if (model.hasRemainingCoupon) {
            model.remainingCouponMillis
        } else {
            RemoteConfigUtils.getCouponDurationMillis(this)
        }
        BillingConfigImpl.couponState = 0
        BillingConfigImpl.couponEndTime = System.currentTimeMillis() + duration
        val timer = CouponCountDownTimer(duration, callback)
        timer.start()
        model.couponTimer = timer
    }

    fun showCouponDialog() {
        if (dialogShown) {
            return
        }
        val offer = viewModel.findCouponOffer(placement) ?: return
        dialogShown = true
        if (!dialogShowing) {
            BillingConfigImpl.couponDialogShowCount = BillingConfigImpl.couponDialogShowCount + 1
            BillingConfigImpl.lastCouponDialogTime = System.currentTimeMillis()
        }
        val eventLabel = if (isCouponPlacement() && !TextUtils.isEmpty(promoCode)) {
            if (isPopupMode()) {
                placement + "_" + entrySource + "_" + promoCode + "_" + BillingConfigImpl.popupShowCount
            } else {
                placement + "_" + entrySource + "_" + promoCode
            }
        } else {
            ""
        }
        var detailLabel = ""
        if (isCouponPlacement() && !TextUtils.isEmpty(promoCode)) {
            detailLabel = if (isPopupMode()) {
                placement + "" + "" + promoCode + s_2.s("", "")
            } else {
                placement + "" + "" + promoCode
            }
        }
        CouponTestEDialog(this, offer, binding.yearPlanLayout, object : CouponDialogListener {
            override fun onDismissed() {
                dialogShowing = false
                if (!TextUtils.isEmpty(eventLabel) && !TextUtils.isEmpty(detailLabel)) {
                    EventTracker.track(this@SubscriptionDarkTestActivity, s_2.s("", ""), s_2.s("", ""), eventLabel)
                    EventTracker.track(this@SubscriptionDarkTestActivity, s_2.s("", ""), s_2.s("", ""), detailLabel)
                }
            }

            override fun onClaimed() {
                showCoupon(true)
            }

            override fun cancel() {
                dialogShowing = false
                if (!TextUtils.isEmpty(eventLabel) && !TextUtils.isEmpty(detailLabel)) {
                    EventTracker.track(this@SubscriptionDarkTestActivity, s_2.s("", ""), s_2.s("", ""), eventLabel)
                    EventTracker.track(this@SubscriptionDarkTestActivity, s_2.s("", ""), s_2.s("", ""), detailLabel)
                }
            }
        }).show()
        dialogShowing = true
        if (!TextUtils.isEmpty(eventLabel) && !TextUtils.isEmpty(detailLabel)) {
            EventTracker.track(this, s_2.s("", ""), s_2.s("", ""), eventLabel)
            EventTracker.track(this, s_2.s("", ""), s_2.s("", ""), detailLabel)
        }
    }

    override fun initData() {}

    override fun provideContentView(): View {
        return binding.root
    }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun navigationBarColor(): Int {
        return -16645881
    }

    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            promoCode = bundle.getString(s_2.s("", "")) ?: ""
            dialogShowing = bundle.getBoolean(s_2.s("", ""))
        }
    }

    override fun initView() {
        super.initView()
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
        runCatching {
            binding.yearPlanSaveTv.setTypeface(ResourcesCompat.getFont(this, R.font.roboto_bold))
        }
        binding.yearPlanSaveTv.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                binding.yearSaveTipTv.requestLayout()
            }
        }
        binding.termOfUseTv.paint.flags = binding.termOfUseTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicyTv.paint.flags = binding.privacyPolicyTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.yearOriginPriceTv.paint.flags = binding.yearOriginPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.continueAnim.h()
        binding.rightsRecycler.adapter = SubscriptionAdapter()
        binding.closeImg.setOnClickListener { onCloseClicked() }
        binding.restoreTv.setOnClickListener { restorePurchases() }
        binding.continueTv.setOnClickListener { onContinueClicked() }
        binding.termOfUseTv.setOnClickListener { openTermsOfUse() }
        binding.privacyPolicyTv.setOnClickListener { openPrivacyPolicy() }
        binding.yearPlanLayout.setOnClickListener { onPlanSelected(SubscriptionType.YEAR) }
        binding.monthPlanTv.setOnClickListener { onPlanSelected(SubscriptionType.MONTH) }
        binding.loadingVS.setOnInflateListener { _, inflated ->
            overlayBinding = OverlayBinding.bind(inflated)
            overlayShowing = true
        }
        val showLoading = viewModel.shouldShowLoading() && isPopupMode() && !openedFromSplash &&
                NetworkHelper.getInstance(this).isConnected(this) && RemoteConfigUtils.isLoadingEnabled(this)
        if (showLoading) {
            EventTracker.track(this, s_2.s("", ""), s_2.s("", ""), s_2.s("", ""))
            binding.loadingVS.inflate()
        } else if (!isPopupMode() || !AdManager.getInstance().isAdShowing()) {
            checkOffer()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect { renderSubscriptionState(it) }
            }
        }
    }

    override fun finish() {
        if (isPopupMode() && !finishing && !closing) {
            finishing = true
            val sourceIntent = intent
            if (entrySource == sourceHome && ReaderPdfApplication.getMainActivity() == null) {
                val homeIntent = Intent(this, ReaderHomeActivity::class.java)
                homeIntent.putExtra(s_2.s("", ""), true)
                IntentExtras.copyStringExtra(sourceIntent, homeIntent, s_2.s("", ""))
                IntentExtras.copyStringExtra(sourceIntent, homeIntent, s_2.s("", ""))
                startActivity(homeIntent)
            }
            if (entrySource == sourceFileOpen) {
                val target = Intent()
                val from = sourceIntent.getStringExtra(s_2.s("", ""))
                if (!TextUtils.equals(from, s_2.s("", "")) && !TextUtils.equals(from, s_2.s("", ""))) {
                    if (TextUtils.equals(from, s_2.s("", ""))) {
                        target.setClass(this, ReaderImg2PDFConvertActivity::class.java)
                        IntentExtras.copyStringExtra(sourceIntent, target, s_2.s("", ""))
                        IntentExtras.copyBooleanExtra(sourceIntent, target, s_2.s("", ""))
                        IntentExtras.copyStringExtra(sourceIntent, target, s_2.s("", ""))
                        startActivity(target)
                    }
                } else {
                    val fileType = sourceIntent.getStringExtra(s_2.s("", ""))
                    when (fileType) {
                        s_2.s("", ""), s_2.s("", "") -> {
                            target.action = s_2.s("", "")
                            IntentExtras.copyParcelableExtra(sourceIntent, target, s_2.s("", ""))
                            IntentExtras.copyBooleanExtra(sourceIntent, target, s_2.s("", ""))
                            IntentExtras.copyStringExtra(sourceIntent, target, s_2.s("", ""))
                            IntentExtras.copyStringExtra(sourceIntent, target, s_2.s("", ""))
                            if (fileType == s_2.s("", "")) {
                                target.setClass(this, ReaderPreviewActivity::class.java)
                            } else {
                                target.setClass(this, OfficeReaderActivity::class.java)
                            }
                        }

                        s_2.s("", "") -> {
                            target.setClass(this, ReaderImg2PDFConvertActivity::class.java)
                            IntentExtras.copyStringExtra(sourceIntent, target, s_2.s("", ""))
                            IntentExtras.copyBooleanExtra(sourceIntent, target, s_2.s("", ""))
                            IntentExtras.copyStringExtra(sourceIntent, target, s_2.s("", ""))
                        }

                        else -> {
                            target.setClass(this, ReaderHomeActivity::class.java)
                            IntentExtras.copyBooleanExtra(sourceIntent, target, s_2.s("", ""))
                            target.putExtra(s_2.s("", ""), true)
                        }
                    }
                    IntentExtras.copyStringExtra(sourceIntent, target, s_2.s("", ""))
                    startActivity(target)
                }
            }
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        openedFromSplash = intent.hasExtra(s_2.s("", "")) &&
                TextUtils.equals(intent.getStringExtra(s_2.s("", "")), s_2.s("", ""))
        super.onCreate(savedInstanceState)
        edgeToEdgeEnabled = true
        window.setLightStatusBars(false)
        window.setLightNavigationBars(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(s_2.s("", ""), promoCode)
        outState.putBoolean(s_2.s("", ""), dialogShowing)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        viewModel.setWindowFocused(hasFocus)
        if (hasFocus) {
            if (overlayShowing) {
                overlayBinding?.loadingAnim?.h()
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
                    pendingFocus = false
                    resetCouponViews()
                }
            }
        }
    }

    override fun getTopSpace(): Space {
        return binding.topSpace
    }

    override fun handleBackPressed(): Boolean {
        if (isCouponPlacement()) {
            if (!offerLoaded) {
                if (viewModel.hasDelayedOffer(placement)) {
                    val model = viewModel
                    model.offerTimer?.cancel()
                    model.offerTimer = null
                    pendingShow = false
                    promoCode = s_2.s("", "")
                    showCouponDialog()
                    return true
                }
            }
            if (offerLoaded && selectedPlan != SubscriptionType.YEAR_TRIAL_14D && !yearTrialDialogShown) {
                val plan = viewModel.state.plans.firstOrNull { it.type == SubscriptionType.YEAR_TRIAL_14D }
                if (plan != null) {
                    val tag = s_2.s("", "")
                    val dialog = YearTrialDialog(this, plan.description, plan.price)
                    dialog.setActionListener(object : w_2 {
                        override fun a() {
                            if (isPrimaryTrackSource()) {
                                EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                                EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                            } else if (isSecondaryTrackSource()) {
                                EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                                EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                            }
                            selectedPlan = SubscriptionType.YEAR_TRIAL_14D
                            purchase(SubscriptionType.YEAR_TRIAL_14D, tag)
                        }

                        override fun cancel() {
                            if (isPrimaryTrackSource()) {
                                EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                                EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                            } else if (isSecondaryTrackSource()) {
                                EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                                EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                            }
                            val message = getString(2131952485)
                            showStatusToast(message, false)
                        }
                    })
                    dialog.show()
                    if (isPrimaryTrackSource()) {
                        EventTracker.track(this, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                        EventTracker.track(this, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                    } else if (isSecondaryTrackSource()) {
                        EventTracker.track(this, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                        EventTracker.track(this, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                    }
                    yearTrialDialogShown = true
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun onCloseClicked() {
        if (overlayShowing) {
            return
        }
        trackCloseEvent()
        if (isPopupMode() && !yearTrialDialogShown && viewModel.isTrialRetainEnabled()) {
            val plan = viewModel.state.plans.firstOrNull { it.type == SubscriptionType.YEAR_TRIAL_14D }
            if (plan != null) {
                val tag = s_2.s("", "")
                val dialog = YearTrialDialog(this, plan.description, plan.price)
                dialog.setActionListener(object : w_2 {
                    override fun a() {
                        if (isPrimaryTrackSource()) {
                            EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                            EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                        } else if (isSecondaryTrackSource()) {
                            EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                            EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                        }
                        selectedPlan = SubscriptionType.YEAR_TRIAL_14D
                        purchase(SubscriptionType.YEAR_TRIAL_14D, tag)
                    }

                    override fun cancel() {
                        if (isPrimaryTrackSource()) {
                            EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                            EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                        } else if (isSecondaryTrackSource()) {
                            EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                            EventTracker.track(dialog.context, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                        }
                        finish()
                    }
                })
                dialog.show()
                yearTrialDialogShown = true
                if (isPrimaryTrackSource()) {
                    EventTracker.track(this, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                    EventTracker.track(this, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                } else if (isSecondaryTrackSource()) {
                    EventTracker.track(this, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, false))
                    EventTracker.track(this, s_2.s("", ""), s_2.s("", ""), buildTrackLabel(tag, true))
                }
                return
            }
        }
        finish()
    }

    override fun updatePlanSelection(yearSelected: Boolean, showTrial: Boolean) {
        binding.yearPlanLayout.isSelected = yearSelected
        binding.monthPlanTv.isSelected = !yearSelected
        binding.yearSaveGroup.visibility = if (yearSelected && showTrial && !offerLoaded) View.VISIBLE else View.GONE
        binding.yearPlanTv.visibility = if (showTrial) View.VISIBLE else View.GONE
    }

    companion object {
        val sourceHome = s_2.s("", "")
        val sourceFileOpen = s_2.s("", "")

        fun routeWithSource(
            context: Context,
            intent: Intent,
            sourceOrigin: String,
            targetClass: Class<*>?
        ) {
            val bc = BillingConfigImpl
            if (!bc.isPremium() && bc.isPopupEnabled() &&
                bc.purchaseState.value != BaseSubscriptionActivity.PURCHASED_STATE
            ) {
                val currentTime = System.currentTimeMillis()
                val popupShowTimesCapping = RemoteConfigUtils.getPopupShowCapping(context)

                // Popup was already shown as often as allowed
                if (BillingConfigImpl.popupShowCount >= popupShowTimesCapping) {
                    return
                }

                // Popup was already shown on the same day
                if (TimeUtils.isSameDay(currentTime, BillingConfigImpl.lastPopupShowTime)) {
                    return
                }

                val countryCode = Prefs.getString(RemoteConfigUtils.KEY_COUNTRY_CODE, "")
                val isCountryEnabled: Boolean =
                    !countryCode.isNullOrEmpty() && TextUtils.equals(s_2.s("", ""), countryCode)

                var orgSource = RemoteConfigUtils.getOrganicSource(context)
                val sourceTest = RemoteConfigUtils.getTestSource(context)
                val debugLog = s_2.s("", "") + isCountryEnabled + s_2.s("", "") + orgSource +
                        s_2.s("", "") + sourceTest
                BillingLogger.log(debugLog)
                BillingLogger.log(
                    s_2.s("", "") + BillingConfigImpl.popupShowCount + s_2.s("", "") + popupShowTimesCapping
                )

                if (isCountryEnabled) {
                    if (targetClass != null) {
                        if (isTrialSource(sourceTest)) {
                            intent.setClass(context, targetClass)
                        } else {
                            intent.setClass(context, SubscriptionDarkTestDActivity::class.java)
                        }
                    }
                    intent.putExtra(s_2.s("", ""), sourceOrigin)
                    val orgSourceKey = s_2.s("", "")
                    if (!isTrialSource(sourceTest) && sourceTest != s_2.s("", "")) {
                        if (TextUtils.isEmpty(orgSource)) {
                            orgSource = s_2.s("", "")
                        }
                    } else if (sourceTest == s_2.s("", "")) {
                        orgSource = s_2.s("", "")
                    } else {
                        orgSource = sourceTest
                    }
                    intent.putExtra(orgSourceKey, orgSource)
                }
                return
            }
            val errorMsg = s_2.s("", "") + bc.isPremium() + s_2.s("", "") + bc.isPopupEnabled() +
                    s_2.s("", "") + bc.purchaseState.value.toString()
            BillingLogger.log(errorMsg)
        }

        fun isTrialSource(source: String?): Boolean {
            return source == s_2.s("", "") ||
                    source == s_2.s("", "") ||
                    source == s_2.s("", "")
        }

        fun gradientHighlight(context: Context, source: String, paint: TextPaint): CharSequence {
            // Quick return when the text carries no highlight marker
            if (!source.contains(s_2.s("", ""), false)) return source

            try {
                // Start and end of the highlighted part
                val start = source.indexOf(s_2.s("", ""), 0, false)
                val end = source.indexOf(s_2.s("", ""), 0, false) - 3
                val cleanSource = source.replace(s_2.s("", ""), "")
                    .replace(s_2.s("", ""), "")

                val spannable = SpannableString(cleanSource)

                val isDark = context.isDarkTheme()
                val colors =
                    if (isDark) intArrayOf(-2544661, -11511809)
                    else intArrayOf(-2544661, -13419534)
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

        fun routeLaunchIntent(context: Context, intent: Intent) {
            // Only intents carrying both extras are routed
            if (intent.hasExtra(s_2.s("", "")) && intent.hasExtra(s_2.s("", ""))) {
                if (isTrialSource(RemoteConfigUtils.getTestSource(context))) {
                    intent.setClass(context, SubscriptionDarkTestActivity::class.java)
                } else {
                    intent.setClass(context, SubscriptionDarkTestDActivity::class.java)
                }
            }
        }

    }
}
