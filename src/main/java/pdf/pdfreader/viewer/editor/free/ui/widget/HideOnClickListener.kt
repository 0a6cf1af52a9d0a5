/*
 * Click handler for the edit hint's close button. When the overlay has an owner, it takes the
 * owner's activity out of edit mode, hides and drops its dialog holder, and hides its ad mask.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.view.View
import app.ads2.ViewClickListener
import app.binding.ReaderEditBinding
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * [ViewClickListener] ẩn hint và thoát khỏi chế độ edit.
 */
class HideOnClickListener(
    private val binding: ReaderEditBinding,
    private val overlay: ReaderEditOverlay
) : ViewClickListener() {
    override fun onViewClick(v: View) {
        val host = overlay.owner
        if (host != null) {
            OfficeReaderActivity.LOG_TAG
            val activity = host.activity
            activity.exitEditMode()
            activity.dialogHolder?.hide()
            activity.dialogHolder = null
            activity.adMask?.visibility = View.GONE
        }
        // This runs even when there is no owner, so the hint still disappears. It only sets the
        // root GONE, so the overlay's binding stays attached and is not parked for reuse.
        binding.root.visibility = View.GONE
    }
}
