/*
 * Drives a dark-themed AI subscription screen on top of BaseSubscriptionActivity, with subclasses
 * supplying every view through abstract properties. initViews wires those views to plan selection,
 * purchase, restore and legal links, and onPlansLoaded fills the plan group with prices.
 * initViewModel collects view-model events while the activity is started, logging retain-page
 * events, starting trial purchases and removing retain fragments. A back press may show a
 * countdown dialog once, offering the seven-day yearly trial. finish() then opens, at most once
 * and not during a purchase, the screen named by an AIJumpTarget extra, gated by subscription
 * state or a remaining count.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import app.analytics.EventLogger
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.billing.ProductInfo
import app.dialog.Cancelable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHomeActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.BillingCountdownDialog
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.state.SubscriptionRetainPage
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKULabelView
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper
import billingstate.SubscriptionUiState
import app.ads2.PrefsHelper
import app.ads2.AdConfigPrefs
import app.ads2.ToastHelper

/**
 * Subscription page base class for AI module:
 * - supports multiple AI jump targets, such as file picker, AI home, and AI chat
 */
abstract class BaseAISubscriptionActivity : BaseSubscriptionActivity() {

    /**
     * Holds the intent extra key shared by callers of this screen and by finish().
     */
    companion object {
        init {
            kotlin.collections.i_2.k("GmEeZRlJC3UWczByHXAxaTpuF2NGaTtpIXk=", "U7U209aX")
        }

        /**
         * Callers put a serializable AIJumpTarget under this key, and finish() reads it back under
         * the same key, so both sides must use this field rather than a copy of the string.
         */
        @JvmField
        val EXTRA_AI_JUMP_TARGET: String = kotlin.collections.i_2.k("M2UUXzlpB2oBbSNfAGE3ZzB0", "lx9Ryq10")
    }

    /**
     * Final and fixed, so no AI subclass can supply its own layout id through this method.
     */
    final override fun getLayoutResId(): Int {
        return 0
    }

    /** AI module uses dark-mode page. */
    final override fun getDefaultBarColor(): Int {
        return -16645881
    }

    /**
     * Set to true by the first finish() call that gets past the isPurchasing check, and never
     * reset. The jump to the AI target therefore happens at most once per activity instance.
     */
    private var jumpHandled: Boolean = false

    /**
     * Delegates to the plan group, which is also queried by the continue click and by the continue
     * button's text.
     */
    final override fun isTrialAvailable(): Boolean {
        return planGroup.isTrialAvailable()
    }

    override fun initViews() {
        super.initViews()
        // The plan group is set up with the source name and the current yearly flag before any
        // listener below is attached to its layouts.
        planGroup.setup(sourceName, this.isYearlyPlan)
        // ORs the underline flag into the existing paint flags so that other flags already set on
        // the link are kept.
        policyLink.paint.flags = policyLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        termsLink.paint.flags = termsLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        closeButton.setOnClickListener {
            finish()
        }

        restoreLink.setOnClickListener {
            restoreSubscribe()
        }

        continueButton.setOnClickListener {
            // A trial is bought only when the yearly plan is selected and the plan group reports a
            // trial. For example, with the monthly plan selected, selectedType is purchased even
            // if a trial exists.
            val isTrialPlan = isYearlyPlan && planGroup.isTrialAvailable()

            if (isTrialPlan) {
                // selectedTrialType is overwritten before the purchase starts, so the stored trial
                // type matches the product actually requested.
                selectedTrialType = SubscriptionType.YEAR_TRIAL_7D
            }
            startPurchase(if (isTrialPlan) selectedTrialType else selectedType, sourceName)
        }

        policyLink.setOnClickListener {
            openPrivacyPolicy()
        }

        termsLink.setOnClickListener {
            openTermsOfUse()
        }

        // Both plan layouts are nullable; when one is missing, its plan simply cannot be picked by
        // tapping.
        planGroup.yearPlanLayout?.setOnClickListener {
            selectPlan(SubscriptionType.YEAR)
        }

        planGroup.monthPlanLayout?.setOnClickListener {
            selectPlan(SubscriptionType.MONTH)
        }
    }

    /**
     * Keeps the two plan layouts in opposite selection states and shows the save label only for
     * yearly. The trial text is used only when all three conditions hold: yearly true and isTrial
     * true, but no trial in the plan group, still gives the normal text.
     */
    final override fun updateSubscribeButtons(isYearly: Boolean, isTrial: Boolean) {
        planGroup.yearPlanLayout?.isSelected = isYearly
        planGroup.monthPlanLayout?.isSelected = !isYearly
        planGroup.selectPlan(isYearly, isTrial)
        saveLabelView?.visibility = if (isYearly) View.VISIBLE else View.GONE
        continueButton.setText(
            if (isYearly && isTrial && planGroup.isTrialAvailable()) {
                this.getString(2131953930)
            } else {
                getString(2131953136)
            }
        )
    }

    final override fun initViewModel() {
        super.initViewModel()

        // repeatOnLifecycle stops collecting when the activity drops below STARTED and starts a
        // fresh collection on the next start, so events are handled only while the screen is
        // visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectLatest { state ->
                    when (state) {
                        is SubscriptionUiState.RetainPageShowed -> {
                            // Marks a retain page as already shown, which later makes
                            // onBackPressedFallback skip the countdown dialog and finish directly.
                            dialogShown = true
                            val scene = if (state.isBackPressed) {
                                kotlin.collections.i_2.k("O2wCc2U=", "cq0oyCiL")
                            } else {
                                kotlin.collections.i_2.k("Nm8ZcDl5", "0pOspW5d")
                            }

                            val eventName = kotlin.collections.i_2.k("MWFw", "G5NWKmaP")
                            val eventKey = kotlin.collections.i_2.k("MGE4ciB0L2lZXxRoXXc=", "OyYHENkX")
                            // Two events are logged with the same scene and trial count; the keys
                            // passed to buildTrialKey differ only in the final false or true
                            // argument.
                            EventLogger.logEvent(
                                this@BaseAISubscriptionActivity,
                                eventName,
                                eventKey,
                                this@BaseAISubscriptionActivity.buildTrialKey(scene, state.freeTrialCount, false),
                                false
                            )

                            EventLogger.logEvent(
                                this@BaseAISubscriptionActivity,
                                kotlin.collections.i_2.k("AmFw", "zFkHG8v4"),
                                kotlin.collections.i_2.k("MWEdcj10OWkaXyBoG3c=", "i2TIt20Z"),
                                this@BaseAISubscriptionActivity.buildTrialKey(
                                    scene,
                                    state.freeTrialCount,
                                    true
                                ),
                                false
                            )
                        }

                        // A restore request from the view model takes the same path as tapping the
                        // restore link.
                        SubscriptionUiState.RestorePurchase -> {
                            restoreSubscribe()
                        }

                        is SubscriptionUiState.RetainPageContinue -> {
                            val fm = supportFragmentManager
                            // commitAllowingStateLoss lets the removal go through even after the
                            // activity state has been saved.
                            fm.beginTransaction().remove(state.fragment).commitAllowingStateLoss()

                            // isBackPressed selects the branch. When true, the seven-day yearly
                            // trial is bought with a fixed placement; when false, the trial length
                            // depends on weeklyTrialEnabled.
                            val isYear = state.isBackPressed
                            val scene = if (isYear) {
                                kotlin.collections.i_2.k("O2wCc2U=", "p7JP104o")
                            } else {
                                kotlin.collections.i_2.k("Om9EcDR5", "pVV3wXZQ")
                            }

                            val eventName = kotlin.collections.i_2.k("MWFw", "CuOndx5P")
                            val eventKey = kotlin.collections.i_2.k("MWEdcj10OWkaXyB0FXIxXzZsP2Nr", "5VudDef6")
                            EventLogger.logEvent(
                                this@BaseAISubscriptionActivity,
                                eventName,
                                eventKey,
                                this@BaseAISubscriptionActivity.buildTrialKey(scene, state.freeTrialCount, false),
                                false
                            )

                            EventLogger.logEvent(
                                this@BaseAISubscriptionActivity,
                                kotlin.collections.i_2.k("MWFw", "5vNuCCgh"),
                                kotlin.collections.i_2.k("WmE2ciB0VmlZXxR0U3JCXzJsAWNr", "sW3FE7iG"),
                                this@BaseAISubscriptionActivity.buildTrialKey(
                                    scene,
                                    state.freeTrialCount,
                                    true
                                ),
                                false
                            )

                            if (isYear) {
                                selectedTrialType = SubscriptionType.YEAR_TRIAL_7D
                                val placement = kotlin.collections.i_2.k("N2xfc2U=", "kLOMjGQf")
                                this@BaseAISubscriptionActivity.startPurchase(
                                    SubscriptionType.YEAR_TRIAL_7D,
                                    placement
                                )
                            } else {
                                // weeklyTrialEnabled true gives YEAR_TRIAL_7D and false gives
                                // YEAR_TRIAL_14D. selectedTrialType is stored before startPurchase
                                // so both agree.
                                val trialType = if (this@BaseAISubscriptionActivity.weeklyTrialEnabled) {
                                    SubscriptionType.YEAR_TRIAL_7D
                                } else {
                                    SubscriptionType.YEAR_TRIAL_14D
                                }
                                selectedTrialType = trialType
                                val durationHint = kotlin.collections.i_2.k("Om81cDR5", "ntTAU93e")
                                this@BaseAISubscriptionActivity.startPurchase(
                                    trialType,
                                    durationHint
                                )
                            }
                        }

                        is SubscriptionUiState.BackPressed -> {
                            val fm = supportFragmentManager
                            // Takes the first attached SubscriptionRetainFragment; the result is
                            // null when no retain fragment is on screen.
                            val targetFragment = fm.fragments.firstOrNull {
                                it is SubscriptionRetainFragment
                            }

                            val retainPage = state.page
                            // Only a free-trial retain page with a retain fragment present is
                            // handled here. Any other page, or a missing fragment, falls through
                            // to onBackPressedFallback.
                            if (retainPage == SubscriptionRetainPage.FREE_TRIAL_RETAIN
                                && targetFragment is SubscriptionRetainFragment
                            ) {
                                val countdownValue = targetFragment.planLabel
                                val pageCount = targetFragment.pageCount
                                this@BaseAISubscriptionActivity.logTrialEvents(
                                    countdownValue,
                                    pageCount
                                )

                                val action = targetFragment.tag
                                // Compares the fragment's tag with a fixed tag. A match closes the
                                // whole activity; any other tag removes only the fragment and
                                // keeps the subscription page open.
                                if (action == kotlin.collections.i_2.k("C3UPcztyMXAAaTxuJmUxYTxu", "ieRtfawa")) {
                                    finish()
                                } else {
                                    fm.beginTransaction().remove(targetFragment).commitAllowingStateLoss()
                                }
                            } else {
                                onBackPressedFallback()
                            }
                        }

                        is SubscriptionUiState.RetainPageFinish -> {
                            // Logs using the fragment's own plan label and page count before
                            // removing it, since the fragment is the only source of those values.
                            val retainData = state.fragment
                            this@BaseAISubscriptionActivity.logTrialEvents(
                                retainData.planLabel,
                                retainData.pageCount
                            )

                            supportFragmentManager.beginTransaction().remove(retainData).commitAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    final override fun onPlansLoaded(info: ProductInfo) {
        saveLabelView?.setSaveInfo(info)

        // Each loaded plan is dispatched by its type. The 7-day and 14-day trial types set nothing
        // in the plan group here; they are still reachable through getPlanInfo and startPurchase.
        for (plan in info.plans) {
            when (plan.type) {
                SubscriptionType.MONTH -> planGroup.setMonthPlanInfo(plan.price)

                SubscriptionType.YEAR -> {
                    // Yearly and 3-day trial prices are also shown per month, computed by
                    // getMonthlyPrice from the micro-unit amount and the formatted price.
                    val pricePerMonth = BillingRepository.getMonthlyPrice(
                        plan.priceMicros,
                        plan.price
                    )
                    planGroup.setYearPlanInfo(plan.price, pricePerMonth)
                }

                SubscriptionType.YEAR_TRIAL_3D -> {
                    val pricePerMonth = BillingRepository.getMonthlyPrice(
                        plan.priceMicros,
                        plan.price
                    )
                    planGroup.setTrialPlanInfo(plan.productId, plan.price, pricePerMonth)
                }

                SubscriptionType.YEAR_TRIAL_7D,
                SubscriptionType.YEAR_TRIAL_14D,
                    -> Unit
            }
        }
    }

    /**
     * isInsufficient selects one of two drawable ids and is inverted for the fourth argument, so
     * both values always change together.
     */
    final override fun showToast(message: String, isInsufficient: Boolean) {
        ToastHelper.showToastWithStatusIcon(
            this,
            false,
            message,
            !isInsufficient,
            if (isInsufficient) 2131232248 else 2131232247
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Night mode is set after super.onCreate, and both system bars are switched off light mode
        // to suit the dark page.
        isNightMode = true
        SystemBarsHelper.setLightStatusBars(window, false)
        SystemBarsHelper.setLightNavigationBars(window, false)
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // The view model is told of every focus change, including focus loss, before the early
        // return below.
        viewModel.sendWindowFocusChanged(hasFocus)

        // Nothing is scheduled when focus is lost or the close button is already showing.
        if (!hasFocus || closeButton.visibility == View.VISIBLE) {
            return
        }

        // Reveal the close button after a delay once the window has focus
        val scheduledView = closeButton
        // The delay comes from AdConfigPrefs. Each focus gain while the button is hidden posts
        // another delayed reveal; extra posts only set VISIBLE again.
        if (scheduledView.visibility != View.VISIBLE && hasWindowFocus()) {
            scheduledView.postDelayed(
                {
                    scheduledView.visibility = View.VISIBLE
                }, AdConfigPrefs.getCloseButtonDelay(this)
            )
        }
    }

    final override fun onBackPressedFallback() {
        // The plan code is read before trackPlanExposure runs, and that value is used for both
        // getPlanInfo calls below.
        val lastDialog2Plan = planCode
        trackPlanExposure()

        // The countdown dialog is offered only for a trial entry, when no retain page or dialog
        // has been shown and the plan info holds plans; otherwise the activity just finishes.
        if (isTrialEntry()
            && !dialogShown
            && viewModel.getPlanInfo(lastDialog2Plan).plans.isNotEmpty()
        ) {
            val info = viewModel.getPlanInfo(lastDialog2Plan)
            // Takes the first seven-day yearly trial plan. When there is none, the activity
            // finishes without showing a dialog.
            val trialPlanInfo = info.plans.firstOrNull { it.type == SubscriptionType.YEAR_TRIAL_7D }

            if (trialPlanInfo != null) {
                val trialKey = kotlin.collections.i_2.k("N2xfc2U=", "UAJVzWoW")

                val productId = trialPlanInfo.productId
                // prepare logs two events and then buys the seven-day trial; cancel logs two
                // events and closes the screen. Both build their keys from the same fixed
                // placement and this plan's product id.
                val callback = object : Cancelable {
                    override fun prepare() {
                        EventLogger.logEvent(
                            ReaderPdfApplication.getAppContext(),
                            kotlin.collections.i_2.k("MWFw", "WicGDC7a"),
                            kotlin.collections.i_2.k("PWFAcjB0DWkPXxZ0MXIBXzdsXGNr", "NRoICrpr"),
                            this@BaseAISubscriptionActivity.buildTrialKey(
                                trialKey,
                                productId,
                                false
                            ),
                            false
                        )

                        EventLogger.logEvent(
                            ReaderPdfApplication.getAppContext(),
                            kotlin.collections.i_2.k("MWFw", "45Cxyr5j"),
                            kotlin.collections.i_2.k("PWFAcjB0DWkPXxZ0MXIBXzdsXGNr", "fdDrAeGO"),
                            this@BaseAISubscriptionActivity.buildTrialKey(
                                trialKey,
                                productId,
                                true
                            ),
                            false
                        )

                        val trialType = SubscriptionType.YEAR_TRIAL_7D
                        this@BaseAISubscriptionActivity.selectedTrialType = trialType
                        this@BaseAISubscriptionActivity.startPurchase(trialType, trialKey)
                    }

                    override fun cancel() {
                        EventLogger.logEvent(
                            ReaderPdfApplication.getAppContext(),
                            kotlin.collections.i_2.k("BGFw", "9lmLXU1P"),
                            kotlin.collections.i_2.k("XmEAcg50VmlZXwtlU3ZTXzJsAWNr", "9k7pk7eM"),
                            this@BaseAISubscriptionActivity.buildTrialKey(
                                trialKey,
                                productId,
                                false
                            ),
                            false
                        )

                        EventLogger.logEvent(
                            ReaderPdfApplication.getAppContext(),
                            kotlin.collections.i_2.k("MWFw", "aeakbhGE"),
                            kotlin.collections.i_2.k("LWEIclR0ImlZXwtlU3ZTXzJsAWNr", "46Dx1CHJ"),
                            this@BaseAISubscriptionActivity.buildTrialKey(
                                trialKey,
                                productId,
                                true
                            ),
                            false
                        )

                        // Goes through the overridden finish(), so the AI jump can still run after
                        // a cancelled countdown.
                        this@BaseAISubscriptionActivity.finish()
                    }
                }

                // The dialog receives the trial product id and its price, and the callback is
                // attached before show() so no dialog action can run without it.
                val dlg = BillingCountdownDialog(this, productId, trialPlanInfo.price)
                dlg.countdownCallback = callback
                dlg.show()

                // Set once the dialog is shown, so a second back press skips the dialog and
                // finishes.
                dialogShown = true

                val eventName = kotlin.collections.i_2.k("UGFw", "bQ9RzJXz")
                val eventKey = kotlin.collections.i_2.k("MWEdcj10OWkaXyBoG3c=", "xexoaD25")
                EventLogger.logEvent(
                    this,
                    eventName,
                    eventKey,
                    this.buildTrialKey(trialKey, productId, false),
                    false
                )

                EventLogger.logEvent(
                    this,
                    kotlin.collections.i_2.k("MWFw", "eCVrS6tz"),
                    kotlin.collections.i_2.k("EGEcchR0JGlZXxRoXXc=", "mwylqElU"),
                    this.buildTrialKey(trialKey, productId, true),
                    false
                )
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    final override fun finish() {
        // Runs the jump at most once: jumpHandled is set before any launch, so a second finish()
        // (for example from a countdown cancel followed by another close) starts nothing more. The
        // jump is also skipped while a purchase is running, but super.finish() always runs.
        if (!jumpHandled && !isPurchasing) {
            jumpHandled = true
            val intent = this.intent
            val jumpKey = EXTRA_AI_JUMP_TARGET
            // When the extra is missing, or holds something that is not an AIJumpTarget, no screen
            // is opened and only super.finish() runs.
            if (intent.hasExtra(jumpKey)) {
                val obj = intent.getSerializableExtra(jumpKey)
                (obj as? AIJumpTarget)?.let { jumpTarget ->
                    var target = jumpTarget.target

                    // When subscribed, the file picker and chat open whenever their parameters are
                    // present. When not subscribed, both also need a remaining count above zero,
                    // while AI home opens in either case.
                    if (BillingConfigImpl.instance.isSubscribed()) {
                        if (target == PDFChooseActivity::class.java && jumpTarget.aiChooseFileParams != null) {
                            val params = jumpTarget.aiChooseFileParams!!
                            PDFChooseActivity.start(
                                this,
                                params.toolsType,
                                params.aiType,
                                params.pageFrom,
                                params.aiQuickTag
                            )
                        } else if (target == AIHomeActivity::class.java) {
                            // The source tag is added to the AI home intent only when it is not
                            // null.
                            val srcTag = sourceTag

                            val intent = Intent(this, AIHomeActivity::class.java)

                            if (srcTag != null) {
                                intent.putExtra(kotlin.collections.i_2.k("LnIobQ==", "IkHGQQvb"), srcTag)
                            }

                            startActivity(intent)
                        } else if (target == AIChatActivity::class.java && jumpTarget.chatPageParams != null) {
                            val params = jumpTarget.chatPageParams!!
                            AIChatActivity.start(
                                this,
                                params.aiQuickTag,
                                params.filePaths,
                                params.fromSource,
                                params.pageFrom
                            )
                        }
                    } else {
                        if (target == PDFChooseActivity::class.java && jumpTarget.aiChooseFileParams != null) {
                            // For example, with a remaining count of 0 the picker is not opened,
                            // but the subscription page still closes.
                            if (PrefsHelper.getRemainingCount(this) > 0) {
                                val params = jumpTarget.aiChooseFileParams!!
                                PDFChooseActivity.start(
                                    this,
                                    params.toolsType,
                                    params.aiType,
                                    params.pageFrom,
                                    params.aiQuickTag
                                )
                            }
                        } else if (target == AIHomeActivity::class.java) {
                            val srcTag = sourceTag

                            val intent = Intent(this, AIHomeActivity::class.java)

                            if (srcTag != null) {
                                intent.putExtra(kotlin.collections.i_2.k("LnIobQ==", "IkHGQQvb"), srcTag)
                            }

                            startActivity(intent)
                        } else if (PrefsHelper.getRemainingCount(this) > 0 && target == AIChatActivity::class.java && jumpTarget.chatPageParams != null) {
                            val params = jumpTarget.chatPageParams!!
                            AIChatActivity.start(
                                this,
                                params.aiQuickTag,
                                params.filePaths,
                                params.fromSource,
                                params.pageFrom
                            )
                        }
                    }
                }
            }
        }

        // Runs on every path, including when the jump was skipped or had already run.
        super.finish()
    }

    /**
     * The abstract views below are supplied by subclasses and are read from initViews onward, so
     * they must return usable views by then.
     */
    abstract val closeButton: AppCompatImageView

    abstract val continueButton: TextView

    abstract val termsLink: TextView

    abstract val restoreLink: TextView

    abstract val planGroup: SubscriptionSKUGroup

    /**
     * Nullable: when null, the save label is neither filled with plan info nor shown or hidden.
     */
    abstract val saveLabelView: SubscriptionSKULabelView?

    abstract val policyLink: TextView

    final override fun shouldIgnoreError(): Boolean {
        return false
    }

    /**
     * Final and empty, so AI subclasses cannot load data through this hook.
     */
    final override fun initData() {}

}
