/*
 * Declares the SUPER_COLOR kind. Its processBitmap hands the input to the native DocFilter
 * pipeline on a shared worker thread and blocks the caller until the work finishes or 60 seconds
 * pass. The task copies input that is not ARGB_8888, runs the native init, effect and result
 * calls, tears the pipeline down in every case, then counts down a latch. The caller then takes
 * the native result or falls back to the input, and errors go to c_2.reporter when one is set.
 */
package filters

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import com.google.android.play.core.assetpacks.c_2
import android.graphics.Canvas
import imaging.BitmapHelper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.cvlib.DocFilter
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.AdjustableType
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import adjustment.BrightnessAdjustment
import adjustment.ContrastAdjustment
import adjustment.SharpenAdjustment

class SuperColorFilter(context: Context) : GpuFilter(context) {
    override fun getFilterType(): GroupAiFilterType {
        return GroupAiFilterType.SUPER_COLOR
    }

    override fun initModels() {
        models.apply {
            add(AdjustableModel(AdjustableType.CONTRAST, ContrastAdjustment()))
            add(AdjustableModel(AdjustableType.BRIGHTNESS, BrightnessAdjustment()))
            add(AdjustableModel(AdjustableType.SHARPEN, SharpenAdjustment()))
        }
    }

    override fun processBitmap(context: Context, input: Bitmap): Bitmap {
        return try {
            // Holds a single count, which the worker releases after its finally block.
            val latch = CountDownLatch(1)
            // Carries the result from the worker lambda back to this thread. It stays null when
            // the native result is null or when a throwable occurs.
            val bmp = Ref.ObjectRef<Bitmap>()
            // Runs the native image effect on an ARGB_8888 copy and stores the result
            val task = Runnable {
                var bitmap = input
                try {
                    // Draws the input at the origin of a new ARGB_8888 bitmap so the native side
                    // always gets that format; for example, an RGB_565 page becomes a same-size
                    // ARGB_8888 copy.
                    if (bitmap.config != Bitmap.Config.ARGB_8888) {
                        val copy = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                        Canvas(copy).drawBitmap(bitmap, 0f, 0f, null)
                        bitmap = copy
                    }
                    DocFilter.nativeInitRenderPipeline(BitmapHelper.prepare(bitmap))
                    DocFilter.nativeImageEffectProcess()
                    val result = DocFilter.nativeGetImageProcessResult()
                    bmp.element = result
                    // A null result is still reported as an exception, if a reporter is set, and
                    // bmp.element stays null.
                    if (result == null) {
                        c_2.reporter?.report(Exception(i_2.k("C3UdZSogO28YbyEgMmkpdDBydmhTbilsDSAMcjtvcg==", "hiIESTM3")))
                    }
                } catch (t: Throwable) {
                    c_2.reporter?.report(t)
                } finally {
                    // Runs after success and failure alike, so each native init is paired with a
                    // destroy before the next posted task starts.
                    DocFilter.nativeDestroy()
                }
                // Releases the waiting caller only after teardown has finished.
                latch.countDown()
            }
            // Start the DocFilter worker thread lazily on first use
            synchronized(DocFilter) {
                // Checked under the DocFilter lock so that only one caller starts handlerThread;
                // starting a thread twice would throw IllegalThreadStateException.
                if (DocFilter.handler == null) {
                    DocFilter.handlerThread.start()
                    // The handler is bound to that thread's looper, so tasks from all callers run
                    // one at a time, in the order they were posted.
                    DocFilter.handler = Handler(DocFilter.handlerThread.looper).apply { post(task) }
                } else {
                    DocFilter.handler?.post(task)
                }
            }
            // Returns false on timeout; the worker may still be running then, and its result is
            // not used.
            val await = latch.await(60, TimeUnit.SECONDS)
            val st: String
            val e: Exception
            // When the task finishes in time, a null native result still falls back to the input.
            if (await) bmp.element ?: input
            else {
                if (c_2.reporter != null) {
                    st = "NXUmZSUgBG9bbxUgdGladDRySHQZbTVvPnQ="
                    e = Exception(i_2.k(st, "UBfVWgqE"))
                    c_2.reporter?.logException(e)
                }
                input
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (c_2.reporter != null) {
                c_2.reporter?.logException(e)
            }
            input
        }

    }

}
