package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Space
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.EventLogger
import app.billing.ProductDetail
import app.billing.ProductInfo
import app.billing.SaveYearProductInfo
import dialogs.LoadingDialog
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.vm.SubscriptionViewModel
import pdf.pdfreader.viewer.editor.free.ui.act.TermsUseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.getStatusBarHeight

/**
 * The paywall screens: reads where the page was opened from, shows the plans of the billing
 * layer, buys and restores through BillingRepository. Premium comes only from the store's report.
 */
abstract class BaseSubscriptionActivity : BasePdfActivity() {

    val viewModel: SubscriptionViewModel by ViewModelLazy(
        SubscriptionViewModel::class,
        BaseSubscriptionActivityViewModelsDefault2(this),
        BaseSubscriptionActivityViewModelsDefault1(this),
        BaseSubscriptionActivityViewModelsDefault3(null, this)
    )

    /** The placement that opened the page (the label of its events). */
    var sourceName: String = ""

    /** The screen that opened the page. */
    var sourceTag: String? = null

    /** The plan key of the view model: which product's plans the page shows. */
    var planCode: String = ""

    var selectedType: SubscriptionType = SubscriptionType.YEAR

    val isYearlyPlan: Boolean get() = selectedType != SubscriptionType.MONTH

    var selectedTrialType: SubscriptionType = SubscriptionType.YEAR_TRIAL_3D

    /** A retain or offer dialog has been shown on this page. */
    var dialogShown = false

    var isPurchasing = false

    val weeklyTrialEnabled: Boolean get() = BillingConfigImpl.isWeeklyTrialEnabled()

    /** Set by a screen once its onCreate has run. */
    var isCreated = false

    /** Opened by the launch routing (with the screen it came from), not by a button. */
    fun isEntryScreen(): Boolean = !sourceTag.isNullOrEmpty()

    /** The store's billing is connected, so a purchase can start. */
    fun isPurchaseAvailable(): Boolean = BillingRepository.billingAvailable.value

    // Hooks of the screens

    open fun getDefaultBarColor(): Int = getColor(R.color.background_color)

    override fun getStatusBarColor(): Int = getDefaultBarColor()

    override fun getNavigationBarColor(): Int = getDefaultBarColor()

    override fun getLayoutResId(): Int = 0

    /** The space under the status bar, sized to it. */
    open fun getSpacer(): Space? = null

    /** The page lets the user switch between plans. */
    open fun shouldShowPlans(): Boolean = true

    /** The page shows the subscription plans (else the save-year offer). */
    open fun isDefaultFlowEnabled(): Boolean = true

    open fun isTrialSelected(): Boolean = isYearlyPlan && isTrialAvailable()

    open fun isTrialAvailable(): Boolean = BillingConfigImpl.isTrialAvailable(this)

    open fun onPlansLoaded(info: ProductInfo) {}

    open fun onPlanInfoLoaded(info: SaveYearProductInfo) {}

    open fun refreshPlans() {}

    open fun updateSubscribeButtons(isYearly: Boolean, isTrial: Boolean) {}

    open fun showToast(message: String, success: Boolean) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** Back or close: the page finishes unless a screen offers something first. */
    open fun onBackPressedFallback() {
        finish()
    }

    /** True when the screen has handled a failed purchase start itself. */
    open fun shouldIgnoreError(): Boolean = false

    open fun onBeforeFinish() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        sourceName = intent.getStringExtra(EXTRA_FROM) ?: ""
        sourceTag = intent.getStringExtra(EXTRA_SOURCE)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        getSpacer()?.let { spacer ->
            spacer.layoutParams = spacer.layoutParams.apply { height = getStatusBarHeight() }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedFallback()
            }
        })
        initViewModel()
    }

    open fun initViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (isDefaultFlowEnabled()) {
                    // The store's plans become the page's plans (a purchase buys one of them by its id).
                    launch {
                        viewModel.getPlanFlow(planCode).collect {
                            viewModel.updatePlanInfo(it, planCode)
                            onPlansLoaded(it)
                        }
                    }
                } else {
                    launch { BillingConfigImpl.saveYearProductFlow.collect { onPlanInfoLoaded(it) } }
                }
                if (shouldShowPlans()) {
                    launch {
                        viewModel.uiState.collect {
                            selectedType = it.subscriptionType
                            updateSubscribeButtons(isYearlyPlan, isTrialSelected())
                        }
                    }
                }
            }
        }
        viewModel.checkOrFetchSubscribeInfoSafely()
    }

    override fun finish() {
        onBeforeFinish()
        super.finish()
    }

    fun selectPlan(type: SubscriptionType) {
        viewModel.updateSubscriptionType(type)
    }

    /** A click on one of the page's own views, told apart by the view's id. */
    fun pressCountryCode(view: View) {
        when (view.id) {
            R.id.close_img -> onBackPressedFallback()
            R.id.restore_tv -> restoreSubscribe()
            R.id.continue_tv -> onContinueClick()
            R.id.term_of_use_tv -> openTermsOfUse()
            R.id.privacy_policy_tv -> openPrivacyPolicy()
            R.id.year_plan_layout -> selectPlan(SubscriptionType.YEAR)
            R.id.month_plan_tv -> selectPlan(SubscriptionType.MONTH)
        }
    }

    /** Buys the selected plan, or its trial where the page offers one. */
    fun onContinueClick() {
        val type = if (isTrialSelected()) selectedTrialType else selectedType
        startPurchase(type, sourceName)
    }

    fun startPurchase(type: SubscriptionType, placement: String?) {
        val plan = viewModel.getPlanInfo(planCode).plans.firstOrNull { it.type == type }
        if (plan == null) {
            onPurchaseError()
            return
        }
        launchPurchase(plan, placement)
    }

    /** Buys the plan or offer with this product id; with none, the selected plan. */
    fun startPurchaseProduction(productId: String?) {
        if (productId == null) {
            onContinueClick()
            return
        }
        if (productId.isEmpty()) {
            onPurchaseError()
            return
        }
        launchPurchase(productId, sourceName)
    }

    private fun launchPurchase(plan: ProductDetail, placement: String?) {
        launchPurchase(plan.productId, placement)
    }

    private fun launchPurchase(productId: String, placement: String?) {
        if (isPurchasing) return
        isPurchasing = true
        EventLogger.logEvent(this, EVENT_CATEGORY, "purchase", buildTrialKey(placement ?: "", productId, true))
        lifecycleScope.launch {
            val bought = BillingRepository.launchPurchase(this@BaseSubscriptionActivity, productId)
            isPurchasing = false
            if (bought && BillingConfigImpl.isPremium()) {
                showToast(getString(R.string.msg__ui_purchase_success), true)
                finish()
            } else {
                showToast(getString(R.string.pf_canceled), false)
            }
        }
    }

    private fun onPurchaseError() {
        if (!shouldIgnoreError()) {
            showToast(getString(R.string.network_error_msg), false)
        }
    }

    /** Asks the store again what the user owns; premium comes from that answer alone. */
    fun restoreSubscribe() {
        val callback = BaseSubscriptionActivityRestoreSubscribeCallback(this)
        lifecycleScope.launch {
            BillingRepository.fetchSubscribeInfo(true)
            dismissLoadingDialog()
            if (BillingConfigImpl.isPremium()) callback.onSuccess() else callback.onFailure()
        }
    }

    /** The page's loading dialog, with [messageRes] as its text; restoreSubscribe dismisses it. */
    fun showLoading(messageRes: Int) {
        val dialog = loadingDialog ?: LoadingDialog(this, true).also { loadingDialog = it }
        showDialogSafely(dialog)
        dialog.setMessage(messageRes)
    }

    fun restoreSubscribeFailure() {
        showToast(getString(R.string.iap_restore_failure), false)
    }

    fun openTermsOfUse() {
        startActivity(Intent(this, TermsUseActivity::class.java))
    }

    fun openPrivacyPolicy() {
        startActivity(Intent(this, TermsUseActivity::class.java))
    }

    /** The label of a paywall event: scene and product, with the page's placement when asked. */
    fun buildTrialKey(scene: String, productId: String?, withSource: Boolean): String {
        val key = scene + "_" + productId
        return if (withSource) key + "_" + sourceName else key
    }

    /** The label of a paywall event for a placement and the screen that opened the page. */
    fun buildEventParams(placement: String?, withSource: Boolean): String =
        buildTrialKey(placement ?: "", sourceTag, withSource)

    fun logTrialEvents(planLabel: String, pageCount: String) {
        EventLogger.logEvent(this, EVENT_CATEGORY, "retain_close", buildTrialKey(planLabel, pageCount, true))
    }

    fun trackPlanExposure() {
        EventLogger.logEvent(this, EVENT_CATEGORY, "close", buildTrialKey(selectedType.name, planCode, true))
    }

    fun isTrialEntry(): Boolean = isTrialAvailable()

    /** The retain page's continue button: removes the page and buys the trial it offered. */
    fun startRetainPurchase(view: View, pageCount: String, planLabel: String) {
        viewModel.sendRetainPageContinueEvent(
            supportFragmentManager.fragments.first { it is SubscriptionRetainFragment },
            pageCount,
            planLabel.isNotEmpty()
        )
    }

    fun startRestore() {
        viewModel.sendRestorePurchaseEvent()
    }

    companion object {
        const val EXTRA_FROM = "from"
        const val EXTRA_SOURCE = "source"
        private const val EVENT_CATEGORY = "subscription"

        /** Opens the paywall of the subscription test, from the placement given. */
        @JvmStatic
        fun launchDarkTest(context: Context, from: String) {
            val intent = Intent(context, SubscriptionDarkTestActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            SubscriptionDarkTestActivity.routeLaunchIntent(context, intent)
            context.startActivity(intent)
        }

        /** Opens the AI paywall; jumpTarget is the screen it opens once it closes. */
        @JvmStatic
        fun launchAIO(context: Context, from: String, source: String?, jumpTarget: AIJumpTarget?) {
            val intent = Intent(context, SubscriptionAIO1Activity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_SOURCE, source)
            if (jumpTarget != null) {
                intent.putExtra(BaseAISubscriptionActivity.EXTRA_AI_JUMP_TARGET, jumpTarget)
            }
            context.startActivity(intent)
        }

        /** Closes the retain page of a paywall. */
        @JvmStatic
        fun closeRetainPage(activity: Activity) {
            val fragmentActivity = activity as? FragmentActivity ?: return
            val fragment = fragmentActivity.supportFragmentManager.fragments.firstOrNull { it is SubscriptionRetainFragment }
            if (fragment is SubscriptionRetainFragment) {
                (activity as? BaseSubscriptionActivity)?.viewModel?.sendRetainPageFinishEvent(fragment)
            }
        }
    }
}
