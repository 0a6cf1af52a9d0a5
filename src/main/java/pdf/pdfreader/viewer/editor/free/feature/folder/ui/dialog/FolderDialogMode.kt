package pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog

/** What the folder name dialog does: make a new folder, or rename one. */
enum class FolderDialogMode {
    CREATE,
    RENAME
}
