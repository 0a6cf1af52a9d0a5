package pdf.pdfreader.viewer.editor.free.feature.folder.data

/** How the folder lists take selections: none, files and folders, files only, or not at all. */
enum class FolderSelectMode {
    NORMAL,
    AllSelect,
    OnlyFileSelect,
    DisEnabled,
}
