package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.AnimatorSet
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import views.show
import app.binding.AiExperienceBinding
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIQuickTagView
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.TypingTextView
import views.ViewLookup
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
    val binding: AiExperienceBinding by lazy { inflateBinding() }

    /**
     * Binds ai_experience; a missing required child ends in an exception naming it
     * (app.consent.ProviderFunction kind 6, copied; that file stays out of the build).
     */
    private fun inflateBinding(): AiExperienceBinding {
        val view = layoutInflater.inflate(2131558430, null, false)
        // Id of the child being looked up, reported if it is missing.
        var id = 2131362027
        val binding = run bind@{
            val quickTagView = ViewLookup.find(2131362027, view) as AIQuickTagView? ?: return@bind null
            id = 2131362154
            val firstImage = ViewLookup.find(2131362154, view) as AppCompatImageView? ?: return@bind null
            id = 2131363235
            val secondImage = ViewLookup.find(2131363235, view) as AppCompatImageView? ?: return@bind null
            id = 2131363371
            val firstLayout = ViewLookup.find(2131363371, view) as ConstraintLayout? ?: return@bind null
            id = 2131363372
            val secondLayout = ViewLookup.find(2131363372, view) as ConstraintLayout? ?: return@bind null
            id = 2131363381
            val thirdLayout = ViewLookup.find(2131363381, view) as ConstraintLayout? ?: return@bind null
            id = 2131363391
            ViewLookup.find(2131363391, view) as AppCompatImageView? ?: return@bind null
            id = 2131363393
            val firstLabel = ViewLookup.find(2131363393, view) as AppCompatTextView? ?: return@bind null
            id = 2131363406
            val secondLabel = ViewLookup.find(2131363406, view) as AppCompatTextView? ?: return@bind null
            id = 2131363455
            val thirdImage = ViewLookup.find(2131363455, view) as AppCompatImageView? ?: return@bind null
            id = 2131363634
            val fourthImage = ViewLookup.find(2131363634, view) as AppCompatImageView? ?: return@bind null
            id = 2131363687
            val fourthLayout = ViewLookup.find(2131363687, view) as ConstraintLayout? ?: return@bind null
            id = 2131363835
            val firstAnimation = ViewLookup.find(2131363835, view) as LottieAnimationView? ?: return@bind null
            id = 2131363856
            val secondAnimation = ViewLookup.find(2131363856, view) as LottieAnimationView? ?: return@bind null
            val rootLayout = view as ConstraintLayout
            id = 2131364748
            val scrollView = ViewLookup.find(2131364748, view) as NestedScrollView? ?: return@bind null
            id = 2131365446
            val typingTextView = ViewLookup.find(2131365446, view) as TypingTextView? ?: return@bind null
            id = 2131365581
            ViewLookup.find(2131365581, view) as TextView? ?: return@bind null
            id = 2131365634
            val firstText = ViewLookup.find(2131365634, view) as TextView? ?: return@bind null
            id = 2131365635
            val secondText = ViewLookup.find(2131365635, view) as TextView? ?: return@bind null
            id = 2131365720
            val thirdText = ViewLookup.find(2131365720, view) as TextView? ?: return@bind null
            id = 2131365969
            val trailingView = ViewLookup.find(2131365969, view) ?: return@bind null
            AiExperienceBinding(
                rootLayout, quickTagView, firstImage, secondImage,
                firstLayout, secondLayout, thirdLayout, firstLabel, secondLabel,
                thirdImage, fourthImage, fourthLayout, firstAnimation, secondAnimation,
                rootLayout, scrollView, typingTextView, firstText, secondText,
                thirdText, trailingView
            )
        }
        return binding ?: throw NullPointerException(
            i_2.k("", "") +
                view.resources.getResourceName(id)
        )
    }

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
        onTypingReport(resultShown)
    }

    /**
     * The sample answer's typing reported: once [finished] the result shows, else the answer is
     * kept in view while it types (copied from app.ads2.ActionHandler kind 3, which stays out of
     * the build).
     */
    fun onTypingReport(finished: Boolean) {
        if (finished) {
            showResult()
        } else {
            binding().contentLayout.visibility = View.VISIBLE
            if (!isFinishingOrDestroyed()) {
                binding().loadingView.show()
                handler.post(ExperienceAnimationTask(this, 0))
            }
        }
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
