package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import java.io.File
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository

class OperationCallbacks {
    /**
     * Points each moved item at the path it was moved to (its name follows a renamed target) and
     * stores the moved folders' rows.
     */
    fun updateEntities(moves: Map<FolderItem, String>) {
        val folders = ArrayList<FolderEntity>()
        for ((item, newPath) in moves) {
            val file = File(newPath)
            when (item) {
                is PdfPreviewEntity -> {
                    item.path = newPath
                    item.name = file.nameWithoutExtension
                    item.parentPath = file.parent
                }

                is FolderEntity -> {
                    item.folderPath = newPath
                    item.folderName = file.name
                    item.parentPath = file.parent ?: ""
                    folders.add(item)
                }
            }
        }
        if (folders.isNotEmpty()) FolderRepository.updateFolders(folders)
    }
}
