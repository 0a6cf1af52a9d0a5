/*
 * Turns a list of scanned pages into one composed JPEG on a background thread and reports the
 * outcome through ScanCallback. Each page is loaded at a size bounded by the screen, then rotated,
 * cropped, adjusted for sizeType and filtered, and the resulting bitmaps are laid out on an A4
 * page by PdfLayoutHelper. The callback's isCancelled flag is checked after every costly step, and
 * a cancelled run returns without calling the callback. On success, onSaved and then onComplete
 * are called from the running thread. A null composition reports onError on the main thread, and
 * any thrown error reports onError from the running thread.
 */
package app.scan.convert

import android.graphics.Bitmap
import com.tom_roush.pdfbox.pdmodel.PDDocument
import app.crash.AppLogger
import filters.AiFilter
import filters.AutoFilter
import filters.RawFilter
import app.imageconfig.ImageItem
import java.io.File
import java.util.UUID
import kotlin.collections.StringDecoder
import pdf.pdfreader.viewer.editor.free.feature.scan.enum_.PDFPageSize
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PdfLayoutHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.pic.utils.BitmapUtil
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import screen.ScreenSizeUtil
import app.util.PdfUtils

class ScanPdfTask(
    val pages: ArrayList<ImageItem>,
    val sizeType: Int,
    val callback: ScanCallback,
    val activity: IDCardScanConvertActivity,
    val document: PDDocument,
    val dirPath: String,
    val fileName: String,
    ctx: IDCardScanConvertActivity
) : Runnable {
    override fun run() {
        try {
            val bitmaps = ArrayList<Bitmap?>()
            for (item in pages) {
                val filter = item.config
                // Each page is decoded at a size capped by maxBitmapSize for this activity.
                var bitmap = BitmapUtil.loadScaledBitmap(
                    item.path.orEmpty(), activity, ScreenSizeUtil.maxBitmapSize(
                        activity
                    )
                )
                if (callback.isCancelled.get()) {
                    return
                }
                // A rotation of 0 skips this step.
                if (filter.rotate != 0) {
                    bitmap = BitmapUtil.rotateBitmap(bitmap, filter.rotate.toFloat())
                    if (callback.isCancelled.get()) {
                        return
                    }
                }
                if (filter.isApplyAutoCrop) {
                    // Fall back to the automatically detected corners unless the user cropped by hand
                    if (filter.isAutoCropEnabled && !filter.isUserManualCrop) {
                        // This overwrites cropList on the item's own config, so the auto-detected
                        // corners stay in the config after this run.
                        val autoCrop = filter.autoCropList
                        if (autoCrop != null) filter.cropList = autoCrop
                    }
                    // Corners are converted using the rotated bitmap's width and height, so the
                    // crop happens in the rotated frame.
                    bitmap = BitmapUtil.cropByCorners(
                        bitmap, PdfUtils.toPoints(
                            filter, bitmap.width, bitmap.height
                        )
                    )
                    if (callback.isCancelled.get()) {
                        return
                    }
                }

                val imageAdjustHelper = callback.helper.value
                // This runs for every page, after the optional crop, with the chosen sizeType.
                bitmap = imageAdjustHelper.rotateIfNeeded(filter, sizeType, bitmap)
                if (callback.isCancelled.get()) {
                    return
                }

                val aiFilter = filter.aiFilter

                if (aiFilter != null) {
                    // Only filter types other than these three reach applyFilter and change the
                    // bitmap.
                    when (aiFilter) {
                        is RawFilter,
                        is AutoFilter,
                        is AiFilter -> {
                            // these filter types are not applied here
                        }

                        else -> {
                            bitmap = aiFilter.applyFilter(activity, bitmap)
                            if (callback.isCancelled.get()) {
                                return
                            }
                        }
                    }
                }
                bitmaps.add(bitmap)
            }
            // Codes 10 to 13 select a card format. Any other value, for example 7, falls back to
            // UNIVERSAL, the same result as 10.
            val pageSize: PDFPageSize = when (sizeType) {
                10 -> PDFPageSize.UNIVERSAL
                11 -> PDFPageSize.BUSINESS_CARD
                12 -> PDFPageSize.DRIVER_LICENSE
                13 -> PDFPageSize.PASSPORT
                else -> PDFPageSize.UNIVERSAL
            }
            // All page bitmaps are combined into one A4 image using the card format; a null result
            // is reported as an error below.
            val composedBitmap = PdfLayoutHelper.compose(PDFPageSize.A4, bitmaps, pageSize)
            if (callback.isCancelled.get()) {
                return
            }
            val folderPath = PdfFileHelper.folderPath
            val folder = File(folderPath)
            // mkdirs also creates missing parent folders; once the parent exists, the category
            // folder below needs only mkdir.
            if (folder.exists().not()) folder.mkdirs()
            val categoryFolder =
                File(
                    folder, StringDecoder.decode(
                        "KnANST1hUWU=",
                        "FGEyP69z"
                    )
                )
            if (categoryFolder.exists().not()) categoryFolder.mkdir()
            // A random UUID name keeps each run from overwriting an earlier output.
            val outputFile = File(
                categoryFolder.absoluteFile.toString() + File.separator + UUID.randomUUID() + ".jpg"
            )

            if (composedBitmap != null) {

                // The image is saved before onSaved is called, and onSaved receives this path.
                BitmapUtil.saveWithQuality(outputFile.absolutePath, composedBitmap, 100)
                if (callback.isCancelled.get()) {
                    return
                }
                callback.onSaved(
                    activity, document, outputFile.absolutePath

                )
                if (callback.isCancelled.get()) {
                    return
                }
                AppLogger.getInstance()
                    .log(StringDecoder.decode("PWRzYSdkTGMObhNlInRVczV2ZQ==", "3UCXex8e"))

                // onComplete receives the target folder and file name given to this task, not the
                // JPEG path.
                callback.onComplete(
                    activity, document, dirPath, fileName
                )
                AppLogger.getInstance()
                    .log(StringDecoder.decode("MWQuYSpkeGMbbiVlBnRlczR2MyBBdS5jIHNz", "EuHUpYB0"))
            } else {
                // The error is posted to the main thread and is skipped there if the run was
                // cancelled in the meantime.
                AppExecutors.getInstance().mainThread
                    .execute {
                        if (!callback.isCancelled.get()) {
                            callback.onError(Exception())
                        }
                    }
            }
        } catch (ex: Throwable) {
            // Any throwable, including one raised inside a callback, ends the run here. This call
            // is made on the running thread and does not check isCancelled.
            callback.onError(ex)
        }
    }

}
