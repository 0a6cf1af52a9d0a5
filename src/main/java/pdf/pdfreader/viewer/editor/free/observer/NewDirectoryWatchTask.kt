package pdf.pdfreader.viewer.editor.free.observer

import kotlin.collections.i_2

/** A directory created under a watched one: the running observer starts watching it and its subtree. */
class NewDirectoryWatchTask(val target: String) : Runnable {
    override fun run() {
                val path = target
                try {
                    val observer = StorageFileObserver.fileObserver
                    if (observer != null) {
                        observer.notifyChanged(path, null)
                    }
                    i_2.k("", "")
                } catch (e: Exception) {
                    i_2.k("", "")
                }
    }
}
