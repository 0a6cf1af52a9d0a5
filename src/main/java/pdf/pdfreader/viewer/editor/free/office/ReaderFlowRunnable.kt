package pdf.pdfreader.viewer.editor.free.office

/**
 * Steps of the office reader's opening run on the main thread ([kind] 2: the document's layout
 * started, the loading progress shows where the loading config asks for it).
 */
class ReaderFlowRunnable(val activity: OfficeReaderActivity, val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.updateLoadingState()
    }
}
