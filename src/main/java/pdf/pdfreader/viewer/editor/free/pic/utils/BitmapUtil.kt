/*
 * Writes bitmaps to files, reads pictures through Glide or BitmapFactory, and cuts a four-corner
 * region out of a picture. Reads go through decodeBitmapFromFile or direct Glide requests. Their
 * blocking get() calls must run off the main thread, so the suspend entry points switch to
 * Dispatchers.IO first. cropBitmap decodes a picture, turns fractional corners into pixel points
 * and hands them to cropByCorners. If cropByCorners' first call throws, it falls back to a matrix
 * warp. Many methods catch failures and return null, the input bitmap, a placeholder or just a
 * printed stack trace, while getLargeBitmap lets them throw.
 */
package pdf.pdfreader.viewer.editor.free.pic.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.util.Size
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.lib.cp.Cp
import java.io.File
import java.io.FileOutputStream
import kotlin.collections.i_2
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import com.bumptech.glide.load.Key

object BitmapUtil {
    var sEnabled = false

    /**
     * Writes at PNG quality 100. Errors are caught and printed, so the caller cannot tell from the
     * call whether the file was written.
     */
    fun saveAsPng(bitmap: Bitmap, path: String) {
        try {
            val file = File(path)
            file.deleteOnExit()
            // createNewFile just returns false when the file already exists, and FileOutputStream
            // then truncates it, so an old file is overwritten.
            file.createNewFile()
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e: Throwable) {
            i_2.k("", "")
            i_2.k("", "")
            e.printStackTrace()
        }
    }

    /**
     * save as jpg
     */
    suspend fun toJPG(bitmap: Bitmap, path: String) {
        // Runs on the IO dispatcher at quality 75. saveWithQuality still picks PNG or JPEG from
        // the path's ending, so this call alone does not force JPEG.
        withContext(Dispatchers.IO) {
            saveWithQuality(path, bitmap, 75)
        }
    }

    /**
     * Corners come as top-left, top-right, bottom-left, bottom-right: the fallback measures p0-p1
     * as the top edge and p0-p2 as the left edge. Fewer than four points makes the indexing throw
     * inside the try and again in the catch, so the caller gets the exception.
     */
    fun cropByCorners(bitmap: Bitmap, list: ArrayList<Point>): Bitmap {
        try {
            // 注意, 按顺时针顺序传入, 所以 list[2], list[3] 需要颠倒一下
            return Cp.a(bitmap, arrayOf(list[0], list[1], list[3], list[2]))
        } catch (e: Throwable) {
            // Fallback when the call above throws. The output size is the mean of opposite edge
            // lengths. For example, p0(0,0), p1(100,0), p2(0,50), p3(100,60) gives width
            // (100+100)/2 = 100 and height (50+60)/2 = 55.
            val p0 = list[0]
            val p1 = list[1]
            val p2 = list[2]
            val p3 = list[3]

            // 计算宽度（p0-p1和p2-p3的平均距离）
            val widthTop = pointDistance(p0, p1)
            val widthBottom = pointDistance(p2, p3)
            val width = ((widthTop + widthBottom) / 2).toInt()

            // 计算高度（p0-p2和p1-p3的平均距离）
            val heightLeft = pointDistance(p0, p2)
            val heightRight = pointDistance(p1, p3)
            val height = ((heightLeft + heightRight) / 2).toInt()

            // 确保尺寸有效
            if (width <= 0 || height <= 0) return bitmap

            // 创建目标Bitmap
            val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            // 定义源点（原图上的四个角点，按顺时针顺序）
            val srcPoints = floatArrayOf(
                p0.x.toFloat(), p0.y.toFloat(),  // 左上
                p1.x.toFloat(), p1.y.toFloat(),  // 右上
                p3.x.toFloat(), p3.y.toFloat(), // 右下
                p2.x.toFloat(), p2.y.toFloat()   // 左下
            )

            // 定义目标点（新图上的四个角点，按顺时针顺序）
            val dstPoints = floatArrayOf(
                0f, 0f,                  // 左上
                width.toFloat(), 0f,     // 右上
                width.toFloat(), height.toFloat(), // 右下
                0f, height.toFloat()     // 左下
            )

            // 使用Matrix.setPolyToPoly方法
            val matrix = Matrix()
            // Maps the four source corners onto the output rectangle's corners in the same
            // clockwise order, which straightens the skewed quad into width by height. Drawing
            // through the matrix keeps only what lands inside the new bitmap.
            matrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4)

            // 绘制裁剪后的图像
            val canvas = Canvas(resultBitmap)
            canvas.drawBitmap(bitmap, matrix, null)

            return resultBitmap
        }
    }

    /**
     * Calculate the distance between two points
     */
    fun pointDistance(p1: Point, p2: Point): Double {
        // Euclidean distance in pixels, e.g. (0,0) to (3,4) gives 5.0.
        return sqrt((p1.y.toFloat().toDouble() - p2.y.toFloat()).pow(2.0) + (p1.x.toFloat().toDouble() - p2.x.toFloat()).pow(2.0))
    }

    /**
     * Quality is a compress hint from 0 to 100. JPEG uses it, while PNG, being lossless, ignores
     * it.
     */
    fun saveWithQuality(path: String, bitmap: Bitmap, quality: Int) {
        try {
            val file = File(path)
            file.deleteOnExit()
            file.createNewFile()
            val ostream = FileOutputStream(file)
            // PNG is picked when the path ends, ignoring case, with the string this call returns.
            // Every other path is written as JPEG.
            val isPNG = path.endsWith(i_2.k("", ""), true)
            bitmap.compress(
                if (isPNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                quality,
                ostream
            )
            ostream.flush()
            ostream.close()
            i_2.k("", "")
        } catch (e: Exception) {
            e.printStackTrace()
            i_2.k("", "")
            i_2.k("", "")
        } catch (e: Throwable) {
            e.printStackTrace()
            i_2.k("", "")
            i_2.k("", "")
        }

    }

    /**
     * The picture at [path] cut to the page whose corners [corners] gives (x, y fractions of the
     * picture, four pairs as the crop lists hold them); null when it can't be read or cut.
     */
    fun cropBitmap(context: Context, path: String, corners: FloatArray): Bitmap? {
        // Fewer than four x, y pairs gives null at once, and values past the eighth are ignored.
        if (corners.size < 8) return null
        // Decoded at full size with the EXIF rotation applied, so the fractions are read against
        // the picture as it is displayed.
        val bitmap = decodeBitmapFromFile(context, null, null, path, null, needAdaptive = false, autorotation = true) ?: return null
        val points = ArrayList<Point>(4)
        for (i in 0 until 8 step 2) {
            // Each corner is the fraction times the side length, rounded: x 0.25 on a width of 800
            // gives 200.
            points.add(Point(Math.round(corners[i] * bitmap.width), Math.round(corners[i + 1] * bitmap.height)))
        }
        // cropByCorners can still throw from its fallback, for instance when the result bitmap
        // cannot be allocated, and that becomes null here.
        return try {
            cropByCorners(bitmap, points)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * The picture at [path] (or, when [path] is empty, at [uri]) in full size in [config], turned
     * as its EXIF says; [mutable] asks for a copy that can be drawn on. Throws when it can't be read.
     */
    fun getLargeBitmap(context: Context, path: String?, uri: android.net.Uri?, config: Bitmap.Config, mutable: Boolean): Bitmap {
        // A non-empty path wins over uri. With neither, the call throws before any loading starts.
        val source: Any = if (!path.isNullOrEmpty()) path else uri ?: throw IllegalArgumentException("no picture")
        // submit().get() blocks until Glide finishes, and Glide rejects it on the main thread.
        // Load errors surface as the exception get() throws.
        val bitmap = Glide.with(context).asBitmap().load(source).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
        // A copy is made when a drawable bitmap is asked for or the config differs. Otherwise
        // Glide's own bitmap is returned.
        return if (mutable || bitmap.config != config) bitmap.copy(config, mutable) else bitmap
    }

    suspend fun getBitmapFromFilePath(
        path: String,
        context: Context,
        width: Int?,
        height: Int?,
        key: Key? = null,
        autorotation: Boolean = true
    ): Bitmap? {
        // Switches to the IO dispatcher because decoding blocks. Fitting is on, so width and
        // height take effect only when both are positive.
        return withContext(Dispatchers.IO) {
            decodeBitmapFromFile(
                context,
                width,
                height,
                path,
                key,
                needAdaptive = true,
                autorotation
            )
        }
    }

    /**
     * Reads the image at path, fitted into width x height when needAdaptive and both are given.
     * With autorotation Glide turns it as its EXIF orientation says (key signs its cache entry);
     * without, the pixels come as stored. Null when it can't be read.
     */
    private fun decodeBitmapFromFile(
        context: Context,
        width: Int?,
        height: Int?,
        path: String,
        key: Key?,
        needAdaptive: Boolean,
        autorotation: Boolean
    ): Bitmap? {
        // Fitting needs needAdaptive plus two positive sizes. Otherwise the image is read at its
        // stored size.
        val fit = needAdaptive && width != null && height != null && width > 0 && height > 0
        return try {
            if (autorotation) {
                var request = Glide.with(context).asBitmap().load(path)
                if (key != null) request = request.signature(key)
                // Glide sizes the result for the given box, and SIZE_ORIGINAL asks for the full
                // stored size.
                request.submit(if (fit) width!! else Target.SIZE_ORIGINAL, if (fit) height!! else Target.SIZE_ORIGINAL).get()
            } else {
                // The first pass reads only the stored width and height, with no pixels.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, bounds)
                val options = BitmapFactory.Options().apply { inSampleSize = 1 }
                if (fit) {
                    // Doubles the sample size while halving again keeps both sides at or above the
                    // box. For 4000x3000 into 1000x1000, size 2 gives 2000x1500. Size 4 would drop
                    // the height to 750, so the loop stops at 2.
                    while (bounds.outWidth / (options.inSampleSize * 2) >= width!! &&
                        bounds.outHeight / (options.inSampleSize * 2) >= height!!
                    ) {
                        options.inSampleSize *= 2
                    }
                }
                // BitmapFactory returns null for an unreadable file rather than throwing, and that
                // null is the method's result.
                BitmapFactory.decodeFile(path, options)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun loadScaledBitmap(path: String, context: ToolsBaseActivity, displayWidth: Int): Bitmap {
        return try {
            val glide = Glide.with(context)
            val reqBuilder = glide.asBitmap()
            // The longest side is capped at 4320 pixels, or at the display width when that is
            // smaller.
            val imgTargetWidth = if (displayWidth >= 4320) 4320 else displayWidth
            val imgSize = ImageSizeUtil.getImageSize(context, path)
            // The ratio comes from the EXIF-turned size. ImageSizeUtil yields 512x512 when it
            // can't read the file, so a failed size read gives a square box.
            val imagRatio = imgSize.width * 1f / imgSize.height
            // Only an image with a side past the cap is shrunk, keeping its ratio. On a 1080
            // display, 6000x4000 gives 1080x720 and 3000x6000 gives 540x1080. Smaller images keep
            // their own size.
            val imgTargetSize = if (imgSize.width > imgTargetWidth
                || imgSize.height > imgTargetWidth
            ) {
                // If one of sides is out of size, let's scale it
                if (imgSize.width > imgSize.height) {
                    // place limit on width
                    val targetWidth = imgTargetWidth
                    val targetHeigth = (imgTargetWidth / imagRatio).toInt()
                    Size(targetWidth, targetHeigth)
                } else {
                    val targetHeight = imgTargetWidth
                    val targetWidth = (imgTargetWidth * imagRatio).toInt()
                    Size(targetWidth, targetHeight)
                }
            } else {
                imgSize
            }
            reqBuilder.load(path)
            // Blocks on Glide, so this must run off the main thread. Any failure, including one
            // from get(), takes the placeholder path below.
            reqBuilder.submit(imgTargetSize.width, imgTargetSize.height).get()
        } catch (throwable: Throwable) {
            i_2.k("", "")
            i_2.k("", "")
            try {
                // fall back to a placeholder image, picked by night mode
                if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                    val glide = Glide.with(context)
                    val imgBitmap = glide.asBitmap()
                    imgBitmap.load(i_2.k("", ""))
                    imgBitmap.dontAnimate().submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                } else {
                    val glide = Glide.with(context)
                    val imgBitmap = glide.asBitmap()
                    imgBitmap.load(i_2.k("", ""))
                    imgBitmap.dontAnimate().submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                }
            } catch (e: Exception) {
                i_2.k("", "")
                i_2.k("", "")
                // Last resort when the placeholder also fails: a blank 100x100 ARGB bitmap keeps
                // the return non-null.
                Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            }
        }
    }

    /**
     * Rotates clockwise by angle degrees, and createBitmap shifts the result to fit its new
     * bounds, so 90 degrees turns 400x300 into 300x400. Filtering smooths angles that are not
     * multiples of 90. On an exception or out of memory, the input bitmap is returned as is.
     */
    fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
        return try {
            val matrix = Matrix()
            matrix.postRotate(angle)
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            bitmap
        }
    }

}
