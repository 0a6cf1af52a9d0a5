package pdf.pdfreader.viewer.editor.free.feature.pagemanager.data

/** A page size of the page tools, in millimetres; FollowPrevious and Custom have none of their own. */
enum class PageSize(val w: Float, val h: Float) {
    FollowPrevious(0f, 0f),
    Custom(0f, 0f),
    A3(297f, 420f),
    A4(210f, 297f),
    A5(148f, 210f),
    B4(250f, 353f),
    B5(176f, 250f),
    Letter(215.9f, 279.4f),
    Legal(215.9f, 355.6f),
}
