package pdf.pdfreader.viewer.editor.free.feature.scan.enum_

/** Paper and card sizes in millimetres: the page an ID card goes on, and the cards. */
enum class PDFPageSize(val width: Float, val height: Float) {
    A4(210f, 297f),
    UNIVERSAL(85.6f, 54f),
    BUSINESS_CARD(90f, 54f),
    DRIVER_LICENSE(85.6f, 54f),
    PASSPORT(125f, 88f),
}
