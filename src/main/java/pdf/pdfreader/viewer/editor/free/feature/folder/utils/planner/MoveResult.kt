/*
 * Carries the outcome of a move: the MovePlan fields plus success and failure counts, completion,
 * cancellation and not-enough-space flags, and the moved items.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import model.FolderItem

data class MoveResult (
    override val entities: List<FolderItem>,
    val targetDirPath: String,
    override val errors: List<FileOperationError>,
    val successCount: Int,
    val failCount: Int,
    val isFinished: Boolean,
    val isSpaceNotEnough: Boolean,
    val isCancel: Boolean,
    val successEntities: List<FolderItem>
): MovePlan(entities,targetDirPath,errors)
