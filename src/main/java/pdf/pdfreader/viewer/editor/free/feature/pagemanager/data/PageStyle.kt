package pdf.pdfreader.viewer.editor.free.feature.pagemanager.data

/** What a new blank page shows: nothing, or a grid. */
enum class PageStyle(val style: Int) {
    Blank(0),
    Grid(1),
}
