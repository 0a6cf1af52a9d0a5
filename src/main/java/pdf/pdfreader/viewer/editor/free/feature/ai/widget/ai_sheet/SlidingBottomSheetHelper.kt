package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet

import android.graphics.Rect
import android.util.Log
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The state behind [SlidingBottomPanel]: its sheet, content and BottomSheetBehavior, the panel's
 * state, and its heights (shares of the coordinator's height) kept clear of the keyboard and bars.
 */
class SlidingBottomSheetHelper {
    enum class PanelState { HIDDEN, HALF, EXPANDED }

    enum class DragDirection { NONE, UP, DOWN }

    /**
     * [maxHeight] and [midHeight]: the expanded and half expanded heights; a drag down from an open
     * state hides the sheet below [hidePos], or below [hideVelocityPos] when faster than
     * [hideOffset] (slide offset a second, negative downwards); above [middleZone] a drag lifts the
     * half expanded height toward [maxHeight]. In special mode the half expanded sheet shows
     * [specialHeight] dp above the keyboard, never less than [minContent] dp.
     */
    data class PanelConfig(
        val maxHeight: Float = 0.9f,
        val midHeight: Float = 0.5f,
        val hidePos: Float = 0.3f,
        val hideOffset: Float = -1.5f,
        val hideVelocityPos: Float = 0.6f,
        val middleZone: Float = 0.6f,
        val specialHeight: Float = 320f,
        val minContent: Float = 120f,
        val verbose: Boolean = false,
        val hapticFeedback: Boolean = false,
    ) {
        val hideThreshold: Float get() = hidePos
        val fastDropThreshold: Float get() = hideVelocityPos
        val velocityFactor: Float get() = hideOffset
        val ratioSwitchOffset: Float get() = middleZone
        val lowerHalfExpandedRatio: Float get() = midHeight
        val upperHalfExpandedRatio: Float get() = (midHeight + maxHeight) / 2f
    }

    var config = PanelConfig()
        private set
    var panelState = PanelState.HIDDEN
    var behavior: BottomSheetBehavior<FrameLayout>? = null
        private set

    /** Set while the keyboard must stay up through a drag. */
    var keepKeyboardOnDrag = false

    private var sheet: FrameLayout? = null
    private var contentContainer: FrameLayout? = null
    private var coordinatorLayout: SlidingPanelCoordinatorLayout? = null
    private val imeInsets = Rect()
    private val systemInsets = Rect()
    private var initialized = false
    private var fullScreen = false
    private var specialMode = false
    private var updating = false

    @JvmName("applyPanelState")
    fun setPanelState(state: PanelState) {
        panelState = state
    }

    fun getCurrentState(): PanelState = panelState

    fun setConfig(config: PanelConfig) {
        this.config = config
    }

    fun getCurrentConfig(): PanelConfig = config

    fun setImeInsets(insets: Rect) {
        imeInsets.set(insets)
    }

    fun setSystemInsets(insets: Rect) {
        systemInsets.set(insets)
    }

    fun isInitialized(): Boolean = initialized

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    fun setSheet(sheet: FrameLayout) {
        this.sheet = sheet
    }

    fun setContentContainer(container: FrameLayout) {
        contentContainer = container
    }

    fun setSheetBehavior(behavior: BottomSheetBehavior<FrameLayout>) {
        this.behavior = behavior
    }

    fun getSheetBehavior(): BottomSheetBehavior<FrameLayout>? = behavior

    fun setCoordinatorLayout(layout: SlidingPanelCoordinatorLayout) {
        coordinatorLayout = layout
    }

    fun isFullScreenMode(): Boolean = fullScreen

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    fun isSpecialMode(): Boolean = specialMode

    fun setSpecialMode(special: Boolean) {
        specialMode = special
    }

    /** While set, [updateState] records the state but leaves the sheet where the caller puts it. */
    fun setUpdating(updating: Boolean) {
        this.updating = updating
    }

    /** Records [state] and moves the sheet there. */
    fun updateState(state: PanelState) {
        panelState = state
        if (updating) return
        behavior?.state = when (state) {
            PanelState.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
            PanelState.HALF -> BottomSheetBehavior.STATE_HALF_EXPANDED
            PanelState.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun moveTo(state: PanelState) {
        updateState(state)
    }

    /**
     * Fits the heights to the coordinator and the insets: the expanded top (the status bar's
     * bottom in full screen), the half expanded height (above the keyboard in special mode), and
     * the content's bottom padding, which keeps it above the keyboard or the navigation bar.
     */
    fun refreshSpecialHeight() {
        val behavior = behavior ?: return
        val layout = coordinatorLayout ?: return
        val height = layout.height.takeIf { it > 0 } ?: layout.resources.displayMetrics.heightPixels
        if (height <= 0) return
        val density = layout.resources.displayMetrics.density
        behavior.expandedOffset = if (fullScreen) systemInsets.top else ((1 - config.maxHeight) * height).toInt()
        val ratio = if (specialMode) {
            val shown = maxOf(config.specialHeight, config.minContent) * density + imeInsets.bottom
            shown / height
        } else {
            config.midHeight
        }
        behavior.halfExpandedRatio = ratio.coerceIn(0.05f, minOf(config.maxHeight, 0.99f))
        contentContainer?.let {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, maxOf(imeInsets.bottom, systemInsets.bottom))
        }
    }

    fun stateName(state: Int): String {
        val name = when (state) {
            BottomSheetBehavior.STATE_DRAGGING -> "dragging"
            BottomSheetBehavior.STATE_SETTLING -> "settling"
            BottomSheetBehavior.STATE_EXPANDED -> "expanded"
            BottomSheetBehavior.STATE_COLLAPSED -> "collapsed"
            BottomSheetBehavior.STATE_HIDDEN -> "hidden"
            BottomSheetBehavior.STATE_HALF_EXPANDED -> "half_expanded"
            else -> state.toString()
        }
        if (config.verbose) Log.d(TAG, "sheet state $name")
        return name
    }

    /** Logs the panel's state when [PanelConfig.verbose]. */
    fun notifyPanelChanged() {
        if (config.verbose) Log.d(TAG, "panel $panelState")
    }

    companion object {
        private const val TAG = "SlidingBottomSheet"
    }
}
