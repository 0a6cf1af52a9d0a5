package pdf.pdfreader.viewer.editor.free.feature.ocr.data

/** The kind of a recognised text block. */
enum class OCRBlockType {
    NORMAL,
}
