/*
 * Shows the long-stay retain screen and makes sure the retain is recorded at most once per
 * fragment instance. The view is bound by hand from its layout. The screen then either plays an
 * intro (a Lottie animation plus a keyframed animator) or inflates the last scene at once. Two
 * paths can reach showRetain: a delayed attempt from onResume, and the canShowFlow collector. They
 * coordinate through shared flags: canShow mirrors the flow, and showOnVisible marks an attempt
 * that was deferred. The hasShown guard keeps the second path from recording the retain again.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui.fragment

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.forEach
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import databinding.LongStayRetainBinding
import databinding.RetainTextBinding
import insets.InsetsListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.vm.SubscriptionViewModel
import pdf.pdfreader.viewer.editor.free.utils.StringUtils
import pdf.pdfreader.viewer.editor.free.widget.text.ItalicSSTextView
import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView
import ui.BaseVbFragment

class LongStayRetainFragment : BaseVbFragment<LongStayRetainBinding>() {
    companion object {
        /**
         * Key A is passed to onRetainShown, key B names the boolean argument that selects the
         * intro, and key C names the string argument holding the retain page.
         */
        val RETAIN_KEY_A = StringUtils.u("", "")
        val RETAIN_KEY_B = StringUtils.u("", "")
        val RETAIN_KEY_C = StringUtils.u("", "")
    }

    /**
     * Scoped to the host activity, so LongStayRetainClick and other fragments of that activity see
     * the same instance.
     */
    val viewModel: SubscriptionViewModel by activityViewModels()
    /**
     * onResume reaches this only through a safe call, so its text updates are skipped while it is
     * null.
     */
    var retainTextBinding: RetainTextBinding? = null
    /**
     * Set when a delayed resume attempt finds canShow false; the flow collector clears it once it
     * shows the retain.
     */
    var showOnVisible = false
    /**
     * While true, every onResume schedules a delayed attempt; it is cleared only when an attempt
     * actually gets through to showRetain.
     */
    var shouldShowOnResume = false
    var hasShown = false
    /**
     * Starts true, so an attempt made before canShowFlow first emits still goes ahead.
     */
    var canShow = true
    /**
     * Stays empty when the argument is absent.
     */
    var retainPage: String = ""

    /**
     * Idempotent per instance: only the first call updates the retain state, resets
     * longStayRetainTime and reports the shown event; later calls do nothing.
     */
    private fun showRetain() {
        if (!hasShown) {
            hasShown = true
            with(viewModel) {
                BillingConfigImpl.updateRetainState(1)
            }
            BillingConfigImpl.longStayRetainTime = -1L
            viewModel.onRetainShown(RETAIN_KEY_A)
        }
    }

    @SuppressLint("")
    override fun onResume() {
        super.onResume()
        if (shouldShowOnResume) {
            retainTextBinding?.apply {
                scene2TitleTv.text = StringUtils.u("", "")
                scene2SaveNumberTv.text = StringUtils.u("", "")
                scene2PercentUnitTv.text = StringUtils.u("", "")
            }
            lifecycleScope.launch {
                // Waits 1.5 s after resume, so leaving and returning within that window queues one
                // more delayed attempt.
                delay(1_500)
                // lifecycleScope outlives the view, so the view may already be gone when the delay
                // ends.
                if (isViewDestroyed) return@launch
                if (!canShow) {
                    // Hands the attempt to the canShowFlow collector, which shows the retain once
                    // visibility returns.
                    showOnVisible = true
                    return@launch
                }
                // Cleared before showing so later resumes do not schedule another attempt.
                shouldShowOnResume = false
                showRetain()
            }
        }
    }

    /**
     * The return inside run exits inflateBinding itself, so execution reaches the throw only when
     * a lookup yielded a missing id.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LongStayRetainBinding {
        val view = inflater.inflate(R.layout.fragment_long_stay_retain, container, false)
        // Every required child must exist; the first missing one is reported by its resource name
        val missingId = run {
            val lastSceneVs = ViewBindings.findChildViewById<ViewStub>(view, R.id.lastSceneVs)
                ?: return@run R.id.lastSceneVs
            val longStayRetainAnim = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.longStayRetainAnim)
                ?: return@run R.id.longStayRetainAnim
            val scene1CenterTv = ViewBindings.findChildViewById<ItalicTextView>(view, R.id.scene1CenterTv)
                ?: return@run R.id.scene1CenterTv
            val scene2BottomCl = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.scene2BottomCl)
                ?: return@run R.id.scene2BottomCl
            val scene2Cl = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.scene2Cl)
                ?: return@run R.id.scene2Cl
            // Lookups whose result is discarded only check that the view exists; the binding
            // constructor does not take them.
            ViewBindings.findChildViewById<ItalicTextView>(view, R.id.scene2PercentUnitTv)
                ?: return@run R.id.scene2PercentUnitTv
            val scene2SaveNumberTv = ViewBindings.findChildViewById<ItalicSSTextView>(view, R.id.scene2SaveNumberTv)
                ?: return@run R.id.scene2SaveNumberTv
            ViewBindings.findChildViewById<TextView>(view, R.id.scene2SaveUnitTv)
                ?: return@run R.id.scene2SaveUnitTv
            ViewBindings.findChildViewById<TextView>(view, R.id.scene2SubheadTv)
                ?: return@run R.id.scene2SubheadTv
            ViewBindings.findChildViewById<TextView>(view, R.id.scene2TitleTv)
                ?: return@run R.id.scene2TitleTv
            val scene2TopCl = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.scene2TopCl)
                ?: return@run R.id.scene2TopCl
            ViewBindings.findChildViewById<Guideline>(view, R.id.scene3BottomGuideline)
                ?: return@run R.id.scene3BottomGuideline
            val scene3CenterTv = ViewBindings.findChildViewById<ItalicTextView>(view, R.id.scene3CenterTv)
                ?: return@run R.id.scene3CenterTv
            val scene3Cl = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.scene3Cl)
                ?: return@run R.id.scene3Cl
            ViewBindings.findChildViewById<Guideline>(view, R.id.scene3EndGuideline)
                ?: return@run R.id.scene3EndGuideline
            ViewBindings.findChildViewById<Guideline>(view, R.id.scene3StartGuideline)
                ?: return@run R.id.scene3StartGuideline
            ViewBindings.findChildViewById<Guideline>(view, R.id.scene3TopGuideline)
                ?: return@run R.id.scene3TopGuideline
            val scene3TvContainerFl = ViewBindings.findChildViewById<FrameLayout>(view, R.id.scene3TvContainerFl)
                ?: return@run R.id.scene3TvContainerFl
            val tickerAnim = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.tickerAnim)
                ?: return@run R.id.tickerAnim
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            val longStayRetainBinding = LongStayRetainBinding(
                root, lastSceneVs, longStayRetainAnim, scene1CenterTv, scene2BottomCl, scene2Cl,
                scene2SaveNumberTv, scene2TopCl, scene3CenterTv, scene3Cl, scene3TvContainerFl, tickerAnim
            )
            // Forces left-to-right layout so the scenes keep the same arrangement under
            // right-to-left locales.
            root.layoutDirection = View.LAYOUT_DIRECTION_LTR
            return longStayRetainBinding
        }
        throw NullPointerException(StringUtils.u("", "") + view.resources.getResourceName(missingId))
    }

    override fun initData(savedInstanceState: Bundle?) {
        retainPage = arguments?.getString(RETAIN_KEY_C) ?: ""
        // The page is handed back to the view model only when the fragment is recreated from saved
        // state.
        if (savedInstanceState != null) {
            viewModel.restoreRetainPage(retainPage)
        }
    }

    override fun setupViews() {
        // Returns before any binding access when no view exists.
        if (view == null) {
            return
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(this, 3))
        // forEach visits only direct children, so TextViews nested deeper in these containers get
        // no listener.
        binding.scene2TopCl.forEach { v ->
            if (v is TextView) {
                v.addOnLayoutChangeListener(TextLayoutChangeListener(v, 1))
            }
        }
        binding.scene2BottomCl.forEach { v ->
            if (v is TextView) {
                v.addOnLayoutChangeListener(TextLayoutChangeListener(v, 1))
            }
        }
        SpannableString(StringUtils.u("", "")).apply {
            // Draws the first character at a fifth of the text size; for example, 50 sp text gives
            // a 10 sp first character.
            setSpan(RelativeSizeSpan(0.2f), 0, 1, 17)
        }.let {
            binding.scene2SaveNumberTv.setText(it)
        }
        binding.scene1CenterTv.addOnLayoutChangeListener(
            ItalicTextLayoutListener(binding.scene1CenterTv)
        )
        // Registered before any inflate call, so the else branch's inflation also triggers it.
        binding.lastSceneVs.setOnInflateListener(StubInflateListener(this))
        // The intro plays only when the boolean argument is true; if it is missing or false, the
        // last scene is inflated directly.
        if (arguments?.getBoolean(RETAIN_KEY_B) == true) {
            with(binding.longStayRetainAnim.h.c) {
                removeAllListeners()
            }
            binding.longStayRetainAnim.j()
            // Playback stops at frame 81 instead of the animation's end.
            binding.longStayRetainAnim.setMaxFrame(81)
            binding.longStayRetainAnim.d(LottieUpdateListener(this))
            binding.longStayRetainAnim.c(LottieFrameListener(this))
            binding.longStayRetainAnim.i()
            // Both holders share the same keyframes
            val keyframes = arrayOf(
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.36f, 1.2f),
                Keyframe.ofFloat(0.68f, 0.94f),
                Keyframe.ofFloat(0.86f, 1.02f),
                Keyframe.ofFloat(1f, 1f)
            )
            ObjectAnimator.ofPropertyValuesHolder(
                binding.scene1CenterTv,
                PropertyValuesHolder.ofKeyframe(StringUtils.u("", ""), *keyframes),
                PropertyValuesHolder.ofKeyframe(StringUtils.u("", ""), *keyframes)
            ).apply {
                duration = 734
                addListener(RetainAnimatorListener(this@LongStayRetainFragment))
                start()
            }
        } else {
            // ViewStub.inflate throws if the stub was already inflated or detached; runCatching
            // swallows that failure.
            runCatching {
                binding.lastSceneVs.inflate()
            }
        }
    }

    override fun initViewModel() {
        // Collection starts each time the lifecycle reaches STARTED and is cancelled on STOP, so
        // canShow keeps its last value while stopped.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.canShowFlow.collect {
                    canShow = it
                    if (it && showOnVisible) {
                        // Launched in lifecycleScope rather than the repeat scope, so a STOP does
                        // not cancel it.
                        lifecycleScope.launch {
                            delay(500)
                            // Re-checks after 500 ms. If true arrives and then false within 200
                            // ms, nothing is shown, and showOnVisible stays set for the next true
                            // emission.
                            if (canShow) {
                                showOnVisible = false
                                showRetain()
                            }
                        }
                    }
                }
            }
        }
    }
}
