package pdf.pdfreader.viewer.editor.free.data

/** Which flow the image chooser serves; null in the chooser's config is the plain images-to-PDF flow. */
enum class ImageChooseWorkFlow {
    SingleChoose,
    OCR,
    PageManger,
    ID_CARD,
}
