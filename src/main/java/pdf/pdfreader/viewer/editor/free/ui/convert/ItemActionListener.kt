/*
 * Handles taps on the image grid. An item tap toggles that item in the shared selection held by
 * AppStateHolder and then refreshes the UI, and a menu tap opens the activity's item menu.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import app.adapters.ImageGridAdapter
import app.imageconfig.ImageItem
import state.AppStateHolder

class ItemActionListener(
    private val activity: ReaderImg2PDFChooseActivity,
) : ImageGridAdapter.ItemListener {

    override fun onItemClick(item: ImageItem, position: Int) {
        activity.ensureSelectionState()
        AppStateHolder.toggleSelection(item)

        // If the toggle empties the selection, only the tapped cell is redrawn with the change
        // payload. Any other size, including a null value, refreshes the whole selection UI.
        if (AppStateHolder.selectedItems.value?.size == 0) {
            val index = activity.imageAdapter.items.indexOf(item)
            // indexOf returns -1 when the item is no longer in the adapter, and in that case
            // nothing is redrawn.
            if (index >= 0) {
                activity.imageAdapter.notifyItemChanged(index, activity.changePayload.value)
            }
        } else {
            activity.updateSelectionUi()
        }
    }

    override fun onItemMenuClick(item: ImageItem, position: Int) {
        activity.showItemMenu(item)
    }
}
