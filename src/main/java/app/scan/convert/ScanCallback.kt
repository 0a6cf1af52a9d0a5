package app.scan.convert

import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.AdjustImageHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Receives the steps of an ID card conversion (ScanPdfTask): each composed page picture becomes a
 * full A4 page of the document, which is then saved as [dirPath]/[fileName].pdf; the screen hears
 * the result on its main thread.
 */
class ScanCallback(var activity: IDCardScanConvertActivity?) {
    val isCancelled = AtomicBoolean(false)
    val helper = lazy { AdjustImageHelper.Companion }
    var pageCount = 0

    fun onSaved(activity: IDCardScanConvertActivity, document: PDDocument, imagePath: String) {
        val page = PDPage(PDRectangle.A4)
        document.addPage(page)
        val image = PDImageXObject.createFromFile(imagePath, document)
        PDPageContentStream(document, page).use { it.drawImage(image, 0f, 0f, PDRectangle.A4.width, PDRectangle.A4.height) }
        pageCount++
    }

    fun onComplete(activity: IDCardScanConvertActivity, document: PDDocument, dirPath: String, fileName: String) {
        val output = File(dirPath, "$fileName.pdf")
        output.parentFile?.mkdirs()
        document.use { it.save(output) }
        activity.mainHandler.post { activity.onConvertFinished(output, pageCount) }
    }

    fun onError(error: Throwable) {
        val screen = activity ?: return
        screen.mainHandler.post { screen.onConvertFailed(error) }
    }
}
