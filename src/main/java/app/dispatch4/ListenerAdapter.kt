package app.dispatch4

import android.view.MotionEvent
import pdf.pdfreader.viewer.editor.free.ui.act.tools.SearchPDFWhenChooseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.TouchDispatchListener
import pdf.pdfreader.viewer.editor.free.utils.extension.hideKeyboard

/**
 * The touch a screen's container sees before its children. Kind 15 (the chooser's search): a
 * touch going down closes the keyboard of the search field.
 */
class ListenerAdapter(
    val target: Any,
    val kind: Int
) : TouchDispatchListener {

    override fun dispatchTouch(ev: MotionEvent?) {
        if (kind == 15 && ev != null && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            (target as SearchPDFWhenChooseActivity).searchInput.hideKeyboard()
        }
    }
}
