/*
 * Tracks one drag of a BottomSheetBehavior sheet for SlidingBottomSheetHelper, maps the
 * framework's states onto PanelState, and decides when a downward drag should hide the sheet.
 * onSlide samples the slide offset and time, estimates speed and direction, and during a user drag
 * can hide the sheet early, switch the half-expanded ratio and dismiss the keyboard.
 * onStateChanged reads the same samples when the sheet settles or half-expands, so that a fast or
 * deep downward release hides the sheet, and then writes helper.panelState. The per-gesture fields
 * hold from the first onSlide until reset() runs on a resting state or on a hide, so each new drag
 * starts from empty samples.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.SlidingBottomSheetHelper.DragDirection
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.SlidingBottomSheetHelper.PanelState

class PanelSheetCallback2(
    private val helper: SlidingBottomSheetHelper
) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Panel state when the current gesture began. Only a gesture that started at HALF or EXPANDED
     * can be turned into a hide.
     */
    private var startState: PanelState? = null
    /**
     * Null means no slide sample since the last reset(). onSlide uses this to detect the first
     * callback of a new gesture.
     */
    private var lastOffset: Float? = null
    private var dragDirection: DragDirection = DragDirection.NONE
    /**
     * Offset units per second between the last two samples. It is negative while moving down,
     * because the slide offset falls toward collapsed and hidden.
     */
    private var velocity = 0f
    /**
     * Zero means there is no previous sample, so no velocity can be computed yet.
     */
    private var lastTimeMillis = 0L

    override fun onStateChanged(view: View, i: Int) {

        helper.stateName(i)
        val shouldHapticFeedback = helper.config.hapticFeedback

        // Cleared on every state change, so onSlide hides the keyboard on the next downward drag
        // unless the flag is set again in between.
        helper.keepKeyboardOnDrag = false

        // Kiểm tra ẩn theo vận tốc/vị trí khi settling hoặc half-expanded
        if (i == BottomSheetBehavior.STATE_SETTLING || i == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            // Only a release whose last movement was downward, from a gesture that began half or
            // fully expanded, is tested for hiding. Upward or still releases settle normally.
            if ((startState == PanelState.HALF || startState == PanelState.EXPANDED) &&
                dragDirection == DragDirection.DOWN
            ) {

                val shouldHide = shouldHideByVelocityOrPosition(view)

                if (shouldHide) {
                    // The early return skips the panelState mapping and notifyPanelChanged below.
                    helper.moveTo(PanelState.HIDDEN)
                    reset()
                    return
                }
            }
        }

        // Cập nhật state mới
        when (i) {
            BottomSheetBehavior.STATE_EXPANDED ->
                helper.panelState = PanelState.EXPANDED

            BottomSheetBehavior.STATE_HALF_EXPANDED ->
                helper.panelState = PanelState.HALF

            BottomSheetBehavior.STATE_COLLAPSED -> {
                // A collapse while the helper already considers the panel hidden sets the peek
                // height to zero and moves the behavior on to STATE_HIDDEN, instead of leaving it
                // at peek height. Otherwise collapsed is treated as HALF.
                if (helper.panelState == PanelState.HIDDEN) {
                    helper.behavior?.apply {
                        peekHeight = 0
                        state = BottomSheetBehavior.STATE_HIDDEN
                    }
                } else {
                    helper.panelState = PanelState.HALF
                }
            }

            BottomSheetBehavior.STATE_HIDDEN ->
                helper.panelState = PanelState.HIDDEN

            BottomSheetBehavior.STATE_DRAGGING -> {
                // Keeps a startState that onSlide may already have captured for this gesture.
                if (startState == null)
                    startState = helper.panelState
            }
        }

        // Reset để bắt đầu drag mới nếu ko đang dragging/settling
        if (i != BottomSheetBehavior.STATE_DRAGGING && i != BottomSheetBehavior.STATE_SETTLING)
            // Samples survive dragging and settling because the settle-time hide check above needs
            // them. Any resting state ends the gesture.
            reset()

        helper.notifyPanelChanged()
    }

    /**
     * With no sample, the offset defaults to 0f, which is the collapsed position on
     * BottomSheetBehavior's slide scale (1 expanded, 0 collapsed, negative toward hidden).
     * Example: if hideThreshold is 0.1, fastDropThreshold is 0.3 and velocityFactor is -2, then
     * offset 0.25 at velocity -3 hides, but at -1 it does not.
     */
    private fun shouldHideByVelocityOrPosition(sheet: View): Boolean {
        val offset = lastOffset ?: 0f
        val config = helper.config
        val velocityFactor = config.velocityFactor
        val hideThreshold = config.hideThreshold
        val fastDropThreshold = config.fastDropThreshold

        return when {
            // Ngưỡng gần đáy
            offset <= hideThreshold -> {
                true
            }

            // Ngưỡng vuốt nhanh gần đáy
            offset <= fastDropThreshold && velocity < velocityFactor -> {
                true
            }
            else -> false
        }
    }

    override fun onSlide(view: View, v: Float) {
        val currentOffset = v

        // On the first sample only the baseline is recorded. Velocity and direction need a second
        // sample.
        if (lastOffset == null) {
            lastOffset = currentOffset
            startState = helper.panelState
            lastTimeMillis = System.currentTimeMillis()
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            if (lastTimeMillis > 0) {
                val timeDiff = currentTimeMillis - lastTimeMillis
                // Two callbacks in the same millisecond would divide by zero. In that case the
                // previous velocity is kept.
                if (timeDiff > 0) {
                    val offsetDiff = currentOffset - lastOffset!!
                    // Example: an offset going from 0.6 to 0.5 over 25 ms gives -0.1 / 25 * 1000 =
                    // -4 per second.
                    velocity = offsetDiff / timeDiff * 1000
                }
            }

            // A larger offset is closer to expanded, so a rising offset means the sheet is moving
            // UP.
            dragDirection = when {
                currentOffset > lastOffset!! -> DragDirection.UP
                currentOffset < lastOffset!! -> DragDirection.DOWN
                else -> DragDirection.NONE
            }

            lastOffset = currentOffset
            lastTimeMillis = currentTimeMillis
        }

        // Only a user drag, not a settling animation, can trigger the early hide, the ratio switch
        // or the keyboard dismissal.
        val isDraggable = helper.behavior?.let { it.state == BottomSheetBehavior.STATE_DRAGGING } ?: false
        if (isDraggable) {
            val config = helper.config
            when {
                currentOffset <= config.hideThreshold -> {
                    // Kiểm tra ẩn khi gần đáy
                    if (currentOffset <= config.hideThreshold * 0.8f && dragDirection == DragDirection.DOWN) {
                        if (startState == PanelState.HALF || startState == PanelState.EXPANDED) {
                            helper.behavior?.apply {
                                peekHeight = 0
                                state = BottomSheetBehavior.STATE_HIDDEN
                            }
                            helper.panelState = PanelState.HIDDEN
                            reset()
                            helper.notifyPanelChanged()
                            return
                        }
                    }
                }
                // Near the bottom the lower half-expanded ratio is used, and above
                // ratioSwitchOffset the upper one. The ratio is written only when it differs.
                // Offsets at or below hideThreshold match the first branch, so they never change
                // the ratio.
                currentOffset <= config.ratioSwitchOffset -> if (helper.behavior?.halfExpandedRatio != config.lowerHalfExpandedRatio) helper.behavior?.halfExpandedRatio =
                    config.lowerHalfExpandedRatio

                else -> if (helper.behavior?.halfExpandedRatio != config.upperHalfExpandedRatio) helper.behavior?.halfExpandedRatio = config.upperHalfExpandedRatio
            }

            // ẩn khi kéo xuống
            if (!helper.keepKeyboardOnDrag) {
                if (dragDirection == DragDirection.DOWN) {
                    // The IME is hidden through the window insets controller. If the view has
                    // none, nothing happens.
                    ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
                }
            }
        }

        helper.notifyPanelChanged()
    }

    /**
     * Returns every per-gesture field to its "no gesture" value.
     */
    private fun reset() {
        startState = null
        lastOffset = null
        dragDirection = DragDirection.NONE
        velocity = 0f
        lastTimeMillis = 0L
    }
}
