package pdf.pdfreader.viewer.editor.free.utils

/** What the system file picker is asked for when the user imports a file. */
object FileUtils {
    /** The document types the reader opens: PDF, Word, Excel, PowerPoint and text. */
    @JvmStatic
    fun getPickerExtra(): Array<String> =
        FileMimeTypeEnum.entries.filter { !it.mimeType.startsWith("image/") }.map { it.mimeType }.distinct().toTypedArray()
}
