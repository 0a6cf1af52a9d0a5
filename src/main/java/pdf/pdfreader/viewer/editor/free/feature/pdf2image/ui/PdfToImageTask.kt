/*
 * Renders a list of PDF pages to image files when run as a Runnable. It puts a fresh
 * ImageExportTask on the activity's conversionTask, then lowers the render dpi from 216 by halving
 * until one page bitmap, sized from the first page, fits into available memory with a 20% margin.
 * It clears and recreates the cache output folder. It then gives ReaderPDFCore.drawPdf the
 * one-based page numbers, a per-page file pattern, the dpi, a DrawPdfCallback and a new cookie.
 * The activity's onDestroy resets this same task's flags and drops its host.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import android.app.ActivityManager
import app.callback.ReaderUtils
import app.model.FileListItem
import java.io.File
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdf2image.render.BitmapLoader
import pdf.pdf2image.render.DrawPdfCallback
import pdf.pdf2image.render.ImageExportTask
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

/**
 * A null pageList yields an empty page list. isLongPic is passed on as the watermark flag, and
 * showProgress goes to the ConvertRequest.
 */
class PdfToImageTask(
    val pageList: ArrayList<FileListItem>?,
    val activity: Pdf2ImageBaseActivity,
    val imageFormat: String,
    val isLongPic: Boolean,
    val showProgress: Boolean
) : Runnable {
    override fun run() {
        val watermark = isLongPic
        val pageNumbers = ArrayList<Int>()
        // Page indexes are zero-based but drawPdf gets one-based numbers, so index 0 becomes page
        // 1.
        pageList?.let { for (pageItem in it) pageNumbers.add(pageItem.pageIndex + 1) }
        val task = ImageExportTask()
        // Stored on the activity before any work, so the activity's onDestroy can reach and reset
        // this task.
        activity.conversionTask = task
        val core = activity.readerCore
        // The dpi stays at 216 when there is no core or the first page reports no size.
        var qualityScale = 216
        var availMemSufficient = false
        if (core != null) {
            val size = core.getPageSize(0)
            if (size != null) {
                val pdfWidth = size.x.toInt()
                val pdfHeight = size.y.toInt()
                var divisor = 1
                // Lower the render dpi until one page bitmap fits into the available memory
                while (true) {
                    // divisor is 1 on the first pass and 2 afterwards, so the dpi runs 216, 108,
                    // 54, 27, 13, 6 and stops at 6 at worst.
                    qualityScale = (qualityScale * 1.0f / divisor).toInt()
                    // Bytes of a 4-byte-per-pixel bitmap, with the page size in 72-per-inch units.
                    // A 612 x 792 page at 216 dpi scales by 3 each way: 9 * 612 * 792 * 4 =
                    // 17,449,344 bytes.
                    val bitmapBytes =
                        (qualityScale * 1.0f / 72.0f * (qualityScale * 1.0f / 72.0f) * pdfWidth * pdfHeight * 4).toLong()
                    if (bitmapBytes > 0L) {
                        val actMgr =
                            activity.getSystemService(kotlin.collections.i_2.k(
                                "NWNEaSNpGHk=",
                                "eITOXWcs"
                            )) as ActivityManager?
                        if (actMgr != null) {
                            val memoryInfo = ActivityManager.MemoryInfo()
                            actMgr.getMemoryInfo(memoryInfo)
                            // A 20% margin is added: the 17,449,344-byte example needs more than
                            // 20,939,212 bytes of available memory.
                            val lowMemoryThreshold = (bitmapBytes * 0.2).toLong()
                            availMemSufficient =
                                memoryInfo.availMem > bitmapBytes + lowMemoryThreshold
                        }
                    }
                    // A zero-sized page or a missing ActivityManager leaves availMemSufficient
                    // false, so those cases only end once the dpi drops below 10.
                    if (qualityScale < 10 || availMemSufficient) {
                        val message =
                            kotlin.collections.i_2.k("DGUJb0V5bHRebBQ-DD4=", "FZAd793K")
                        ReaderUtils.logMessage(
                            message,
                            kotlin.collections.i_2.k(
                                "N2FcYxBuDWINZSFwOTpVZDFmVHUOdCNwCyBeIA==",
                                "8klPbcoC"
                            ) + qualityScale
                        )
                        break
                    }
                    divisor = 2
                    availMemSufficient = false
                }
            }
        }
        val exportTask = activity.conversionTask
        if (exportTask != null) {
            val filePath = activity.filePath
            val password = activity.password
            val fromExternal = activity.isFromExternal
            val request = ConvertRequest(activity, showProgress)
            exportTask.host = request
            exportTask.cancelled.set(false)
            exportTask.paused.set(false)
            try {
                val startTime = System.currentTimeMillis()
                // A mutable flag handed to DrawPdfCallback along with the task and the start time.
                val callError = Ref.BooleanRef()
                exportTask.running.set(false)
                val outputDir = File(
                    PdfFileHelper.getCacheDirPath(
                        ReaderPdfApplication.getAppContext()
                    )
                )
                // Output from any earlier run is wiped first, so the folder holds only this
                // export's files.
                outputDir.deleteRecursively()
                outputDir.mkdirs()
                val ext = if (imageFormat == kotlin.collections.i_2.k("JG5n", "EmOlB4oG"))
                    kotlin.collections.i_2.k("enBeZw==", "MZeufhyd")
                else
                    kotlin.collections.i_2.k("empAZw==", "jmo2cb1u")
                val baseName = BitmapLoader.fileBaseName(activity)
                // One path pattern with a %d placeholder stands for every output page.
                val file = outputDir.absolutePath + File.separator + baseName + "_%d" + ext
                // The cookie is kept on the task as well as passed to drawPdf.
                val cookie = ReaderPDFCore.BaseCookie().also { exportTask.cookie = it }
                ReaderPDFCore.drawPdf(
                    file,
                    filePath,
                    pageNumbers, password,
                    qualityScale,
                    DrawPdfCallback(
                        exportTask,
                        callError,
                        fromExternal,
                        watermark,
                        pageNumbers, file,
                        activity,
                        imageFormat,
                        startTime
                    ),
                    cookie
                )
            } catch (e: Exception) {
                // Any failure is only printed, and the run ends without further reporting.
                e.printStackTrace()
            }
        }
    }
}
