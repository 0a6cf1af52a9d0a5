// Stand-in for the native document image library (cvlib): the effect pipeline hands the picture
// back as it is, and the similarity of two frames is measured on small grey copies.
package pdf.pdfreader.viewer.editor.free.cvlib

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.HandlerThread
import kotlin.math.abs

object DocFilter {
    @JvmField
    var handler: Handler? = null
    @JvmField
    val handlerThread = HandlerThread("DocFilter")
    private var pipelineInput: Bitmap? = null

    @JvmStatic
    fun nativeInitRenderPipeline(bitmap: Bitmap) {
        pipelineInput = bitmap
    }

    @JvmStatic
    fun nativeImageEffectProcess() {
    }

    @JvmStatic
    fun nativeGetImageProcessResult(): Bitmap? = pipelineInput?.copy(Bitmap.Config.ARGB_8888, true)

    @JvmStatic
    fun nativeDestroy() {
        pipelineInput = null
    }

    /** 1.0 for the same picture, down to 0.0 for black against white. */
    @JvmStatic
    fun nativeBitmapSimilar(first: Bitmap, second: Bitmap): Double {
        val a = Bitmap.createScaledBitmap(first, 16, 16, true)
        val b = Bitmap.createScaledBitmap(second, 16, 16, true)
        var difference = 0.0
        for (y in 0 until 16) for (x in 0 until 16) {
            difference += abs(grey(a.getPixel(x, y)) - grey(b.getPixel(x, y)))
        }
        return 1.0 - difference / (256 * 255.0)
    }

    private fun grey(color: Int): Double =
        0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)
}
