package pdf.pdfreader.viewer.editor.free.pdfview

/** The reader's annotate menu. */
class AnnotateMenuHelper {
    /** Told which annotate item ([id], e.g. 106) was tapped and whether it is now selected. */
    interface AnnotateItemClickListener {
        fun onItemClick(id: Int, selected: Boolean)
    }
}
