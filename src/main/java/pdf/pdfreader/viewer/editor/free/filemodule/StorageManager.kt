package pdf.pdfreader.viewer.editor.free.filemodule

/** The folder page's name for the app's storage manager. */
typealias StorageManager = MediaFileManager
