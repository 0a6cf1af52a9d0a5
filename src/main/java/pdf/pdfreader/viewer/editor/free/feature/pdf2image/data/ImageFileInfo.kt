package pdf.pdfreader.viewer.editor.free.feature.pdf2image.data

/** An image file made from a page of a PDF. */
class ImageFileInfo {
    var filePath: String = ""
    var fileName: String = ""
    var fileSize: Long = 0L
}
