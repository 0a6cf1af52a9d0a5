package app.naming

import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import java.io.File

/** Names of the files a tool screen writes. */
object FileNameHelper {
    /** The PDF-to-image pictures are named after their document: its name without the extension. */
    @JvmStatic
    fun getNamePrefix(activity: Pdf2ImageBaseActivity): String = File(activity.filePath).nameWithoutExtension
}
