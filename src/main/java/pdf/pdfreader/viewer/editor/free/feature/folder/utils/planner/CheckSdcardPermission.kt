package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.StorageAccess

/**
 * Returns the path of the first PDF item that needs SD card access, or null.
 */
suspend fun checkSdcardPermission(
    entities: List<FolderItem>,
    context: Context,
): String? = withContext(Dispatchers.IO) {
    // Only PdfPreviewEntity items are checked; other FolderItem kinds are never reported.
    entities.forEach { entity ->
        if (entity is PdfPreviewEntity && StorageAccess.SafHelper.needsSdCardAccess(context, entity.path)) {
            // Returns at the first match, so later items are not checked.
            return@withContext entity.path
        }
    }
    null
}
