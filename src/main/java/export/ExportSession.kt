package export

import android.content.Context
import android.graphics.Bitmap
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import java.io.File

/**
 * A PDF being written from drawn pages (the office reader's Word/slides to PDF export): each page
 * drawn on an [app.progress.ExportCanvas] is added with [addPage]; [save] writes the document to
 * [outputPath]. [currentState] counts the changes, [savedState] the ones written.
 */
class ExportSession(val context: Context, val cacheDir: String, val outputPath: String) {
    /** The document in the making, with the count of its pages; null once closed. */
    var pdfCore: PageDocument? = run {
        PDFBoxResourceLoader.init(context.applicationContext)
        PageDocument()
    }
    var currentState = 0
    var savedState = 0

    /** The pages as a PdfBox-Android document (the program's PDF library, as ReaderPDFCore's). */
    class PageDocument {
        val document = PDDocument()

        fun countPages(): Int = document.numberOfPages

        fun addPage(bitmap: Bitmap) {
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()
            val page = PDPage(PDRectangle(width, height))
            document.addPage(page)
            val image = LosslessFactory.createFromImage(document, bitmap)
            PDPageContentStream(document, page).use { it.drawImage(image, 0f, 0f, width, height) }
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
        core.document.save(File(outputPath))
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
