package share

import android.content.Context
import android.content.Intent
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper
import pdf.pdfreader.viewer.editor.free.feature.tts.service.TTSPlayerService

/** Ends the reading aloud of a document. */
object FileShareHelper {
    /** Stops reading the document at [path] when it is the one being read, and the reading service with it. */
    @JvmStatic
    fun stop(context: Context, path: String) {
        if (PdfTTSHelper.currentDocument?.path != path) return
        PdfTTSHelper.stopReading()
        context.stopService(Intent(context, TTSPlayerService::class.java))
    }
}
