package pdf.pdfreader.viewer.editor.free.feature.folder.data

/**
 * What a folder page (FolderNewFragment) lists: folders and files for browsing and picking, or
 * the same while a move chooses its destination. The page reads it from its arguments.
 */
enum class FolderFragmentDataSource {
    MIXED_FOLDER_FILE,
    MIXED_FOLDER_FILE_MOVE,
}
