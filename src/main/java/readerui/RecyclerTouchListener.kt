package readerui

import android.view.MotionEvent
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.TouchDispatchListener

/**
 * Touches on the office reader's page strip ([kind] 20): while a finger is on it the guide does
 * not hide; lifting it schedules the hiding again.
 */
class RecyclerTouchListener(val activity: OfficeReaderActivity, val kind: Int) : TouchDispatchListener {
    override fun dispatchTouch(ev: MotionEvent?) {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> activity.getHandler().removeCallbacks(activity.hideGuideTask)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activity.scheduleHideGuide()
        }
    }
}
