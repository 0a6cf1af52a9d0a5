package pdf.pdfreader.viewer.editor.free.office

import android.view.MotionEvent
import pdf.pdfreader.viewer.editor.free.utils.extension.TouchDispatchListener

/** A touch going down on the document closes the search field's keyboard. */
class ContainerTouchListener(val activity: OfficeReaderActivity) : TouchDispatchListener {
    override fun dispatchTouch(ev: MotionEvent?) {
        if (ev != null && ev.actionMasked == MotionEvent.ACTION_DOWN && activity.isSearchBarVisible()) {
            activity.hideKeyboard()
        }
    }
}
