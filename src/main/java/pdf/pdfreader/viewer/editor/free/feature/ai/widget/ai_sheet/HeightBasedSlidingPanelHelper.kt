package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.abs
import slidepanel.PanelSlideListener

/**
 * Moves a panel up and down over [fullHeight] by its translation: hidden below the bottom, open at
 * [PanelConfig.normalHeight] (half) or [PanelConfig.openHeight] (full) of the height, dragged
 * with the finger between them; let go low enough ([PanelConfig.closeBottom]) it hides.
 */
class HeightBasedSlidingPanelHelper {
    enum class PanelState { HIDDEN, HALF_EXPANDED, FULLY_EXPANDED, ANIMATING }

    /** Heights as shares of the full height; the panel is never higher than [maxHeight]. */
    data class PanelConfig(
        val maxHeight: Float = 0.9f,
        val openHeight: Float = 0.85f,
        val normalHeight: Float = 0.6f,
        val closeBottom: Float = 0.3f,
        val fullScreen: Boolean = false,
        val animationDuration: Long = 250L,
        val minFlingVelocity: Int = 1000,
        val hideOnBackground: Boolean = true,
    ) {
        companion object {
            /** A copy with the given values, except those whose bit is set in [mask] (bit 0 = [maxHeight] ...), which stay. */
            @JvmStatic
            fun copyWithDefaults(
                config: PanelConfig, maxHeight: Float, openHeight: Float, normalHeight: Float, closeBottom: Float,
                fullScreen: Boolean, animationDuration: Long, minFlingVelocity: Int, hideOnBackground: Boolean, mask: Int
            ): PanelConfig = PanelConfig(
                if (mask and 1 != 0) config.maxHeight else maxHeight,
                if (mask and 2 != 0) config.openHeight else openHeight,
                if (mask and 4 != 0) config.normalHeight else normalHeight,
                if (mask and 8 != 0) config.closeBottom else closeBottom,
                if (mask and 16 != 0) config.fullScreen else fullScreen,
                if (mask and 32 != 0) config.animationDuration else animationDuration,
                if (mask and 64 != 0) config.minFlingVelocity else minFlingVelocity,
                if (mask and 128 != 0) config.hideOnBackground else hideOnBackground,
            )
        }
    }

    var panelView: View? = null
    var fullHeight = 0
    var config = PanelConfig()
        private set

    /** Told each state the panel settles in. */
    var listener: ((PanelState) -> Any?)? = null

    var state = PanelState.HIDDEN
        private set
    private var target = PanelState.HIDDEN
    var expanded = false
    var isSliding = false
    var shown = false
        private set

    private var animator: ValueAnimator? = null
    private var velocityTracker: VelocityTracker? = null
    private var downY = 0f
    private var downTranslation = 0f

    fun applyConfig(config: PanelConfig) {
        this.config = config
        if (state == PanelState.HALF_EXPANDED || state == PanelState.FULLY_EXPANDED) moveTo(state, false)
    }

    /** The translation at which [state] shows the panel. */
    private fun translationOf(state: PanelState): Float = when (state) {
        PanelState.FULLY_EXPANDED -> fullHeight * (1f - config.openHeight)
        PanelState.HALF_EXPANDED -> fullHeight * (1f - config.normalHeight)
        else -> fullHeight.toFloat()
    }

    fun moveTo(state: PanelState, animate: Boolean) {
        val view = panelView ?: return
        animator?.cancel()
        target = state
        val to = translationOf(state)
        if (!animate) {
            view.translationY = to
            settle(state != PanelState.HIDDEN)
            return
        }
        this.state = PanelState.ANIMATING
        isSliding = true
        animator = ValueAnimator.ofFloat(view.translationY, to).apply {
            duration = config.animationDuration
            interpolator = DecelerateInterpolator()
            addUpdateListener { panelView?.translationY = it.animatedValue as Float }
            addListener(PanelSlideListener(this@HeightBasedSlidingPanelHelper, state != PanelState.HIDDEN))
            start()
        }
    }

    private fun settle(show: Boolean) {
        updateShownState(this, show)
        dispatchAnimationEnd(this)
    }

    /** Drags the panel with the finger; on release it settles in the nearest state, or hides. */
    fun handleTouch(event: MotionEvent): Boolean {
        val view = panelView ?: return false
        if (fullHeight <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain().also { it.addMovement(event) }
                downY = event.rawY
                downTranslation = view.translationY
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                val top = fullHeight * (1f - config.maxHeight)
                view.translationY = (downTranslation + event.rawY - downY).coerceIn(top, fullHeight.toFloat())
                isSliding = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val tracker = velocityTracker
                tracker?.addMovement(event)
                tracker?.computeCurrentVelocity(1000)
                val velocity = tracker?.yVelocity ?: 0f
                tracker?.recycle()
                velocityTracker = null
                val visible = 1f - view.translationY / fullHeight
                val next = when {
                    abs(velocity) > config.minFlingVelocity ->
                        if (velocity < 0) PanelState.FULLY_EXPANDED
                        else if (visible > config.normalHeight) PanelState.HALF_EXPANDED else PanelState.HIDDEN
                    visible < config.closeBottom -> PanelState.HIDDEN
                    abs(visible - config.openHeight) < abs(visible - config.normalHeight) -> PanelState.FULLY_EXPANDED
                    else -> PanelState.HALF_EXPANDED
                }
                moveTo(next, true)
            }
        }
        return true
    }

    /** Puts the panel back below the bottom at once, with no state reported. */
    fun reset() {
        animator?.cancel()
        animator = null
        panelView?.translationY = fullHeight.toFloat()
        state = PanelState.HIDDEN
        target = PanelState.HIDDEN
        shown = false
        expanded = false
        isSliding = false
    }

    companion object {
        @JvmStatic
        fun updateShownState(helper: HeightBasedSlidingPanelHelper, show: Boolean) {
            helper.shown = show
            helper.isSliding = false
            helper.state = if (show) helper.target else PanelState.HIDDEN
            helper.expanded = helper.state == PanelState.FULLY_EXPANDED
        }

        @JvmStatic
        fun dispatchAnimationEnd(helper: HeightBasedSlidingPanelHelper) {
            helper.listener?.invoke(helper.state)
        }
    }
}
