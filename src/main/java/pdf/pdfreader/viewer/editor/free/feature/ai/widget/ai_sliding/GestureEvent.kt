/*
 * Events that SlidingTouchHandler and SlidingGestureListener send through the handler's single
 * callback: touch down, drag start, each drag step, the drag summary, vertical flings and taps.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sliding

sealed class GestureEvent {
    data class TouchStart(val x: Float, val y: Float) : GestureEvent()

    data class DragStart(val x: Float, val y: Float) : GestureEvent()

    /**
     * currentY is the target panel translationY, clamped to zero or above. deltaY is the smoothed
     * finger offset from the down point.
     */
    data class Dragging(val currentY: Float, val deltaY: Float) : GestureEvent()

    /**
     * velocity is the absolute average speed in pixels per second. startY and endY are panel
     * translations, not touch coordinates.
     */
    data class DragEnd(
        val deltaY: Float,
        val duration: Long,
        val velocity: Float,
        val startY: Float,
        val endY: Float
    ) : GestureEvent()

    data class Fling(val direction: GestureDirection, val velocity: Float) : GestureEvent()

    data class TitleClick(val x: Float, val y: Float) : GestureEvent()

    data class BackgroundClick(val x: Float, val y: Float) : GestureEvent()

}
