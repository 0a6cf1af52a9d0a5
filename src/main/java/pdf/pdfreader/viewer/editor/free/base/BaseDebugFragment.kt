package pdf.pdfreader.viewer.editor.free.base

/**
 * What a two-button prompt reports back to the screen that showed it (PreviewPageHolder's cancel
 * and confirm buttons); [T] is the screen's own type.
 */
interface BaseDebugFragment<T> {
    fun onNegativeAction()

    fun onPositiveAction()
}
