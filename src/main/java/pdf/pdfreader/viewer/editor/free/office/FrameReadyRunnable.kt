package pdf.pdfreader.viewer.editor.free.office

/**
 * Posted on the document's frame before it is added ([kind] 0): once the frame is attached, the
 * bars take their sizes.
 */
class FrameReadyRunnable(val activity: OfficeReaderActivity, val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.updateTopPadding()
        activity.updateSingleScreenFit()
    }
}
