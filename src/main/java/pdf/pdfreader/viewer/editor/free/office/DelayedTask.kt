package pdf.pdfreader.viewer.editor.free.office

/** The office reader's pending hide of the page indicator (pendingTask; scrolling takes it off the queue). */
class DelayedTask(val activity: OfficeReaderActivity) : Runnable {
    override fun run() {
        activity.hideGuideContainer()
    }
}
