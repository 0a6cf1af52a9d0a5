package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import app.analytics.EventLogger
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlin.collections.i_2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.billing.exception.BillingException
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.GradientMessageDialog
import pdf.pdfreader.viewer.editor.free.feature.billing.vm.SubscriptionViewModel
import app.ads2.AdConfigPrefs
import app.billing.ProductInfo
import app.ui.ActionDialog
import app.util.AppUtils
import net.ixrino.NetworkUtils

abstract class AISimpleSubscriptionActivity : BasePdfActivity() {
    protected val subscriptionViewModel: SubscriptionViewModel by viewModels()

    private var purchaseJob: Job? = null
    private var isPremium = BillingConfigImpl.isPremium()
    var resumePending = false
    var regionCode = ""

    private val resumeRunnable = Runnable {
        if (!isFinishingOrDestroyed()) {
            if (isResumed) {
                resumePending = true
            } else if (isActiveAndAlive()) {
                RewardAdRegistry.RewardAdUtils.showReward(this)
            }
        }
    }
    private val exceptionHandler = BillingExceptionHandler()

    private inner class BillingExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()

            if (!isFinishing && exception is BillingException) {
                checkBillingException(exception)
            }
        }
    }

    private fun checkBillingException(e: BillingException) {
        if (isFinishing) return

        BillingConfigImpl.purchaseToken = ""
        BillingConfigImpl.updateOrderId("")
        i_2.k("", "")
        i_2.k("", "")

        when (e.errorCode) {
            2002 -> {
                showMessage(getString(R.string.msg_error), isSuccess = false)
            }

            2003 -> {
                lifecycleScope.launch {
                    BillingRepository.awaitConnection()
                    if (BillingConfigImpl.isPremium()) onPurchaseSuccess()
                }
            }

            2004,
            2005,
            2006 -> {
                showMessage(getString(R.string.msg_google_service_unavailable), isSuccess = false)
            }

            2007,
            2008 -> {
                if (e.errorCode == 2007) {
                    BillingConfigImpl.setPurchased(false)
                }

                if (NetworkUtils.isNetworkAvailable(this)) {
                    showErrorDialog()
                } else {
                    showMessage(getString(R.string.msg_google_service_unavailable), isSuccess = false)
                }
            }

            else -> {
                showMessage(getString(R.string.msg_error), isSuccess = false)
            }
        }
    }

    abstract fun showMessage(text: String, isSuccess: Boolean)

    abstract fun initLayout()

    abstract fun onProductsLoaded(productInfo: ProductInfo)

    open fun onSubscriptionFlowReady() {}

    override fun onBindViews() {
        lifecycleScope.launch {
            subscriptionViewModel.getPlanFlow(regionCode)
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { productInfo ->
                    handlePlanUpdate(productInfo)
                }
        }

        lifecycleScope.launch {
            BillingRepository.billingAvailable
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { isAvailable ->
                    handleLifetimeUpdate(isAvailable)
                }
        }

        lifecycleScope.launch {
            BillingConfigImpl.premiumFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { isPremium ->
                    handleBillingUpdate(isPremium)
                }
        }
    }

    private fun handlePlanUpdate(productInfo: ProductInfo?) {
        if (isFinishing || productInfo == null) return
        onProductsLoaded(productInfo)
    }

    private fun handleLifetimeUpdate(isAvailable: Boolean) {
        if (isFinishing || this.isPremium) return

        if (isAvailable) {
            initLayout()
            onSubscriptionFlowReady()
        } else {
            finish()
        }
    }

    private fun handleBillingUpdate(isPremium: Boolean) {
        if (isFinishing || this.isPremium == isPremium) return

        this.isPremium = isPremium
        if (isPremium) {
            RewardAdRegistry.currentDialog?.close()
            onPremiumStatus()
        }
    }

    private fun onPremiumStatus() {
        showMessage(getString(R.string.msg_pro_purchased), isSuccess = false)
        handler.postDelayed({
            if (!isFinishing) finish()
        }, 2000)
    }

    fun showErrorDialog() {
        ActionDialog(
            this,
            getString(R.string.msg_error),
            getString(R.string.msg_error_detail)
        ).show()
    }

    fun onPurchaseSuccess() {
        AppUtils.onPurchaseCompleted(this)
        BillingConfigImpl.setPurchased(true)
        showMessage(getString(R.string.msg__ui_purchase_success), isSuccess = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        regionCode = AdConfigPrefs.getRegionCode(this)
        if (ReaderPdfApplication.mainPid == -1) {
            BillingRepository.initialize(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        if (resumePending) {
            resumePending = false
            if (BillingConfigImpl.isPremium()) {
                RewardAdRegistry.currentDialog?.close()
            } else {
                handler.removeCallbacks(resumeRunnable)
                handler.postDelayed(resumeRunnable, 2000)
                onSubscriptionFlowReady()
            }
        }

        if (BillingConfigImpl.isPremium()) {
            RewardAdRegistry.currentDialog?.close()
        }
    }

    override fun onStart() {
        super.onStart()
        subscriptionViewModel.checkOrFetchSubscribeInfoSafely()
    }

    fun startPurchase(freeTrialType: SubscriptionType, page: String?) {
        EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), page, false)

        if (BillingConfigImpl.isPremium()) {
            lifecycleScope.launch {
                showMessage(getString(R.string.msg_pro_purchased), isSuccess = false)
                delay(1000L)
            }
            return
        }

        if (purchaseJob?.isActive == true) return

        purchaseJob = lifecycleScope.launch(exceptionHandler) {
            internalStartPurchase(freeTrialType, page)
        }
    }

    private suspend fun internalStartPurchase(
        targetType: SubscriptionType,
        source: String?
    ) {
        BillingRepository.awaitConnection()

        if (BillingConfigImpl.isPremium()) {
            showMessage(getString(R.string.msg_pro_purchased), isSuccess = false)
            delay(1000)
            return
        }

        var productInfo = subscriptionViewModel.getPlanInfo(regionCode)
        var targetPlan =
            productInfo.plans.firstOrNull { it.type == SubscriptionType.YEAR }

        // Reload the product list once when the yearly plan is missing
        if (targetPlan == null || targetPlan.planId.isEmpty()) {
            BillingRepository.refreshProducts()
            productInfo =
                (if (regionCode == i_2.k("", "")) BillingConfigImpl.getRegionalProductInfo() else BillingConfigImpl.getDefaultProductInfo()).value
            targetPlan = productInfo.plans.firstOrNull { it.type == SubscriptionType.YEAR }

            if (targetPlan == null || targetPlan.planId.isEmpty()) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showErrorDialog()
                } else {
                    showMessage(getString(R.string.msg_google_service_unavailable), isSuccess = false)
                }
                return
            }
        }

        // A matching trial plan is announced briefly and then purchased instead
        if (SubscriptionType.YEAR === SubscriptionType.YEAR) {
            val freeTrialPlan = productInfo.plans.firstOrNull { it.type == targetType }
            if (freeTrialPlan != null) {
                val trialDialog =
                    GradientMessageDialog(this, freeTrialPlan.price, isNightMode, false)
                trialDialog.show()
                delay(2000L)
                trialDialog.dismiss()
                targetPlan = freeTrialPlan
            }
        }

        if (isPaused) {
            BillingRepository.log(i_2.k("", ""))
            return
        }
        AppUtils.onPurchaseStarted(
            this,
            i_2.k("", ""),
            false,
            false,
            BillingRepository.productDetails[targetPlan.planId]
        )

        val success = BillingRepository.launchPurchase(this, targetPlan.planId)

        if (success) {
            EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), source, false)
            onPurchaseSuccess()
        }
    }
}
