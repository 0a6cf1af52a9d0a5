/*
 * A single-argument callback: type 0 refreshes the row of a RecycleBinItem while the activity is
 * active, and any other type treats the value as the selected count to display.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle

import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

class RecycleBinSelectionHandler(private val type: Int, private val activity: RecycleBinListActivity) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val item = value as RecycleBinItem
                if (activity.isActiveAndAlive()) {
                    activity.adapter.refreshItem(item)
                }
            }

            else ->{
                // The value must be an Int here; the cast throws otherwise.
                val size = value as Int
                activity.setSelectedCount(size)
            }
        }
    }
}
