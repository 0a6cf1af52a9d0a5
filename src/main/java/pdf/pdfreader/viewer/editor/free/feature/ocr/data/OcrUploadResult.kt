package pdf.pdfreader.viewer.editor.free.feature.ocr.data

/** The state of an OCR upload: loading shown or hidden, or why it failed. */
enum class OcrUploadResult {
    SHOW_LOADING,
    HIDE_LOADING,
    NETWORK_ERROR,
    IMAGE_UPLOAD_ERROR,
    OCR_ERROR
}
