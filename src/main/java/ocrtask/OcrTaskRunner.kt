package ocrtask

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.pdf2image.render.BitmapLoader

/**
 * Draws the pages of an [OcrTask] to JPEG files in the cache (twice the page size, the longer
 * side at most [MAX_SIDE]) and hands their paths, in the task's page order, to [onDone] on the
 * main thread; the OCR preview reads the pictures from there. A page that can't be drawn is left
 * out.
 */
class OcrTaskRunner(val context: Context, val onDone: (Any?) -> Any?) {

    fun run(task: OcrTask) {
        task.scope.launch {
            val paths = withContext(Dispatchers.IO) { drawPages(task) }
            onDone(paths)
        }
    }

    private fun drawPages(task: OcrTask): List<String> {
        val dir = File(context.cacheDir, DIR_NAME)
        dir.mkdirs()
        val paths = ArrayList<String>()
        for (page in task.pages) {
            val size = task.core.getPageSize(page) ?: continue
            val scale = minOf(SCALE, MAX_SIDE / maxOf(size.x, size.y, 1f))
            val bitmap = BitmapLoader.drawPage(task.core, page, (size.x * scale).toInt(), (size.y * scale).toInt())
                ?: continue
            val file = File(dir, "page_" + page + "_" + System.currentTimeMillis() + ".jpg")
            try {
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
                paths.add(file.absolutePath)
            } finally {
                bitmap.recycle()
            }
        }
        return paths
    }

    companion object {
        const val DIR_NAME = "ocr_pages"
        const val SCALE = 2f
        const val MAX_SIDE = 2048f
        const val QUALITY = 90
    }
}
