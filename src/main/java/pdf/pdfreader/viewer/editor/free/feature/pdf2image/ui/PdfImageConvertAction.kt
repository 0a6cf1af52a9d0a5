/*
 * Starts converting the selected PDF pages to images in the given format. It first checks free
 * space against an estimate scaled from the file size. It then logs the event, resets the progress
 * bar and hands the pages to PdfToImageTask on the IO executor. Afterwards a full ad is preloaded
 * unless that is already done.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import app.ads2.CpuUsageMonitor
import app.ads4.FullAdHelper
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import selection.AiPicker
import app.ads2.Logger2
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

internal class PdfImageConvertAction(val activity: Pdf2ImageBaseActivity, val convertAll: Boolean) :
    (String) -> Unit {
    override fun invoke(format: String) {
        kotlin.collections.i_2.k("BGRWMhxtDWcEUAxjAHIQdj1lQkEBdA52B3R5", "ifuGn6yP")
        val selectedPages = AiPicker.selectedPages.value
        if (!selectedPages.isNullOrEmpty()) {
            val pdfPath: String? = activity.filePath
            val selectedCount = selectedPages.size
            val readerCore = activity.readerCore
            var totalPages = readerCore?.countPages() ?: 0
            // With no file path the space check is skipped entirely.
            if (pdfPath != null && !pdfPath.isBlank()) {
                val space = CpuUsageMonitor.measure()
                var neededSpace = 0f
                // If either page count is zero, or fewer pages exist than are selected, the
                // estimate stays 0.
                if (selectedCount != 0 && totalPages != 0 && totalPages >= selectedCount) {
                    val file = File(pdfPath)
                    // Estimated space in MB for the selected pages, plus a margin
                    val size = ((file.length().toFloat() / 1024 / 1024 * selectedCount) / totalPages) + 20
                    // E.g. a 50 MB file with 10 of 100 pages selected: 50 × 10 / 100 + 20 = 25.00
                    // MB.
                    neededSpace = BigDecimal(size.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
                }
                Logger2.log("convert needSpace: $neededSpace freeSize: $space")
                kotlin.collections.i_2.k("GmEeZQhkPjI9bTJnEUEmdDx2P3R5", "dgTw0dqW")
                // Conversion needs strictly more free space than the estimate; otherwise the
                // save-space dialog is shown and nothing starts.
                if (!(space > neededSpace)) {
                    kotlin.collections.i_2.k("GmEeZQhkPjI9bTJnEUEmdDx2P3R5", "KpQuTLES")
                    selectedPages.size
                    activity.readerCore?.countPages()
                    activity.showSaveSpaceDialog(false)
                    return
                }
            }
        }
        EventLogger.logEvent(
            activity,
            kotlin.collections.i_2.k("O28Ddj1ydA==", "LiZJW0Sh"),
            kotlin.collections.i_2.k("KDIEYzduLmUGdAxvH18mbDxjaw==", "PSA83aMh"),
            activity.getFileType() + "_" + activity.getEventSource() + "_" + format,
            false
        )
        val scanMode = activity.isScanMode()
        val filteredList = AiPicker.selectedPages.value
        // The selection is read again here; when it is empty the event is still logged but no task
        // starts.
        if (!filteredList.isNullOrEmpty()) {
            activity.isConverting = true
            activity.trackShareEvent()
            val progressBar = activity.getProgressBar()
            if (progressBar != null) {
                progressBar.setShowProgressTextWhenZero(true)
            }
            val progressBar2 = activity.getProgressBar()
            if (progressBar2 != null) {
                progressBar2.progress = 0
            }
            AppExecutors.get().ioExecutor
                .execute(PdfToImageTask(filteredList, activity, format, scanMode, convertAll))
        }
        // The preload callback resets isConverting to false.
        if (!activity.isAdDone) {
            FullAdHelper.preloadFullAd(
                activity,
                BaseDebugFragment(activity, 0),
                { activity.isConverting = false }
            )
        }
    }
}
