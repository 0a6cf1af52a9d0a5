package export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import java.io.File
import java.io.FileOutputStream

/**
 * A PDF being written from drawn pages (the office reader's Word/slides to PDF export): each page
 * drawn on an [app.progress.ExportCanvas] is added with [addPage]; [save] writes the document to
 * [outputPath]. [currentState] counts the changes, [savedState] the ones written.
 */
class ExportSession(val context: Context, val cacheDir: String, val outputPath: String) {
    /** The document in the making, with the count of its pages; null once closed. */
    var pdfCore: PageDocument? = PageDocument()
    var currentState = 0
    var savedState = 0

    class PageDocument {
        val document = PdfDocument()
        private var pages = 0

        fun countPages(): Int = pages

        fun addPage(bitmap: Bitmap) {
            val info = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, pages + 1).create()
            val page = document.startPage(info)
            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            document.finishPage(page)
            pages++
        }

        fun onDestroy() {
            document.close()
        }
    }

    fun addPage(bitmap: Bitmap) {
        val core = pdfCore ?: return
        core.addPage(bitmap)
        currentState++
    }

    /** Writes the pages to [outputPath] ([incremental] is the engine's mode; the file is written whole). */
    fun save(incremental: Boolean) {
        val core = pdfCore ?: return
        File(outputPath).parentFile?.mkdirs()
        FileOutputStream(outputPath).use { core.document.writeTo(it) }
        savedState = currentState
    }

    fun close() {
        pdfCore?.onDestroy()
        pdfCore = null
    }

    /** Frees what the export still holds (a session left open is closed). */
    fun cleanup() {
        close()
    }
}
