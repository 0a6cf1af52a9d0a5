package ui

import android.view.View
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * The click listener of the office reader's pointer guide (its arrow and the two dots): a tap on
 * it drops the guide overlay and its animation through [OfficeReaderActivity.cancelHideAnimator].
 */
class GuideClickListener(@JvmField val activity: OfficeReaderActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.cancelHideAnimator()
    }
}
