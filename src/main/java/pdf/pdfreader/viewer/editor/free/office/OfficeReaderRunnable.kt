package pdf.pdfreader.viewer.editor.free.office

import officerender.FontCache
import officerender.PaintCache

/**
 * Work of the office reader chosen by [kind]: 0 schedules the guide's hiding once the screen is
 * back (onResume, shortly after), 2 drops the office renderer's shared font and paint caches
 * (the screen closes, or a refresh asks for it; it runs on any thread).
 */
class OfficeReaderRunnable(val activity: OfficeReaderActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.scheduleHideGuide()
            else -> {
                FontCache.Holder.INSTANCE.reset()
                PaintCache.Store.paints?.clear()
            }
        }
    }
}
