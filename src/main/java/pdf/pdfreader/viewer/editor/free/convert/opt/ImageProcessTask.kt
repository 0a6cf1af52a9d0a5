/*
 * Processes one page on OptImageTask's executor. It reuses a cached output when one exists;
 * otherwise it loads a scaled bitmap, rotates it, detects and applies a crop, picks and applies a
 * filter, saves the result and appends the page to the shared results Vector. Between heavy steps
 * it polls optTask.stopped and returns early. Errors become an ErrorReport on the background
 * worker. After each run that passes the first check, finish counts the page: the last one
 * triggers finishTask, and the others post a progress update.
 */
package pdf.pdfreader.viewer.editor.free.convert.opt

import app.filter.SuperDocsFilterProcessor
import app.filter.SuperImageFilterProcessor
import app.imageconfig.ImageItem
import app.preview.listeners.ErrorReport
import app.util.PdfUtils
import screen.ScreenSizeUtil
import solmevex.SolmeVexDetector
import filters.AiFilter
import filters.AutoFilter
import filters.RawFilter
import java.util.Arrays
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.TfliteScorer
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.pic.utils.BitmapUtil
import java.io.File
import java.util.Vector

class ImageProcessTask(
    private val index: Int,
    private val total: Int,
    private val item: ImageItem,
    private val file: File,
    private val results: Vector<ImageItem>,
    private val optTask: OptImageTask,
    private val activity: ImageAdjustActivity
) : Runnable {

    override fun run() {
        // This return comes before the try, so finish does not run and completedCount is not
        // increased for this page.
        if (optTask.cancelled.get() || optTask.stopped.get()) {
            return
        }
        try {
            process()
        } catch (e: Throwable) {
            if (!optTask.stopped.get()) {
                OptImageTask.runOnWorker(ErrorReport(optTask, item, index, e, 2))
            }
        } finally {
            // Because finish runs in finally, a page that threw or returned early still counts
            // toward total; it is simply absent from results.
            finish()
        }
    }

    private fun process() {
        val config = item.config
        // The page is reused when it is not flagged for refresh and its cached output file still
        // exists on disk.
        if (!item.needsRefresh && item.cachedItem != null) {
            val cached = File(item.cachedItem?.outputPath ?: "")
            if (cached.exists()) {
                results.add(item)
                return
            }
        }
        // With an AiFilter, the source is the filtered image at filterPath. If that file is
        // missing, the config falls back to AutoFilter and the original path, so the
        // classification below picks a filter instead.
        var path = if (config.aiFilter is AiFilter) {
            if (File(item.filterPath).exists()) {
                item.filterPath
            } else {
                config.aiFilter = AutoFilter(activity)
                item.path
            }
        } else {
            item.path
        }
        // Screen-derived maximum size, passed to the loader to scale the decoded bitmap.
        val loadConcurrency = ScreenSizeUtil.maxBitmapSize(activity)
        var bitmap = BitmapUtil.loadScaledBitmap(path.orEmpty(), activity, loadConcurrency)
        if (optTask.stopped.get()) return

        // Rotation, like crop below, is skipped when an AiFilter is set and item.isValid() holds.
        if (config.rotate != 0 && (config.aiFilter !is AiFilter || !item.isValid())) {
            bitmap = BitmapUtil.rotateBitmap(bitmap, config.rotate.toFloat())
        }

        // Detect edges if auto-crop requested
        if (config.isApplyAutoCrop && !config.isGetAutoCropArea && !config.isUserManualCrop && config.autoCropList == null) {
            // Detection runs at most once per config, only while autoCropList is null and
            // isGetAutoCropArea is false. It reads item.path and keeps the first eight values. On
            // failure autoCropList stays null and cropList is used unchanged. The detector is
            // released in every case.
            val detector = SolmeVexDetector(activity)
            try {
                val edges = detector.detectEdgesFromPath(activity, item.path)
                config.autoCropList = Arrays.asList(
                    edges[0], edges[1], edges[2], edges[3],
                    edges[4], edges[5], edges[6], edges[7]
                )
                config.isGetAutoCropArea = true
            } catch (e: Throwable) {
                // ignore detection failure
            } finally {
                detector.release()
            }
        }

        if (optTask.stopped.get()) return

        if (config.hasAnyCropApplied() && (config.aiFilter !is AiFilter || !item.isValid())) {
            if (config.isApplyAutoCrop && !config.isUserManualCrop && config.autoCropList != null) {
                // Detected corners replace cropList unless the user cropped manually; toPoints
                // scales them to the current bitmap's width and height.
                config.cropList = config.autoCropList!!
            }
            val points = PdfUtils.toPoints(config, bitmap.width, bitmap.height)
            bitmap = BitmapUtil.cropByCorners(bitmap, points)
        }

        if (optTask.stopped.get()) return
        var filter = config.aiFilter
        // Auto filter detection
        if (filter is AutoFilter && !item.path.isNullOrEmpty()) {
            // filterCache reuses an earlier classification of this page. Otherwise a score below
            // 0.2 picks the docs processor: for example, 0.15 gives SuperDocsFilterProcessor,
            // while 0.2 gives SuperImageFilterProcessor.
            config.aiFilter = item.filterCache
                ?: run {
                    val classifier = TfliteScorer(activity)
                    val score = classifier.predictScore(item.path)
                    config.aiFilter = if (score < 0.2) {
                        SuperDocsFilterProcessor(activity)
                    } else {
                        SuperImageFilterProcessor(activity)
                    }
                    item.filterCache = config.aiFilter
                    config.aiFilter
                }
            filter = config.aiFilter
        }

        // RawFilter applies nothing, and AiFilter output was already loaded from filterPath, so
        // only a resolved concrete filter is applied here.
        if (filter != null && filter !is RawFilter && filter !is AutoFilter && filter !is AiFilter) {
            bitmap = filter.applyFilter(activity, bitmap)
        }

        if (optTask.stopped.get()) return

        // Track temp file for cleanup
        val cached = item.cachedItem
        // While pendingSave is set, the previous cached filterPath is queued for deletion in
        // finishTask if it differs from the current one. The flag is cleared so this happens only
        // once.
        if (cached != null) {
            val tempFile = cached.filterPath
            if (tempFile != null && item.pendingSave) {
                item.pendingSave = false
                if (tempFile.isNotEmpty()) {
                    val currentFilter = item.filterPath
                    if (currentFilter != null && currentFilter != tempFile) {
                        optTask.tempFiles.add(tempFile)
                    }
                }
            }
        }

        // A null save leaves the page out of results and keeps its old cached state.
        val saved = OptImageTask.saveBitmapItem(item, file, bitmap)
        if (saved != null) {
            item.cachedItem = saved
            item.needsRefresh = false
            results.add(item)
        }
    }

    private fun finish() {
        if (optTask.stopped.get()) return
        // completedCount is shared by all tasks of the pass. With a total of 3, only the third
        // completion runs finishTask; the first two post progress.
        val completed = optTask.completedCount.incrementAndGet()
        if (completed == total) {
            OptImageTask.runOnWorker { OptImageTask.finishTask(optTask, total, results) }
        } else {
            OptImageTask.runOnWorker { optTask.progressView?.updateProgress(completed, total) }
        }
    }
}
