package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.db.binding.AbstractStatementBinder
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import state.AppStateHolder
import kotlin.collections.i_2

class RemoveImageAction(
    val activity: ImageAdjustActivity,
    val image: ImageItem
) : AbstractStatementBinder() {

    override fun prepare() {
        val vm = activity.imageViewModel
        val found = vm.images.firstOrNull { it.id == image.id }

        if (found != null) {
            val removedIndex = image.index
            image.setChecked(false)

            val current = AppStateHolder.pendingImages ?: ArrayList()

            // remove the target
            current.remove(image)

            // shift down any selected items after removed index
            current.forEach {
                if (it.selected && removedIndex != -1 && it.index > removedIndex) {
                    it.setIndex(it.index - 1)
                }
            }

            AppStateHolder.pendingImages = current
        }

        image.aiFilterKey?.let {
            i_2.k(
                "",
                ""
            )
            AiFilterManager.remove(it)
        }
    }
}
