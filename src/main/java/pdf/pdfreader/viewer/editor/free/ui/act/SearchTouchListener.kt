package pdf.pdfreader.viewer.editor.free.ui.act

import android.view.MotionEvent
import pdf.pdfreader.viewer.editor.free.utils.extension.TouchDispatchListener
import pdf.pdfreader.viewer.editor.free.utils.extension.hideKeyboard

/** A touch going down anywhere on the merge chooser closes the keyboard of its search field. */
class SearchTouchListener(private val activity: ReaderMergeChooserActivity) : TouchDispatchListener {
    override fun dispatchTouch(ev: MotionEvent?) {
        if (ev != null && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            activity.searchBar.hideKeyboard()
        }
    }
}
