package pdf.pdfreader.viewer.editor.free.feature.scan.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.banner.AppUtils
import assets.ModelInputStream
import org.tensorflow.lite.Interpreter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.collections.i_2
import kotlin.math.roundToInt

class TfliteScorer(context: Context) {

    private val interpreter: Interpreter

    companion object {
        private val MODEL_FILE = i_2.k("", "")
    }

    init {
        val modelBytes = AppUtils.readBytes(ModelInputStream(context.assets.open(MODEL_FILE)))
        val modelBuffer = ByteBuffer.allocateDirect(
            modelBytes.size
        ).apply { order(ByteOrder.nativeOrder()) }

        modelBuffer.put(modelBytes)

        val opt = Interpreter.Options()
        interpreter = Interpreter(modelBuffer, opt)
        interpreter.allocateTensors()
    }

    fun predictScore(path: String?): Float {
        if (path.isNullOrEmpty()) return 1.0f

        return try {
            // Decode bitmap có downsample (an toàn về RAM)
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, opts)
            val w = opts.outWidth
            val h = opts.outHeight

            val reqW = 128
            val reqH = 128
            opts.inSampleSize = if (w < reqW && h < reqH) 1 else {
                val sampleW = (w / reqW.toFloat()).roundToInt()
                val sampleH = (h / reqH.toFloat()).roundToInt()
                if (sampleW < sampleH) sampleH else sampleW
            }
            opts.inJustDecodeBounds = false

            val bitmapOriginal = BitmapFactory.decodeFile(path, opts)
            val bitmap = Bitmap.createScaledBitmap(bitmapOriginal, 128, 128, true)

            // Chuẩn bị buffer float: [3][H][W]
            val h2 = bitmap.height
            val w2 = bitmap.width
            val inputBuffer = FloatBuffer.allocate(3 * w2 * h2)
            for (i in 0..2) for (j in 0 until h2) for (k in 0 until w2) {
                val pixel = when (i) {
                    0 -> { val p = bitmap.getPixel(k, j); (p and 0xFF) / 255f }
                    1 -> { val p = bitmap.getPixel(k, j); ((p shr 8) and 0xFF) / 255f }
                    2 -> { val p = bitmap.getPixel(k, j); ((p shr 16) and 0xFF) / 255f }
                    else -> 0f
                }
                inputBuffer.put(pixel)
            }
            inputBuffer.rewind()

            val outputBuffer = FloatBuffer.allocate(4 * 128 * 96)
            outputBuffer.order()
            interpreter.run(inputBuffer, outputBuffer)

            if (!bitmapOriginal.isRecycled) bitmapOriginal.recycle()
            if (!bitmap.isRecycled) bitmap.recycle()

            outputBuffer.get(0)
        } catch (e: Exception) {
            e.printStackTrace()
            1.0f
        }
    }
}
