package pdf.pdfreader.viewer.editor.free.office

import android.view.View
import functions.Callback

/**
 * Clicks on the office reader's masks ([kind] 1: the close mask over the edit overlay): the
 * overlay and its mask go.
 */
class OfficeMaskClickHandler(val activity: OfficeReaderActivity, val kind: Int) : Callback {
    override fun invoke(view: Any?): Any? {
        activity.dialogHolder?.hide()
        (view as? View)?.visibility = View.GONE
        return Unit
    }
}
