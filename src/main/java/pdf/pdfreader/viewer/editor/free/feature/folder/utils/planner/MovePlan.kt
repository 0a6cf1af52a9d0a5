package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import model.FolderItem

/**
 * entities, targetPath and errors are open so a result (MoveResult) can override
 * them.
 */
abstract class MovePlan(
    open val entities: List<FolderItem>,
    open val targetPath: String,
    open val errors: List<FileOperationError>
)
