package pdf.pdfreader.viewer.editor.free.feature.translate.loader

/** Runs a task handed on to the main thread (kind 1: the task itself, as given). */
class LoaderTask(
    val kind: Int,
    val task: Runnable
) : Runnable {

    override fun run() {
        if (kind == 1) task.run()
    }
}
