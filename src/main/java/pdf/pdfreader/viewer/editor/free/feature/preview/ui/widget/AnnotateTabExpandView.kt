/*
 * Turns a horizontal LinearLayout into a tab with a title view and a content container, where the
 * container's LinearLayout weight records whether the tab is expanded (weight above 0) or
 * collapsed. Clicks on the title and the container are passed to an OnTabActionListener, and XML
 * attributes supply the icon, tint and text-colour resources for the normal and selected looks.
 * Both animateExpand and setExpandedState cancel running animators, return early when the weight
 * already matches the target, may fade a sibling view, and then post the real work to run after
 * the current frame. setExpandedState animates the child weight between 0 and 1 and the parent
 * weight between 1 and 2, while animateExpand works out and caches collapsed and expanded pixel
 * widths and hands them to ExpandTabAction. animationCounter is shared state: each animateExpand
 * call and each detach increments it, and a posted step that carries an older number returns
 * without doing anything.
 */
package pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget

import app.async.AnnotateTabCheckTask
import app.async.DeferredTask
import app.async.ExpandAnimatorListener
import app.async.ExpandTabAction
import app.async.WeightFinishAction
import app.async.WeightUpdater
import app.binding.AnnotateTabExpandBinding
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.widget.AddTextColorView
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions.isRtl
import app.callback.ReaderUtils.Companion.findChildViewById
import app.callback.ReaderUtils.Companion.toOpaqueColor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import kotlin.collections.i_2

/**
 * A tab that expands and collapses. Callers should use animateExpand, setExpandedState or
 * setWidthRange to change its size, because flipping `expand` alone does not change any layout.
 */
class AnnotateTabExpandView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init, which throws if any of the required children is missing, so it is non-null
     * after construction unless a caller reassigns it.
     */
    var binding: AnnotateTabExpandBinding? = null
    /**
     * Called from the width animator's start listener, before the container alpha is set to the
     * start weight.
     */
    var animStart: () -> Unit = {}
    /**
     * Called from the width animator's end listener, after the final weight is applied and the
     * finish action has run.
     */
    var animEnd: () -> Unit = {}

    /**
     * Holds the weight animation. It is cancelled by every new expand request and on detach.
     */
    private var widthAnimator: ValueAnimator? = null
    /**
     * Holds the sibling fade, so only one fade runs at a time.
     */
    private var alphaAnimator: ValueAnimator? = null

    /** Coordinates rapid expand/collapse requests so stale callbacks can be ignored. */
    private var animationCounter = 0
    /** The running expand animation's number (a deferred step runs only while it still holds). */
    val animationId: Int get() = animationCounter
    /**
     * The three widths below are in pixels, and 0 means "not computed yet". applyExpandLayout
     * fills each one once and reuses it on later calls.
     */
    private var collapsedWidth = 0
    private var expandedWidth = 0
    /**
     * The view's width as first measured while collapsed. It serves as the base for both of the
     * cached widths.
     */
    private var baseWidth = 0
    /**
     * Computed lazily because resources are needed. For example, at density 2.75 this gives (20 ×
     * 2.75).toInt() = 55 px, which is added to every doubled expanded width.
     */
    private val dp20Lazy = lazy { (20 * resources.displayMetrics.density).toInt() }

    private val dp20: Int get() = dp20Lazy.value

    /**
     * Resource ids read from XML. Here 0 means "unset", and the setters ignore a 0 id.
     */
    private var normalTopDrawable = 0

    private var selectedTopDrawable = 0

    /**
     * Colour resource ids for the compound-drawable tint of the normal and selected looks. A value
     * of 0 leaves the tint unchanged.
     */
    private var normalTint = 0
    private var selectedTint = 0

    /**
     * Title text colour resource ids. Only the normal one has a fallback resource when the
     * attribute is absent.
     */
    private var normalTextColor = 0
    private var selectedTextColor = 0

    /** Callback invoked when the tab content is clicked. */
    var childClickListener: OnTabActionListener? = null

    /** Current expansion state of the tab. */
    var expand = false

    /** The tab's expansion state together with its selected look. */
    var isExpandSelected: Boolean
        get() = expand
        set(value) {
            // Unlike setting `expand` directly, this also updates the selected state, so the look
            // follows the flag. Neither one touches the layout weights.
            expand = value
            isSelected = value
        }

    init {
        // Inflates with this view as the root, so the layout's children become children of this
        // tab.
        LayoutInflater.from(context).inflate(R.layout.annotate_tab_expand_layout, this)
        // Bind the inflated children; the id of the first missing one is reported.
        var missingId = 2131362821
        // Each lookup updates missingId before it runs, so when a child is absent the block
        // returns null and the exception names the resource that was not found.
        binding = run bind@{
            val titleView = findChildViewById(2131362821, this) as AppCompatTextView? ?: return@bind null
            missingId = 2131364656
            val container = findChildViewById(2131364656, this) as RelativeLayout? ?: return@bind null
            missingId = 2131365557
            findChildViewById(2131365557, this) as AppCompatTextView? ?: return@bind null
            missingId = 2131365941
            findChildViewById(2131365941, this) as AppCompatImageView? ?: return@bind null
            missingId = 2131365942
            val divider = findChildViewById(2131365942, this) ?: return@bind null
            missingId = 2131365955
            val colorView = findChildViewById(2131365955, this) as AddTextColorView? ?: return@bind null
            AnnotateTabExpandBinding(this, titleView, container, divider, colorView)
        } ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(missingId))

        // Forces right-to-left layout direction when isRtl reports it for the context.
        if (isRtl(context)) layoutDirection = View.LAYOUT_DIRECTION_RTL
        // A title click only toggles the flag and notifies the listener. The listener is expected
        // to start any resize.
        binding?.titleView?.setOnClickListener {
            expand = !expand
            childClickListener?.onTabClick()
        }
        binding?.container?.setOnClickListener { childClickListener?.onToolClick() }

        // Attributes exist only when the view is inflated from XML. The typed array is recycled in
        // finally, even if a lookup throws.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.AnnotateTabExpandView, defStyleAttr, 0)
            try {
                ta.getText(R.styleable.AnnotateTabExpandView_title)?.let { binding?.titleView?.text = it }


                normalTopDrawable = ta.getResourceId(R.styleable.AnnotateTabExpandView_top_drawable, 0)
                selectedTopDrawable = ta.getResourceId(R.styleable.AnnotateTabExpandView_selected_top_drawable, 0)
                // With no attribute the id is 0 and the call does nothing, so any drawable set by
                // the inflated layout stays.
                setTopDrawable(normalTopDrawable)

                normalTint = ta.getResourceId(R.styleable.AnnotateTabExpandView_tint, 0)
                setDrawableTint(normalTint)
                selectedTint = ta.getResourceId(R.styleable.AnnotateTabExpandView_selected_tint, 0)

                // Falls back to the default gray text colour resource, whereas the selected colour
                // falls back to 0, which setLeftTextColor ignores.
                normalTextColor =ta.getResourceId(R.styleable.AnnotateTabExpandView_left_title_color, R.color.color_default_annotate_text_gray)
                selectedTextColor = ta.getResourceId(R.styleable.AnnotateTabExpandView_selected_left_title_color, 0)
                setLeftTextColor(normalTextColor)
            } finally {
                ta.recycle()
            }
        }
    }

    /**
     * Resolves the colour resource for the current theme and applies it as a single-state list, so
     * pressed and selected states show the same colour.
     */
    private fun setLeftTextColor(colorRes: Int) {
        if (colorRes != 0) {
            val color = ContextCompat.getColor(context, colorRes)
            binding?.titleView?.setTextColor(ColorStateList.valueOf(color))
        }
    }

    /**
     * Tints all compound drawables of the title, including the top icon. A 0 id leaves the
     * existing tint as it is.
     */
    fun setDrawableTint(colorRes: Int) {
        if (colorRes != 0) {
            binding?.titleView?.let {
                TextViewCompat.setCompoundDrawableTintList(it, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
            }
        }
    }

    fun setText(text: String?) {
        binding?.titleView?.setText(text)
    }

    fun setText(textRes: Int) {
        binding?.titleView?.setText(textRes)
    }

    /**
     * Places the drawable on top and clears the start, end and bottom drawables. Passing null
     * removes the top icon too.
     */
    fun setTopDrawable(drawable: Drawable?) {
        binding?.titleView?.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    /**
     * Unlike the Drawable overload, an id of 0 is skipped instead of clearing the icon.
     */
    fun setTopDrawable(iconRes: Int) {
        if (iconRes != 0) {
            binding?.titleView?.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
        }
    }

    /**
     * Unlike animateExpand, this takes no token and computes no pixel widths. It animates only the
     * container weight (0 to 1) and the parent weight (1 to 2).
     */
    fun setExpandedState(expanded: Boolean, siblingsToToggle: View?) {
        // Keep internal state in sync; cancel current animations.
        expand = expanded
        widthAnimator?.cancel()
        alphaAnimator?.cancel()

        // If the real layout state already matches the target, just fix visuals.
        val isWeighted = getRealExpandedState()
        // No layout change is needed, so only the selected look is aligned. The sibling is neither
        // faded nor touched.
        if (isWeighted == expanded) {
            isSelected = expanded
            return
        }

        // Apply selected state if expanding.
        if (expanded) isSelected = true

        // Fade the sibling view in or out.
        siblingsToToggle?.let { animateTabVisibility(it, expanded) }

        binding?.let { b ->
            val container = b.container
            // Returns silently if the container is not in a LinearLayout, after any sibling fade
            // has already started. A width of 0 lets the weight alone decide the container's
            // width.
            val currentChildLp = container.layoutParams as? LayoutParams ?: return
            currentChildLp.width = 0

            // These are the parent LinearLayout's own layout params within its parent. They are
            // null when that parent is not a LinearLayout, and then only the child weight
            // animates.
            val parentLL = this.parent as? LinearLayout
            val currentParentLp = parentLL?.layoutParams as? LayoutParams

            // The child weight sets the real state (1 expanded, 0 collapsed), while the parent
            // weight gives an expanded tab's row twice its collapsed share.
            val targetWeight = if (expanded) 1f else 0f
            val uiTargetWeight = if (expanded) 2f else 1f
            // Posted so it runs after the current layout pass. applyWeightAnimation checks
            // attachment again because the view may be detached by then.
            post {
                applyWeightAnimation(
                    this, currentParentLp, currentChildLp, container, parentLL, targetWeight, uiTargetWeight, expanded
                )
            }
        }
    }

    /** Gets the actual expansion state from the layout parameters. */
    private fun getRealExpandedState(): Boolean {
        // Returns false when there is no binding or the container is not in a LinearLayout, so
        // such a tab always counts as collapsed.
        val childLp = binding?.container?.layoutParams as? LayoutParams ?: return false
        return childLp.weight > 0f
    }

    /**
     * Updates the visibility of sibling tabs with a smooth fade animation.
     */
    fun animateTabVisibility(v: View, isVisible: Boolean) {
        // Cancelling a running fade-out still fires its end listener, which hides the view and
        // resets its alpha to 1 before the new fade begins.
        alphaAnimator?.cancel()
        // A fade-in always starts from fully transparent over 150 ms, whatever the current alpha
        // is.
        if (isVisible) {
            v.visibility = VISIBLE
            v.alpha = 0f
            alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 150
                addUpdateListener { v.alpha = it.animatedValue as Float }
                start()
            }
        } else {
            val startAlpha = v.alpha
            // The view is already transparent, so it is hidden at once and no animator is created.
            if (startAlpha <= 0f) {
                v.visibility = INVISIBLE
                return
            }
            alphaAnimator = ValueAnimator.ofFloat(startAlpha, 0f).apply {
                // The duration scales with how visible the view is. For example, alpha 0.6 gives
                // 90 ms, and alpha 0.004 gives 0 ms, which is raised to 1 ms.
                duration = (150 * startAlpha).toLong().coerceAtLeast(1)
                addUpdateListener { v.alpha = it.animatedValue as Float }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Alpha is reset to 1 so a later plain visibility change shows the view
                        // fully. A fade-in sets alpha 0 itself.
                        v.visibility = INVISIBLE
                        v.alpha = 1f
                    }
                })
                start()
            }
        }
    }

    /**
     * Public API to change the expanded state with animation.
     *
     * @param expanded Target state.
     */
    fun animateExpand(expanded: Boolean, tabsToToggle: View?, onFinish: ((Boolean) -> Unit)?) {
        // Keep internal state in sync; cancel previous visual animations.
        expand = expanded
        widthAnimator?.cancel()
        alphaAnimator?.cancel()

        // When the weight already matches, onFinish is called synchronously with the current state
        // and no layout work is posted.
        val current = getRealExpandedState()
        if (current == expanded) {
            isSelected = expanded
            onFinish?.invoke(current)
            return
        }

        if (expanded) isSelected = true

        tabsToToggle?.let { animateTabVisibility(it, expanded) }

        // The pre-increment gives this request a fresh number. The posted applyExpandLayout drops
        // out if another request or a detach has changed the counter since.
        val now = ++animationCounter
        post { applyExpandLayout(this, now, expanded, onFinish) }
    }

    /** Animates the weight transition of the children container and the parent LinearLayout. */
    fun animateWeight(
        childLp: LayoutParams,
        startRealW: Float, endRealW: Float,
        onRealWeightUpdate: (Float) -> Any?,
        action: () -> Any?
    ) {
        // Without a binding nothing animates, and neither action nor animStart/animEnd is called.
        binding?.let { b ->
            val container = b.container
            // Runs a 0→1 fraction over 200 ms. ExpandAnimatorListener receives the start and end
            // weights, the child params, the container and the per-frame update callback.
            widthAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener(ExpandAnimatorListener(onRealWeightUpdate, startRealW, endRealW, childLp, container))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // Weights here are only 0 or 1, so the container starts transparent when
                        // growing from collapsed and opaque when shrinking from expanded.
                        container.alpha = startRealW
                        animStart()
                    }

                    // Android also calls this after cancel(), so a cancelled run still snaps the
                    // weight and alpha to endRealW and runs action and animEnd.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        childLp.weight = endRealW
                        container.layoutParams = childLp
                        container.alpha = endRealW
                        action()
                        animEnd()
                    }
                })
                start()
            }
        }
    }

    /**
     * Cancelling fires the animators' end listeners one last time. Bumping the counter makes any
     * posted expand step still holding the old number return early.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        widthAnimator?.cancel()
        widthAnimator = null
        alphaAnimator?.cancel()
        alphaAnimator = null
        animationCounter++
    }

    /**
     * true applies the selected icon, tint and text colour, and false applies the normal ones.
     * Unset (0) selected resources leave the current values in place.
     */
    fun setIconGray(gray: Boolean) {
        if (gray){
            setTopDrawable(selectedTopDrawable)
            setDrawableTint(selectedTint)
            setLeftTextColor(selectedTextColor)
        }else{
            setTopDrawable(normalTopDrawable)
            setDrawableTint(normalTint)
            setLeftTextColor(normalTextColor)
        }

    }

    /**
     * The colour is first passed through toOpaqueColor. The first two checks depend on night mode,
     * and the third colour is paired with the fourth in either mode. Any other colour is passed
     * twice.
     */
    fun setAnnotateIconColor(color: Int) {
        val target = toOpaqueColor(color)
        if (ContextCompat.getColor(context, R.color.color_default_annotate_color_main) == target && !context.isNightMode()) {
            binding?.colorView?.updateColors(
                target, ContextCompat.getColor(context, R.color.color_default_gray_E), 0
            )
            return
        }
        if (ContextCompat.getColor(context, R.color.color_default_annotate_color_second) == target && context.isNightMode()) {
            binding?.colorView?.updateColors(
                target, ContextCompat.getColor(context, R.color.color_default_annotate_color_night), 0
            )
            return
        }
        if (ContextCompat.getColor(context, R.color.color_default_annotate_color_third) == target) {
            binding?.colorView?.updateColors(
                target, ContextCompat.getColor(context, R.color.color_default_annotate_color_fourth), 0
            )
        } else {
            binding?.colorView?.updateColors(target, target, 0)
        }
    }

    /**
     * Toggles from the real weight state instead of the `expand` flag, without fading any sibling.
     * onWeightExpand is then called as animateExpand describes.
     */
    fun setWidthRange(onWeightExpand: ((Boolean) -> Unit)?) {
        animateExpand(
            expanded = !getRealExpandedState(),
            tabsToToggle = null,
            onFinish = onWeightExpand
        )
    }


    /** Callback interface for click events. */
    /** Told of a click on the tab's title (the tab) and on its content (the tab's tool). */
    interface OnTabActionListener {
        /**
         * Called after the title click has already flipped `expand`.
         */
        fun onTabClick()
        /**
         * Called when the content container is clicked. The expansion state is not changed.
         */
        fun onToolClick()
    }

    /**
     * Helpers that take the view explicitly. They are used by posted work and can reach the view's
     * private fields.
     */
    companion object {
        /**
         * Runs from setExpandedState's posted block. It resets both weights to their start values,
         * then animates towards endRealW and endParentWeight.
         */
        private fun applyWeightAnimation(
            view: AnnotateTabExpandView,
            currentParentLp: LinearLayout.LayoutParams?,
            currentChildLp: LinearLayout.LayoutParams,
            container: RelativeLayout,
            parentLL: LinearLayout?,
            endRealW: Float,
            endParentWeight: Float,
            targetExpand: Boolean
        ) {
            // The post may run after detach, and then nothing is changed.
            if (!view.isAttachedToWindow) return
            // The start weight is re-read at run time rather than captured when the request was
            // posted. Usually it is the opposite of endRealW, because setExpandedState returns
            // early when they match.
            val startW = if (view.getRealExpandedState()) 1f else 0f
            // The parent's current weight is used when its params exist. The 2/1 fallback matters
            // only when there are no parent params to update.
            val startParentWeight = currentParentLp?.weight ?: if (view.getRealExpandedState()) 2f else 1f
            // The start weights are written back before animating so the first frame begins from a
            // consistent layout.
            currentChildLp.weight = startW
            container.layoutParams = currentChildLp
            currentParentLp?.let { it.weight = startParentWeight; parentLL?.layoutParams = it }
            view.animateWeight(
                childLp = currentChildLp,
                startRealW = startW,
                endRealW = endRealW,
                onRealWeightUpdate = WeightUpdater(
                    startParentWeight,
                    endParentWeight,
                    currentParentLp,
                    parentLL
                ),
                action = WeightFinishAction(
                    currentParentLp,
                    endParentWeight,
                    parentLL,
                    targetExpand,
                    view
                )
            )
        }

        /**
         * Shows the tab expanded at once, without animating. The container gets weight 1 and full
         * opacity, and the tab's width is set to twice its width plus dp20, then an
         * AnnotateTabCheckTask is posted with 0.
         */
        fun prepareExpandTab(
            view: AnnotateTabExpandView,
            b: AnnotateTabExpandBinding,
            currentChildLp: LinearLayout.LayoutParams,
            currentParent: ViewGroup.MarginLayoutParams
        ) {
            if (!view.isAttachedToWindow) return
            // Uses the laid-out width, or an unconstrained measurement when the view has not been
            // laid out yet.
            val estimatedFuture2 = (view.width.takeIf { it > 0 }
                ?: run {

                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    view.measuredWidth
                })
            currentChildLp.weight = 1f
            b.container.alpha = 1f
            b.container.layoutParams = currentChildLp
            // For example, a 120 px width at density 2 (dp20 = 40) gives 120 × 2 + 40 = 280 px.
            currentParent.width = estimatedFuture2 * 2 + view.dp20
            view.layoutParams = currentParent
            view.post(AnnotateTabCheckTask(view, 0))
        }

        /**
         * Runs from animateExpand's posted block. It works out the target pixel width and runs
         * ExpandTabAction now, or after one more layout pass.
         */
        private fun applyExpandLayout(
            view: AnnotateTabExpandView,
            token: Int,
            expand: Boolean,
            onFinish: ((Boolean) -> Unit)?
        ) {
            // Drops out if the view is detached or a newer request (or a detach) has changed the
            // counter.
            if (!view.isAttachedToWindow) return
            if (token != view.animationCounter) return

            val currentlyExpanded = view.getRealExpandedState()
            val estimatedFuture = view.width.takeIf { it > 0 } ?: run {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.measuredWidth
            }
            // baseWidth is captured only once and only while collapsed, so an expanded width is
            // never taken as the base.
            if (view.baseWidth == 0 && !currentlyExpanded) {
                view.baseWidth = estimatedFuture
            }
            // Without a base, the collapsed width is an equal share of the parent. For example, a
            // 900 px parent with 3 children gives 300 px. If the parent is wider than the screen
            // or has no width, half the current width is used.
            if (view.collapsedWidth == 0) {
                val stored = view.baseWidth
                val defaultCollapsed = if (stored > 0) stored
                else {
                    val p = view.parent
                    val pv = p as? ViewGroup
                    val screen = view.resources.displayMetrics.widthPixels
                    val pw = pv?.width ?: 0
                    if (pw > screen) estimatedFuture / 2
                    else {
                        val count = pv?.childCount ?: 1
                        if (count > 0 && pw > 0) pw / count else estimatedFuture / 2
                    }
                }
                view.collapsedWidth = defaultCollapsed
            }
            // With base 150 and dp20 40 this gives 340. When already expanded with no base,
            // (estimatedFuture / 2) × 2 drops an odd pixel, so 301 becomes 300 before dp20 is
            // added.
            if (view.expandedWidth == 0) {
                val base = view.baseWidth
                val fallback = if (base > 0) (base * 2) + view.dp20
                else if (!currentlyExpanded) ((estimatedFuture * 2) + view.dp20)
                else ((estimatedFuture / 2).let { it * 2 }) + view.dp20
                view.expandedWidth = fallback
            }
            val targetWidth = if (expand) view.expandedWidth else view.collapsedWidth

            val b = view.binding ?: return
            val currentChildLp =
                b.container.layoutParams as? LinearLayout.LayoutParams ?: return
            // A width of 0 makes the container's size follow its weight, which is reset to the
            // start state before the width change.
            currentChildLp.width = 0

            val startW = if (currentlyExpanded) 1f else 0f
            val endW = if (expand) 1f else 0f
            currentChildLp.weight = startW
            b.container.layoutParams = currentChildLp
            // Returns without calling onFinish if the tab's params carry no margins.
            val currentParent = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            val preWidth = currentParent.width
            val onSizeReady = ExpandTabAction(
                view,
                currentChildLp,
                startW,
                endW,
                estimatedFuture,
                targetWidth,
                currentParent,
                expand,
                onFinish
            )
            // WRAP_CONTENT and MATCH_PARENT are not pixel sizes, so the width is first pinned to
            // estimatedFuture and the action waits for the next layout through DeferredTask, which
            // carries the token. A fixed width runs the action at once.
            when (preWidth) {
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT -> {

                    currentParent.width = estimatedFuture
                    view.layoutParams = currentParent
                    view.post(DeferredTask(token, view, onSizeReady))
                }

                else -> onSizeReady()
            }
        }
    }
}
