package pdf.pdfreader.viewer.editor.free.office

/** The office reader's delayed UI refresh (tempRunnable1; onDestroy takes it off the queue). */
class OfficeDelayedRunnable(val activity: OfficeReaderActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.updateToolbarVisibility()
    }
}
