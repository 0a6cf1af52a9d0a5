/*
 * Applies a dragged range of list positions to the fragment's adapter selection. On the drag-start
 * call it chooses between selecting and deselecting from the first item and stores that choice in
 * the fragment's isSelectingRange. Later calls reuse it, so one gesture keeps one mode and the
 * select argument is ignored.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderFileAdapter
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionProcessor

class DragSelectionListener(
    private val fragment: FolderNewFragment
) : DragSelectionProcessor.DragSelectionCallback {

    override fun onRangeSelected(start: Int, end: Int, select: Boolean, isStart: Boolean) {
        with(fragment) {
            if (isStart) {
                // Starting a drag on an already selected item deselects the range instead
                val firstItem = adapter.items.getOrNull(start)
                // A start position outside the list defaults to selecting.
                val shouldSelect = firstItem?.let { item ->
                    !adapter.selectedItems.any { selected ->
                        FolderFileAdapter.isSameItem(
                            selected,
                            item
                        )
                    }
                } ?: true
                isSelectingRange = shouldSelect
            }

            val shouldSelect = isSelectingRange

            for (pos in start..end) {
                val item = adapter.items.getOrNull(pos) ?: continue
                adapter.updateSelection(pos, item, shouldSelect)
            }
        }
    }

    override fun getSelectedItems(): Set<Int>? {
        return null
    }
}
