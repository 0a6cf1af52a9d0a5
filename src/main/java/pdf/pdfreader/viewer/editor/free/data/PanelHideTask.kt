package pdf.pdfreader.viewer.editor.free.data

/**
 * A task of the tool screens and of the file list, picked by kind: 12 is a tool screen's
 * delayedSaveTask (ToolsBaseActivity only removes it from its handler when it is destroyed; nothing
 * posts it), 0 gets the previews that DispatchTask2 has just handed on. Their callers show nothing
 * of the work, so running it does nothing.
 */
class PanelHideTask(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
    }
}
