package core

import android.app.Application
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** Hands out the program's Application. */
object ContentBuilder {
    @JvmStatic
    fun getApplication(): Application = ReaderPdfApplication.getInstance()
}
