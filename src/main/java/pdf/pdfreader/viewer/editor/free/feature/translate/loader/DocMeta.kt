package pdf.pdfreader.viewer.editor.free.feature.translate.loader

/**
 * Describes one document by id and file path, with its start and end page.
 */
data class DocMeta(
    val id: String,
    val path: String,
    val startPage: Int,
    val endPage: Int,
) {
    /** The part's file, as the reader opens it. */
    val document: String get() = path
}
