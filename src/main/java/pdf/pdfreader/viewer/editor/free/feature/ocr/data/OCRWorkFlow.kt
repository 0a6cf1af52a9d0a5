package pdf.pdfreader.viewer.editor.free.feature.ocr.data

/** Where an OCR run was started from; passed to the OCR screens by name. */
enum class OCRWorkFlow {
    PREVIEW,
    TOOLS_CAMERA,
    TOOLS_CHOOSE,
    IMG_PREVIEW,
    SCAN2PDF,
    IMG2PDF
}
