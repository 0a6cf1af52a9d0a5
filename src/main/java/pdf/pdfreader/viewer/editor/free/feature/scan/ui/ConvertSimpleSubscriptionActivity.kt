package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.os.Bundle
import app.billing.ProductInfo
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

/**
 * A convert screen whose paid step is unlocked by premium or by a rewarded video. The subclass
 * hears of the reward ad and the product, shows the reward offer and tips; a reward ad asked for
 * while the screen was paused is shown when it resumes.
 */
abstract class ConvertSimpleSubscriptionActivity : BasePdfActivity() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    /** Set when the reward ad was due while the screen was paused. */
    var showAdOnResume = false

    /** The screen's main-thread handler, made when first used. */
    val handlerLazy: Lazy<android.os.Handler> = lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /** Set while [delayedTask] waits on [handlerLazy]; a closed dialog takes it back. */
    var isTaskScheduled = false

    /** The screen's delayed step: when it runs it is no longer waiting. */
    val delayedTask: Runnable = Runnable { isTaskScheduled = false }

    fun isClosing(): Boolean = isFinishing || isDestroyed

    fun isAlive(): Boolean = !isClosing()

    abstract fun onAdStateChanged(isLoading: Boolean)

    abstract fun onAdClosed()

    abstract fun onInfoReceived(info: ProductInfo)

    abstract fun showRewardAd()

    abstract fun showTip(message: String, isError: Boolean)

    open fun observeViewModel() {}

    /**
     * The subscription pages' plan hooks, which a convert screen's exit asks (the picture preview):
     * a convert screen shows no plans of its own and no trial plan is picked on it.
     */
    open fun shouldShowPlans(): Boolean = false

    /** Shows the screen's plans; a screen with plans of its own overrides it with [shouldShowPlans]. */
    open fun showPlans() {}

    open fun isTrialSelected(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        if (showAdOnResume) {
            showAdOnResume = false
            if (isAlive()) {
                RewardAdRegistry.RewardAdUtils.showReward(this)
            }
        }
    }
}
