package app.progress

import pdf.pdfreader.viewer.editor.free.filemodule.FileModuleCallback
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver

/**
 * How the office export's PDF is stored ([DocumentLoader.exportToPdf] hands it to
 * MediaFileManager.saveAndScan): MultiHandler kind 9's callbacks, copied to stand with their
 * caller (MultiHandler keeps its text, out of the build). The kind's onStatus is
 * FileModuleCallback's onSaved.
 */
class DocumentExportCallback(val target: DocumentLoader) : FileModuleCallback {

    override fun onPathCreated(path: String?) {
        kotlin.collections.i_2.k("eS0dLTZvHHkydARyJC1YLXkt", "M1LuUWUT")
        val documentLoader = target
        documentLoader.lastPath = path
        // A null path is passed on as an empty string.
        StorageFileObserver.changePath(path ?: "")
    }

    override fun onError(i: Int, exc: Exception) {
        kotlin.collections.i_2.k("ZC1lLVtvQ3lychVvQC0bLXwt", "p2IH83Pf")
        val documentLoader = target
        val handler = documentLoader.handler
        // With no handler the error is dropped. The message carries what 4099, arg1 -2 and the
        // exception as obj. i is not sent.
        if (handler != null) {
            val obtainMessage = handler.obtainMessage(4099)
            obtainMessage.arg1 = -2
            obtainMessage.obj = exc
            handler.sendMessage(obtainMessage)
        }
    }

    /**
     * All pending messages are removed before 4100 is sent with arg1 = i, so only the latest
     * status stays queued. A cancelled loader records the path but sends nothing.
     */
    override fun onSaved(i: Int, s: String) {
        val documentLoader = target
        documentLoader.lastPath = s
        if (!documentLoader.cancelled) {
            val handler = documentLoader.handler
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
                handler.sendMessage(handler.obtainMessage(4100, i, 0))
            }
        }
        kotlin.collections.i_2.k("J2FGZQVEKiAHaQtpI2hZICdoWnUOZCZiJHIYKEw6", "nXlwKleK")
    }
}
