package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import app.analytics.EventLogger
import app.binding.AiSelfInfoBinding
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.TypingTextView
import android.content.Intent
import android.text.TextUtils
import app.ads2.PrefsHelper
import app.pdfreader.bridge.ReaderCallbacks
import java.util.ArrayList
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The AI assistant's self introduction. The title and the steps type themselves in one after
 * another (SelfInfoFirstTypingCallback, SelfInfoTypingCallback); [timeoutRunnable] then shrinks the
 * video card (CardShrinkRunnable, kind 2 of camera.ActionRunnable). The action button goes on to AIExperienceActivity with the
 * extras this screen was opened with (ViewActionHandler4 kind 18), the back button ends the flow
 * (ViewActionHandler kind 14).
 */
class AISelfInfoActivity : BasePdfActivity() {

    @get:JvmName("bindingValue")
    val binding: AiSelfInfoBinding by lazy { inflateBinding() }

    /**
     * Binds ai_self_info; a missing required child ends in an exception naming it (copied from app.ui.LazyInitializer kind 6, which stays out of the build).
     */
    private fun inflateBinding(): AiSelfInfoBinding {
        // This follows the same inflate-then-bind pattern as kind 2. Lookups whose results
        // are discarded still have to succeed, so those views must exist in the layout
        // even though the binding never receives them.
        val view = this.layoutInflater.inflate(2131558434, null, false)
        var missingId = 2131362154
        run bind@{
            val backButton = ViewLookup.findChildViewById(2131362154, view) as AppCompatImageView? ?: return@bind
            missingId = 2131363181
            ViewLookup.findChildViewById(2131363181, view) as Guideline? ?: return@bind
            missingId = 2131363441
            val topLayout = ViewLookup.findChildViewById(2131363441, view) as AppCompatImageView? ?: return@bind
            missingId = 2131363448
            val actionLayout = ViewLookup.findChildViewById(2131363448, view) as LottieAnimationView? ?: return@bind
            missingId = 2131363449
            val questionLayout = ViewLookup.findChildViewById(2131363449, view) as AppCompatImageView? ?: return@bind
            missingId = 2131363450
            val subQuestionLayout = ViewLookup.findChildViewById(2131363450, view) as AppCompatImageView? ?: return@bind
            missingId = 2131363451
            val step1Layout = ViewLookup.findChildViewById(2131363451, view) as AppCompatImageView? ?: return@bind
            missingId = 2131363452
            val step2Layout = ViewLookup.findChildViewById(2131363452, view) as AppCompatImageView? ?: return@bind
            missingId = 2131364655
            val layout = ViewLookup.findChildViewById(2131364655, view) as RelativeLayout? ?: return@bind
            // Here the root is cast partway through the lookups. If it is not a
            // ConstraintLayout, the later children are never checked and
            // ClassCastException is thrown instead of the NullPointerException.
            val root = view as ConstraintLayout
            missingId = 2131365446
            val captionText = ViewLookup.findChildViewById(2131365446, view) as TypingTextView? ?: return@bind
            missingId = 2131365447
            ViewLookup.findChildViewById(2131365447, view) as TextView? ?: return@bind
            missingId = 2131365454
            val questionText = ViewLookup.findChildViewById(2131365454, view) as TypingTextView? ?: return@bind
            missingId = 2131365455
            val subQuestionText = ViewLookup.findChildViewById(2131365455, view) as TypingTextView? ?: return@bind
            missingId = 2131365456
            val step1Text = ViewLookup.findChildViewById(2131365456, view) as TypingTextView? ?: return@bind
            missingId = 2131365457
            val step2Text = ViewLookup.findChildViewById(2131365457, view) as TypingTextView? ?: return@bind
            missingId = 2131365458
            ViewLookup.findChildViewById(2131365458, view) as TextView? ?: return@bind
            missingId = 2131365460
            val step3Text = ViewLookup.findChildViewById(2131365460, view) as TypingTextView? ?: return@bind
            missingId = 2131365461
            ViewLookup.findChildViewById(2131365461, view) as TextView? ?: return@bind
            missingId = 2131365464
            val statusText = ViewLookup.findChildViewById(2131365464, view) as TypingTextView? ?: return@bind
            missingId = 2131365465
            ViewLookup.findChildViewById(2131365465, view) as TextView? ?: return@bind
            missingId = 2131365720
            val step3Layout = ViewLookup.findChildViewById(2131365720, view) as TextView? ?: return@bind
            missingId = 2131365969
            // This child is kept untyped, so only its presence is required.
            val titleBar = ViewLookup.findChildViewById(2131365969, view) ?: return@bind
            return AiSelfInfoBinding(
                root, backButton, topLayout, actionLayout, questionLayout, subQuestionLayout, step1Layout, step2Layout, layout,
                root, captionText, questionText, subQuestionText, step1Text, step2Text, step3Text, statusText, step3Layout, titleBar
            )
        }
        // missingId names the first child that was not found. Ids earlier in the chain
        // were all present.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpE2hMSTc6IA==", "121lglsf") + resourceName
        )
    }

    fun getBinding(): AiSelfInfoBinding = binding

    /** Shrinks the video card once the first line is typed. */
    val timeoutRunnable: Runnable = CardShrinkRunnable(this)

    var expandAnimator: ValueAnimator? = null
    var animatorSet: AnimatorSet? = null
    var shakeAnimator: ObjectAnimator? = null

    // What AIExperienceActivity is opened with.
    var text: String? = null
    var sourcePosition = -1
    var quickTag: String? = null
    var previewList: ArrayList<PdfPreviewEntity>? = null
    var duration = 0L
    var source: String? = null
    var showTag = false

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root

    override fun initData() {
        text = intent.getStringExtra(KEY_TEXT)
        sourcePosition = intent.getIntExtra(KEY_POSITION, -1)
        quickTag = intent.getStringExtra(KEY_TAG)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        previewList = intent.getSerializableExtra(KEY_LIST) as ArrayList<PdfPreviewEntity>?
        duration = intent.getLongExtra(KEY_DURATION, 0L)
        source = intent.getStringExtra(KEY_SOURCE)
        showTag = intent.getBooleanExtra(KEY_SHOW_TAG, false)
    }

    override fun initViews() {
        binding.backButton.setOnViewClick {
            // ViewActionHandler kind 14, copied; that dispatcher stays out of the build.
            logEvent()
            finishFlow()
        }
        binding.actionLayout.setOnViewClick {
            // ViewActionHandler4 kind 18, copied; that dispatcher stays out of the build.
            val s = ReaderCallbacks.checkAndConcat(
                "",
                "",
                it,
                "",
                "",
            )
            val s1 = i_2.k("", "")
            EventLogger.logEvent(this, s, s1)
            if (TextUtils.isEmpty(text)) {
                if (sourcePosition == -1 || quickTag == null) {
                    val intent = Intent(this, AIExperienceActivity::class.java)
                    intent.putExtra(i_2.k("", ""), quickTag)
                    intent.putExtra(i_2.k("", ""), sourcePosition)
                    intent.putExtra(i_2.k("", ""), previewList)
                    intent.putExtra(i_2.k("", ""), duration)
                    intent.putExtra(i_2.k("", ""), source)
                    intent.putExtra(i_2.k("", "2BrumeT5"), showTag)
                    startActivity(intent)
                } else {
                    finishFlow()
                }
            } else {
                PrefsHelper.putBoolean(this, "need_show_ai_self_page_in_162", false)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // The dispatcher read the running animation as animator: this screen holds it as
            // animatorSet.
            val animator = animatorSet
            if (animator != null) {
                if (animator.isRunning()) {
                    animatorSet?.cancel()
                }
            }
            finish()
        }
        binding.questionLayout.visibility = View.VISIBLE
        binding.questionText.startTyping(getString(2131951839), 25L, SelfInfoFirstTypingCallback(this, 0))
    }

    fun isRtm(): Boolean = isFinishing || isDestroyed

    /** Shakes the action button to draw the eye to it. */
    fun startShakeAnimation() {
        shakeAnimator?.cancel()
        shakeAnimator = ObjectAnimator.ofFloat(binding.actionLayout, View.ROTATION, 0f, -6f, 6f, -6f, 6f, 0f).apply {
            duration = 600L
            start()
        }
    }

    fun logEvent() {
        EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""))
    }

    /** Ends the introduction. */
    fun finishFlow() {
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacks(timeoutRunnable)
        expandAnimator?.cancel()
        animatorSet?.cancel()
        shakeAnimator?.cancel()
        super.onDestroy()
    }

    companion object {
        const val KEY_TEXT = "key_text"
        const val KEY_POSITION = "key_position"
        const val KEY_TAG = "key_tag"
        const val KEY_LIST = "key_list"
        const val KEY_DURATION = "key_duration"
        const val KEY_SOURCE = "key_source"
        const val KEY_SHOW_TAG = "key_show_tag"
    }
}

/** Kind 2 of camera.ActionRunnable, copied here: shrinks the video card of [target]. */
private class CardShrinkRunnable(@JvmField val target: AISelfInfoActivity) : Runnable {
    override fun run() {
                if (target.isRtm()) return
                val cardContainerWidth: Int = target.binding.cardContainer.width
                val cardContainerHeight: Int = target.binding.cardContainer.height
                val expandedTextSize: Float = target.binding.titleText.textSize
                val collapsedTextSize: Int =
                    target.resources.getDimensionPixelSize(R.dimen.self_info_title_collapsed_size)
                val currentTextSize = FloatRef()
                currentTextSize.element = expandedTextSize - collapsedTextSize
                if (currentTextSize.element < 0) {
                    currentTextSize.element = 0f
                }

                val location = IntArray(2)
                target.binding.cardContainer.getLocationInWindow(location)
                val topMargin = IntRef()
                topMargin.element =
                    location[1] - target.binding.topBar.getHeight() - target.binding.headerBar.getHeight() - (target.binding.rootContainer.getHeight() * 0.035).toInt()
                if (topMargin.element < 0) {
                    topMargin.element = 0
                }

                target.expandAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                target.expandAnimator?.setDuration(600)
                target.expandAnimator?.addUpdateListener(
                    SelfInfoExpandAnimationListener(
                        target,
                        collapsedTextSize,
                        currentTextSize,
                        cardContainerWidth,
                        cardContainerHeight,
                        topMargin
                    )
                )
                target.expandAnimator?.addListener(AnimatorCleanupListener(target))
                target.expandAnimator?.start()
    }
}
