package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import model.FolderItem

/**
 * errors is fixed at construction. entities and targetPath are open so subclasses can override
 * them.
 */
abstract class MovePlan(
    open val entities: List<FolderItem>,
    open val targetPath: String,
    val errors: List<FileOperationError>
)
