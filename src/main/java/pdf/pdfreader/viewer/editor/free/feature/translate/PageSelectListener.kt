/*
 * Applies a page choice from GoToPageDialog to the reader, and does nothing when the dialog is
 * cancelled.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate

import dialogs.GoToPageDialog

class PageSelectListener(
    val fragment: MultiReaderFragment
) : GoToPageDialog.Listener {

    override fun onCancel() {
    }

    /**
     * For example, pos 1 shows view index 0.
     */
    override fun onPageSelected(pos: Int) {
        val f = fragment
        val v = f.readerView
        if (v != null) {
            // The dialog counts pages from 1
            v.setDisplayedViewIndex(pos - 1)
            // After the index changes, the helper is reset and the fragment's page state is
            // refreshed.
            v.pageHelper?.reset()
            MultiReaderFragment.refreshPageState(f)
        }
        // The dialog is dismissed even when there is no reader view.
        f.jumpDialog?.dismiss()
    }

}
