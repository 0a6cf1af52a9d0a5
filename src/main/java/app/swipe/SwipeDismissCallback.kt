/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. getMovementFlags picks the
 * drag directions from swipeMode and allows no swipe directions. onMove hands each step's
 * positions to the adapter as an ItemOrderListener, and clearView reports the end of the drag and
 * resets the item view. The listener passed in must also be the RecyclerView.Adapter, because the
 * constructor casts it.
 */
package app.swipe

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 拖动排序回调
 *
 * swipeMode：1 水平拖动，2 垂直拖动，其他 四个方向
 */
class SwipeDismissCallback(
    swipeDismissListener: ItemOrderListener,
    private val swipeMode: Int
) :
    ItemTouchHelper.Callback() {
    private val adapter: RecyclerView.Adapter<*>

    init {
        // Throws ClassCastException at construction if the listener is not a RecyclerView.Adapter.
        adapter = swipeDismissListener as RecyclerView.Adapter<*>
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (adapter as ItemOrderListener).onItemDragEnd()
        // Puts back the alpha, scale and elevation that the swipe drawing or the drag may have
        // changed.
        viewHolder.itemView.alpha = 1.0f
        viewHolder.itemView.scaleX = 1.0f
        viewHolder.itemView.scaleY = 1.0f
        viewHolder.itemView.elevation = 0f
    }

    override fun onChildDraw(
        canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        x: Float, y: Float, state: Int, isCurrentlyActive: Boolean
    ) {
        if (state == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades the item with distance: an x of -150 on a 300-pixel-wide item gives alpha 0.5.
            val alpha = 1.0f - abs(x) / viewHolder.itemView.width
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = x
            viewHolder.itemView.scaleX = 1.5f
            viewHolder.itemView.scaleY = 1.5f
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, x, y, state, isCurrentlyActive)
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = when (swipeMode) {
            1 -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            2 -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
            else -> ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }
        // 只允许拖动，不允许侧滑
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        (adapter as ItemOrderListener).onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        // Returning true tells ItemTouchHelper that the move was applied.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
