package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.AnimatorSet
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ads2.ActionHandler
import app.binding.AiExperienceBinding
import app.consent.ProviderFunction
import app.analytics.EventLogger
import app.pdfreader.bridge.ReaderCallbacks
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The AI try-out screen. The entrance animation (ExperienceEntranceLayoutListener) brings in the
 * card and the guide; a quick tag (ActionCallback kind 1) picks the feature; the start button
 * (ViewActionHandler2 kind 11, copied) shows the loading view and then types the feature's sample answer
 * (ExperienceTitleAnimListener), scrolling along while [autoScroll] holds; ExperienceAnimationTask
 * shows the result card. The guide's button (kind 8 of app.ui.ActionHandler, copied) goes on to the AI chat.
 */
class AIExperienceActivity : BasePdfActivity() {

    @get:JvmName("bindingValue")
    val binding: AiExperienceBinding by lazy { ProviderFunction(this, 6).invoke() as AiExperienceBinding }

    fun getBinding(): AiExperienceBinding = binding

    fun binding(): AiExperienceBinding = binding

    fun requireBinding(): AiExperienceBinding = binding

    val mainHandler = Handler(Looper.getMainLooper())

    /** After the start animation: the guide comes in. */
    val nextStepRunnable = Runnable { showDetails() }

    var animatorSet: AnimatorSet? = null
    var tagAnimatorSet: AnimatorSet? = null

    @JvmField
    var showAnimator: AnimatorSet? = null

    /** Follows the typed answer down; a drag by the user ends it. */
    @JvmField
    var autoScroll = true

    /** The tag the user picked, and the feature whose answer is typed. */
    var selectedTag: String? = null
    var featureTitle: String? = null
    var eventLabel: String? = null

    /** Where the screen was opened from (for the events). */
    var entrance: String? = null

    /** True once the answer has been typed. */
    var resultShown = false

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root

    override fun initData() {
        entrance = intent.getStringExtra(KEY_SOURCE)
        selectedTag = intent.getStringExtra(KEY_TAG)
    }

    override fun initViews() {
        binding.titleBar.setOnViewClick { finish() }
        binding.tagTitle.setOnViewClick {
            // ViewActionHandler2 kind 11, copied; that dispatcher stays out of the build.
            val activity = this
            EventLogger.logEventDetail(activity, ReaderCallbacks.checkAndConcat("", "", it, "", ""), i_2.k("", ""), activity.entrance, false)
            activity.startExperience()
        }
        binding.guideLayout.setOnViewClick {
            // Kind 8 of app.ui.ActionHandler, copied here.
            hideGuide()
            startChat()
        }
        binding.scrollView.setOnTouchListener { _, _ ->
            autoScroll = false
            false
        }
        binding.mainContainer.viewTreeObserver.addOnGlobalLayoutListener(ExperienceEntranceLayoutListener(this))
    }

    /** Starts (or, once typed, shows again) the sample answer of the picked feature. */
    fun startExperience() {
        featureTitle = selectedTag
        ActionHandler(this, 3).invoke(null, resultShown)
    }

    /** Clears the previous answer before a new try. */
    fun prepareExperience() {
        autoScroll = true
        resultShown = false
        binding.typingView.text = ""
        binding.resultView.visibility = View.GONE
    }

    fun showDetails() {
        binding.bottomLayout.visibility = View.VISIBLE
        binding.guideLayout.visibility = View.VISIBLE
    }

    fun hideGuide() {
        binding.guideLayout.visibility = View.GONE
    }

    /** Leaves the try-out for the AI home, where a real chat starts. */
    fun startChat() {
        startActivity(Intent(this, AIHomeActivity::class.java))
        finish()
    }

    /** The answer is typed: the loading view goes and the result card shows. */
    fun showResult() {
        resultShown = true
        binding.contentLayout.visibility = View.VISIBLE
        mainHandler.post(ExperienceAnimationTask(this, 1))
    }

    // The sample answers of the four features; like the app's other inline texts, they are hidden.
    fun summarizeText(): String = i_2.k("", "")

    fun translateText(): String = i_2.k("", "")

    fun highlightsText(): String = i_2.k("", "")

    fun studyGuideText(): String = i_2.k("", "")

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        animatorSet?.cancel()
        tagAnimatorSet?.cancel()
        showAnimator?.cancel()
        super.onDestroy()
    }

    companion object {
        const val KEY_SOURCE = "key_source"
        const val KEY_TAG = "key_tag"
    }
}
