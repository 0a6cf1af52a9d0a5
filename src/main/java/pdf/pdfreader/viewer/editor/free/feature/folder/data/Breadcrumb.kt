package pdf.pdfreader.viewer.editor.free.feature.folder.data

/** One step of the path from the folder browser's root: the folder's name and its path. */
data class Breadcrumb(val name: String, val path: String)
