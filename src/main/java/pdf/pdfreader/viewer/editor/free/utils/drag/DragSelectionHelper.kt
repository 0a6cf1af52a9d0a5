package pdf.pdfreader.viewer.editor.free.utils.drag

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Drag selection over a list: once [startDrag] marks the item a long press landed on, moving the
 * finger over the list hands the range from that item to the one under the finger to
 * [selectionProcessor]; lifting the finger ends the drag.
 */
class DragSelectionHelper : RecyclerView.OnItemTouchListener {

    var selectionProcessor: DragSelectionProcessor? = null

    private var active = false
    private var startPosition = RecyclerView.NO_POSITION
    private var rangeStart = RecyclerView.NO_POSITION
    private var rangeEnd = RecyclerView.NO_POSITION

    fun startDrag(position: Int) {
        active = true
        startPosition = position
        rangeStart = position
        rangeEnd = position
        selectionProcessor?.onSelectionStarted(position)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (!active) return false
        if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
            finishDrag()
            return false
        }
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val child = rv.findChildViewUnder(e.x, e.y) ?: return
                val position = rv.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION) moveTo(position)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finishDrag()
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun moveTo(position: Int) {
        val start = min(startPosition, position)
        val end = max(startPosition, position)
        if (start == rangeStart && end == rangeEnd) return
        rangeStart = start
        rangeEnd = end
        selectionProcessor?.onSelectChange(start, end, true)
    }

    private fun finishDrag() {
        if (!active) return
        active = false
        selectionProcessor?.onSelectionFinished(rangeEnd)
        startPosition = RecyclerView.NO_POSITION
        rangeStart = RecyclerView.NO_POSITION
        rangeEnd = RecyclerView.NO_POSITION
    }
}
