package pdf.pdf2image.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.loader.BitmapListener
import app.model.FileListItem
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import lib.zj.pdfeditor.ReaderPDFCore

/** Draws the pages of an open PDF into bitmaps for the page grids and previews. */
object BitmapLoader {
    // One thread: the core draws one page at a time.
    private val renderer: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Draws item's page fitted into width x height on the render thread and hands the bitmap to
     * listener on the main thread. imageView is tagged "<key>_<page index>"; a request whose view
     * was tagged for another page after delayMillis draws nothing. The bitmap is kept in
     * item.altBitmapRef when alt, else in item.bitmapRef; one still held there is handed on at
     * once (fromCache) unless skipCache.
     */
    @JvmStatic
    fun load(
        key: String,
        alt: Boolean,
        item: FileListItem,
        width: Int,
        height: Int,
        delayMillis: Int,
        imageView: ImageView?,
        core: ReaderPDFCore?,
        skipCache: Boolean,
        listener: BitmapListener?,
    ): Future<*>? {
        val tag = key + "_" + item.pageIndex
        imageView?.tag = tag
        val cached = (if (alt) item.altBitmapRef else item.bitmapRef)?.get()
        if (!skipCache && cached != null && !cached.isRecycled) {
            listener?.onBitmapLoaded(item, cached, true)
            return null
        }
        if (core == null) return null
        return renderer.submit {
            if (delayMillis > 0) {
                try {
                    Thread.sleep(delayMillis.toLong())
                } catch (e: InterruptedException) {
                    return@submit
                }
            }
            if (imageView != null && imageView.tag != tag) return@submit
            val bitmap = drawPage(core, item.pageIndex, width, height) ?: return@submit
            val ref = WeakReference<Bitmap?>(bitmap)
            if (alt) item.altBitmapRef = ref else item.bitmapRef = ref
            item.size = bitmap.width.toString() + ":" + bitmap.height
            mainHandler.post { listener?.onBitmapLoaded(item, bitmap, false) }
        }
    }

    /** The name the page images of one export start with (the export's time), before "_<page>". */
    @JvmStatic
    fun fileBaseName(context: Context): String =
        "pdf2image_" + java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(java.util.Date())

    /** The page fitted into width x height, or null when the page has no size. */
    @JvmStatic
    fun drawPage(core: ReaderPDFCore, page: Int, width: Int, height: Int): Bitmap? {
        val size = core.getPageSize(page) ?: return null
        if (size.x <= 0f || size.y <= 0f || width <= 0 || height <= 0) return null
        val scale = minOf(width / size.x, height / size.y)
        val w = maxOf(1, (size.x * scale).toInt())
        val h = maxOf(1, (size.y * scale).toInt())
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        core.drawPage(bitmap, page, w, h, 0, 0, w, h, ReaderPDFCore.Cookie())
        return bitmap
    }

    /**
     * The fade laid over the end of a long picture's thumbnail: clear at the top, the page colour
     * at the bottom, heightRatio times as high as wide.
     */
    @JvmStatic
    fun getGradientBitmap(context: Context, heightRatio: Float): Bitmap {
        val width = context.resources.displayMetrics.widthPixels.coerceAtLeast(1) / 4
        val height = maxOf(1, (width * heightRatio).toInt())
        val bitmap = Bitmap.createBitmap(maxOf(1, width), height, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP)
        Canvas(bitmap).drawRect(0f, 0f, bitmap.width.toFloat(), height.toFloat(), paint)
        return bitmap
    }
}
