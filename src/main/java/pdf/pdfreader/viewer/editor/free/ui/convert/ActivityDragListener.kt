/*
 * Forwards a selected index to the activity's drag-selection helper, and does nothing when that
 * helper is null.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

class ActivityDragListener(
    private val activity: ReaderImg2PDFChooseActivity
) {
    fun notifySelected(index: Int) {
        activity.dragSelectionHelper?.select(index)
    }
}
