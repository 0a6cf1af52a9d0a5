package pdf.pdfreader.viewer.editor.free.feature.pagemanager.data

/**
 * What a new blank page shows, by the pattern number ReaderPDFCore.createPdfFile draws and the
 * order of the four PageStyleViews: nothing, ruled lines, a grid, dots.
 */
enum class PageStyle(val style: Int) {
    Blank(0),
    Lines(1),
    Grid(2),
    Dots(3),
}
