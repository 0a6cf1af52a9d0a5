/*
 * Combines the folder path, sort state and refresh tick into the triple that collectFoldersFor
 * later unpacks to load and emit a listing.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity

internal suspend fun foldersFlowTransform(
    path: String,
    sort: FolderNewViewModel.FolderState,
    refreshTick: Int,
    folders: List<FolderEntity>,
    previews: List<PdfPreviewEntity>
): Triple<String, FolderNewViewModel.FolderState, Int> = Triple(path, sort, refreshTick)
