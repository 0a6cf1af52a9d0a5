/*
 * Finds the four corners of a document in an image and returns them as eight coordinates, each a
 * fraction from 0 to 1 of the image size. A file path is loaded as a bitmap through Glide, then
 * passed to a native MNN session that returns an edge bitmap, and RTT.findRectPoint reads the
 * corners from that bitmap. The session is created on first use and kept until release frees its
 * native handle.
 */
package solmevex

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dj.lib.rtt.RTT
import com.google.android.play.core.assetpacks.c_2
import com.lib.detect.edge.MNNDetectEdgeNativeHelper
import pdf.pdfreader.viewer.editor.free.cvlib.detectdocedgelib.mnn.MnnEdgeSession
import com.bumptech.glide.signature.ObjectKey
import java.io.File

class SolmeVexDetector(context: Context) {

    var session: MnnEdgeSession? = null
    companion object {
        // Normalized corners of the whole image, returned when no edges can be detected
        val defaultCorners =
            arrayListOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

        /**
         * get() blocks until Glide delivers the bitmap, so this must not run on the main thread;
         * keying the cache on lastModify makes an edited file load again.
         */
        fun loadBitmap(context: Context, path: String, lastModify: Long): Bitmap {
            return Glide.with(context).asBitmap().load(path)
                .signature(ObjectKey(lastModify))
                .apply(RequestOptions().override(720, 720))
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
        }
    }

    /**
     * Errors from the native release are reported, not rethrown; once session is null, the next
     * detectEdges builds a new one.
     */
    fun release() {
        try {
            session?.let { MNNDetectEdgeNativeHelper.releaseSession(it.sessionHandle) }
            session = null
        }catch (e: Throwable){
            c_2.reporter?.reportError(e)
        }
    }

    fun detectEdges(context: Context, bitmap: Bitmap): List<Float> {
        if (bitmap.isRecycled) return defaultCorners
        if (session == null) {
            session = MnnEdgeSession(context)
        }
        // If the bitmap has been recycled or the native call gives null, the whole-image corners
        // are returned.
        val resultBitmap = session?.takeIf { !bitmap.isRecycled }
            ?.let { MNNDetectEdgeNativeHelper.processImageWithMNN(it.sessionHandle, bitmap) }
            ?: return defaultCorners

        val rectPoints = RTT.findRectPoint(resultBitmap)
        val data = Array(8) { 0f }
        // Even indices are x coordinates, odd indices are y coordinates
        data[0] = rectPoints[0] / resultBitmap.width
        data[1] = rectPoints[1] / resultBitmap.height
        data[2] = rectPoints[2] / resultBitmap.width
        data[3] = rectPoints[3] / resultBitmap.height
        data[4] = rectPoints[4] / resultBitmap.width
        data[5] = rectPoints[5] / resultBitmap.height
        data[6] = rectPoints[6] / resultBitmap.width
        data[7] = rectPoints[7] / resultBitmap.height
        // Clamps each value to 0..1; for example, a corner at x = 730 on a 720-wide edge bitmap
        // gives about 1.014, stored as 1.
        data.forEachIndexed { index, value ->
            if (value < 0f) {
                data[index] = 0f
            }
            if (value > 1f) {
                data[index] = 1f
            }
        }
        return data.toList()
    }

    /**
     * Returns the whole-image corners for a null or empty path, a missing file, or any error while
     * loading or detecting.
     */
    fun detectEdgesFromPath(context: Context, path: String?): List<Float> {
        return try {
            if (path.isNullOrEmpty()) return defaultCorners
            val file = File(path)
            if (!file.exists()) return defaultCorners
            val bitmap = loadBitmap(context, path, file.lastModified())
            detectEdges(context, bitmap)
        } catch (e: Throwable) {
            e.printStackTrace()
            c_2.reporter?.reportError(e)
            defaultCorners
        }
    }
}
