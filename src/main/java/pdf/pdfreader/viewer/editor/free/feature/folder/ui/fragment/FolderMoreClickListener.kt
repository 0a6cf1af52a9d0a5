package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.lifecycle.lifecycleScope
import kotlin.collections.i_2
import kotlinx.coroutines.launch
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderMoreCallback
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm

class FolderMoreClickListener(
    private val fragment: FolderNewFragment,
    private val folder: FolderEntity
) : FolderMoreCallback {
    override fun onFolderOpen(entity: FolderEntity?) {
        if (entity != null) {
            val action = i_2.k("", "")
            val routeParm = ToolsRouteParm(fragment.getFromPage()).apply {
                this.extra = listOf(folder)
            }
            fragment.sendInteraction(307, InteractionRequest(action, routeParm))
        }
    }

    override fun onFolderAdded(entity: FolderEntity?) {
        fragment.folderMoreDialog = null
        entity?.let { selectedEntity ->
            fragment.handleSelectedItems(arrayListOf<FolderItem>(selectedEntity))
        }
    }

    override fun onFolderRename(
        entity: FolderEntity?,
        newName: String,
        actionHandler: (Boolean) -> Unit
    ) {
        fragment.lifecycleScope.launch {
            fragment.renameFolderAndRefresh(entity, newName) { actionHandler(it) }
        }
    }
}
