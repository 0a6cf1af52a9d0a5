/*
 * Implements drag-range selection for the recycle-bin list by toggling items in the adapter's
 * selected set. On the first update of a drag, the start item fixes a mode in the activity's
 * isSelecting. Every call then applies that mode across start..end, notifying only the rows that
 * changed.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle

import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionProcessor.DragSelectionCallback

class RecycleBinDragListener(private val activity: RecycleBinListActivity) : DragSelectionCallback {
    /**
     * Returns null; the selection state lives in adapter.selected.
     */
    override fun getSelectedItems(): Set<Int>? = null

    override fun onRangeSelected(start: Int, end: Int, adding: Boolean, isFirstUpdate: Boolean) {
        if (isFirstUpdate) {
            // The first item decides the mode: an unselected item selects the range,
            // a selected one deselects it.
            val firstItem = activity.adapter.items.getOrNull(start)
            val isCurrentlySelected = firstItem != null && activity.adapter.selected.contains(firstItem)

            // The mode is stored on the activity so later calls with isFirstUpdate false reuse it;
            // dragging from an unselected row 3 to row 6 selects rows 3 through 6.
            activity.isSelecting = !isCurrentlySelected
        }

        // Apply the mode to the range
        for (i in start..end) {
            // Indexes outside the list are skipped, and start greater than end gives an empty
            // loop.
            val item = activity.adapter.items.getOrNull(i) ?: continue

            if (activity.isSelecting) {
                if (!activity.adapter.selected.contains(item)) {
                    activity.adapter.selected.add(item)
                    activity.adapter.notifyItemChanged(i)
                    // The count is pushed only when an item actually changed state.
                    activity.setSelectedCount(activity.adapter.selected.size)
                }
            } else {
                if (activity.adapter.selected.contains(item)) {
                    activity.adapter.selected.remove(item)
                    activity.adapter.notifyItemChanged(i)
                    activity.setSelectedCount(activity.adapter.selected.size)
                }
            }
        }
    }
}
