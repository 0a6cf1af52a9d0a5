package pdf.pdfreader.viewer.editor.free.ui.convert

import app.imageconfig.ImageItem
import state.AppStateHolder

/** Page clicks of the image previews; kind 1: the selected-image preview toggles the page in the selection. */
class ItemClickHandler(private val target: Any, private val kind: Int) : (ImageItem) -> Unit {
    override fun invoke(item: ImageItem) {
        when (kind) {
            1 -> {
                val activity = target as ReaderSelectImagePreviewActivity
                AppStateHolder.toggleSelection(item)
                activity.refreshPreview()
            }
        }
    }
}
