/*
 * Runs one of three callbacks chosen by kind, casting the arguments and captured values for each
 * branch. Branch 0 removes a question item from a dialog list, clears its selection in the
 * fragment's own list and reports whether item 10 remains. Branch 1 applies a picked page color
 * and queues a background page adjustment. The last branch forwards edited text to a session
 * handler. Every path returns Unit.
 */
package app.ui

import app.actions.ChatSession
import app.chat.ChatSessionHandler
import app.tools.ChatFragment
import app.pagemanager.adapter.ColorItemDelegate
import elrolia.ColorPickerFragment
import elrolia.PageAdjustTask
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageRGBColor
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import settings.FeatureQuestionUnit

class ResultCallback(private val kind: Int, private val first: Any?, private val second: Any?) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val position = p1 as Int
                val item = p2 as FeatureQuestionUnit
                val outer = first as ChatFragment
                // Items here are matched by serialNumber, not by equality, and the whole list is
                // redrawn; this runs even when the position below turns out to be out of range.
                outer.selectionDelegate?.let { delegate ->
                    delegate.items.find { it.serialNumber == item.serialNumber }
                        ?.let { selectedItem ->
                            selectedItem.isSelected = false
                            delegate.notifyDataSetChanged()
                        }
                }
                val dialogAdapter = second as ColorItemDelegate
                // An out-of-range position skips both the removal and the callback below.
                if (position in 0..<dialogAdapter.items.size) {
                    val targetItem = dialogAdapter.items[position]
                    if (targetItem == item) {
                        dialogAdapter.items.removeAt(position)
                        dialogAdapter.notifyItemRemoved(position)
                        // Rows after the removed one shift up, so they are rebound too: with 5
                        // items and position 1, 4 remain and the range is start 1, count 3.
                        dialogAdapter.notifyItemRangeChanged(
                            position,
                            dialogAdapter.items.size - position
                        )
                    } else {
                        // If the row at position holds a different item, fall back to an equals
                        // search; an item that is not found is left alone.
                        val actualIndex = dialogAdapter.items.indexOf(item)
                        if (actualIndex >= 0) {
                            dialogAdapter.items.removeAt(actualIndex)
                            dialogAdapter.notifyItemRemoved(actualIndex)
                            dialogAdapter.notifyItemRangeChanged(
                                actualIndex,
                                dialogAdapter.items.size - actualIndex
                            )
                        }
                    }
                    // True if any remaining item has serialNumber 10.
                    val hasSelected =
                        dialogAdapter.items.find { it.serialNumber == 10 } != null
                    (dialogAdapter.selectedColor as SelectionCallback?)?.invoke(hasSelected)
                }
            }

            1 -> {
                val color = p2 as PageRGBColor
                val f = first as ColorPickerFragment
                // Picks are ignored while the enabled view is disabled.
                if (!f.binding!!.enabledView.isEnabled) {
                    return Unit
                }
                f.pickedColor = color
                val adapter = second as ColorItemDelegate
                adapter.selectedColor = color
                // The fragment and the adapter both hold the new color before the task is queued
                // on the disk IO executor; the adapter redraw then runs right away on this thread.
                AppExecutors.instance().diskIO.execute(PageAdjustTask(f, 1))
                adapter.notifyDataSetChanged()
            }

            else -> {
                val index = p1 as Int
                val message = p2 as CharSequence
                val from = first as ChatSessionHandler
                val session = second as ChatSession
                from.updateSessionText(session, index, message)
            }
        }
        return Unit
    }
}
