package jobs

import androidx.constraintlayout.widget.ConstraintLayout
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderFileAdapter
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions.isContextValid

/**
 * The folder page's end of a new row's highlight, posted by FolderFileAdapter for its folder and
 * file rows (tasks.FileItemDelayedTask names the same class): ReaderTask's kind 9, copied as it
 * stands there (ReaderTask stays out of the build).
 */
class FolderItemDelayedTask(
    val taskType: Int,
    val owner: Any?,
    val value: Any?,
    val data: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            9 -> {
                if (isContextValid((owner as ConstraintLayout).context)) {
                    val folderItem = value as FolderItem
                    folderItem.setReaderHighlightOnce(false)
                    val adapter  = data                     as FolderFileAdapter
                    val entityMap = adapter.entityById
                    val mapItem     = entityMap.get(folderItem.getEntityId()) as FolderItem?
                    if (mapItem != null) {
                        mapItem.setReaderHighlightOnce(false)
                        entityMap.remove(folderItem.getEntityId())
                    }
                    val actions = adapter.listener
                    if (actions != null) {
                        kotlin.collections.i_2.k("PXRVbQ==", "fki863fO")
                        val entityId = folderItem.getEntityId()
                        val n = actions.fragment
                        // pendingHighlightId is reset to -1 only when it still refers to this
                        // entity.
                        if (entityId == n.pendingHighlightId) {
                            n.pendingHighlightId = -1L
                        }
                    }
                    adapter.animatedIds.remove(folderItem.getEntityId())
                    // The range change is sent only when the adapter has items.
                    if (adapter.getItemCount() > 0) {
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount(),
                            kotlin.collections.i_2.k("UWlfaAppMmh0", "lW98fUE9"))
                    }
                }
            }
        }
    }
}
