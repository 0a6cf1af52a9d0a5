/*
 * A no-argument callback: type 0 clears the selection, and any other type asks to confirm
 * deletion, but only when the list has items.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle

class RecycleBinRefreshHandler(private val type: Int, private val activity: RecycleBinListActivity) :
    () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                activity.clearSelection()
            }

            else -> {
                if (activity.adapter.items.size > 0) {
                    activity.confirmDelete()
                }
            }
        }
    }
}
