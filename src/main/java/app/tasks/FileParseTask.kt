package app.tasks

import android.app.Activity
import android.net.Uri
import app.jalratec.JalraTecParseManager
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import java.io.File

/**
 * Background step of a parse of a handed-over document ([kind] 1: the splash already copied it to
 * [file]): the file's preview is saved and the parse marked done; without a file it is marked
 * failed, and interrupted when [activity] has gone meanwhile.
 */
class FileParseTask(val kind: Int, val file: File?, val uri: Uri, val activity: Activity) : Runnable {
    override fun run() {
        when {
            activity.isFinishingOrDestroyed() -> JalraTecParseManager.markParseInterrupted(uri)
            file == null -> JalraTecParseManager.markParseError(uri)
            else -> JalraTecParseManager.saveParsedPreview(file, uri, file.absolutePath)
        }
    }
}
