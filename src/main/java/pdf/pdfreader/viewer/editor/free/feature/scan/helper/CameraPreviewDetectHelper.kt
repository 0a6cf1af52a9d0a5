package pdf.pdfreader.viewer.editor.free.feature.scan.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import camerasize.FrameSize
import com.dj.lib.rtt.RTT
import com.google.android.renderscript.Toolkit
import com.google.android.renderscript.YuvFormat
import com.lib.detect.edge.MNNDetectEdgeNativeHelper
import solmevex.SolmeVexDetector
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException
import pdf.pdfreader.viewer.editor.free.cvlib.DocFilter
import pdf.pdfreader.viewer.editor.free.cvlib.detectdocedgelib.mnn.MnnEdgeSession
import kotlin.math.abs
import kotlin.collections.i_2

class CameraPreviewDetectHelper(
    private val context: Context,
    private val callback: DetectCallback
) {
    val edgeDetector = SolmeVexDetector(context)

    val stabilityChecker: ActivityContext = ActivityContext(context)

    private var lastPoints: List<Float> = emptyList()
    var lastCaptureTime: Long = 0L
    private var lastUnstableTime: Long = 0L
    private var firstPreviewTime: Long = 0L
    var similarityEnabled: Boolean = false
    var captureLocked: Boolean = false

    var lastBitmap: Bitmap? = null
    private var lastSimilar: Boolean = false

    private var state: Int = 1


    companion object {
        private val TAG = i_2.k("", "")
    }

    suspend fun handlePreviewData(
        nv21: ByteArray,
        yuv420Size: FrameSize,
        rgbaSize: FrameSize,
    ) {
        val now = System.currentTimeMillis()
        if (firstPreviewTime == 0L) firstPreviewTime = now
        if (now - lastCaptureTime <= 2500) return

        setStateAndNotify(1)
        val startTime = System.currentTimeMillis()

        val bitmap = Toolkit.a(
            nv21,
            yuv420Size.width,
            yuv420Size.height,
            rgbaSize.width,
            rgbaSize.height,
            YuvFormat.NV21
        )

        val corners = detectCorners(bitmap)

        callback.onEdgeDetected(corners)

        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed < 250) delay(250 - elapsed)

        if (!isEdgeStable(corners)) {
            lastUnstableTime = System.currentTimeMillis()
            return
        }

        callback.onDetectResult(corners, elapsed)

        if (lastPoints.size == corners.size) {
            val diff = corners.indices.sumOf { abs(corners[it] - lastPoints[it]).toDouble() }
            if (diff > 0.1) lastUnstableTime = System.currentTimeMillis()
        } else {
            lastUnstableTime = System.currentTimeMillis()
        }

        if (!captureLocked && lastSimilar) {
            if (similarityEnabled && lastBitmap != null) {
                val similar = try {
                    DocFilter.nativeBitmapSimilar(lastBitmap!!, bitmap)
                } catch (e: Throwable) {
                    0.0
                }
                lastSimilar = callback.isSimilar(similar)
                if (lastSimilar) {
                    lastBitmap?.recycle()
                    lastBitmap = bitmap
                    return
                }
            }
        }

        if (callback.canCapture() && (System.currentTimeMillis() - firstPreviewTime) > 3000) {
            judgeCapture(corners, bitmap)
        } else {
            Log.e(TAG, " no auto capture or first preview time in 3s")
        }

        lastPoints = corners
    }

    private fun detectCorners(bitmap: Bitmap): List<Float> {
        return try {
            if (edgeDetector.session == null) {
                edgeDetector.session = MnnEdgeSession(context)
            }

            val mnnSession = edgeDetector.session!!
            val output = if (bitmap.isRecycled) null else MNNDetectEdgeNativeHelper.processImageWithMNN(mnnSession.sessionHandle, bitmap)
            if (output == null) return SolmeVexDetector.defaultCorners
            val points = RTT.findRectPoint(output)

            val rectPointsBuffer = FloatArray(8)
            rectPointsBuffer[0] = points[0] / output.width
            rectPointsBuffer[1] = points[1] / output.height
            rectPointsBuffer[2] = points[2] / output.width
            rectPointsBuffer[3] = points[3] / output.height
            rectPointsBuffer[4] = points[4] / output.width
            rectPointsBuffer[5] = points[5] / output.height
            rectPointsBuffer[6] = points[6] / output.width
            rectPointsBuffer[7] = points[7] / output.height

            val tl = PointF(rectPointsBuffer[0], rectPointsBuffer[1])
            val tr = PointF(rectPointsBuffer[2], rectPointsBuffer[3])
            val bl = PointF(rectPointsBuffer[4], rectPointsBuffer[5])
            val br = PointF(rectPointsBuffer[6], rectPointsBuffer[7])
            // Shoelace area of the quad tl -> tr -> br -> bl
            val area: Float =
                0.5f * abs(
                    tl.x * tr.y + tr.x * br.y + br.x * bl.y
                            + bl.x * tl.y
                            - tr.x * tl.y
                            - br.x * tr.y
                            - bl.x * br.y
                            - tl.x * bl.y,
                )
            val tooSmall = area < 0.05f
            if (tooSmall) {
                return SolmeVexDetector.defaultCorners
            }

            for (i in rectPointsBuffer.indices) {
                if (rectPointsBuffer[i] < 0) rectPointsBuffer[i] = 0f
                else if (rectPointsBuffer[i] > 1) rectPointsBuffer[i] = 1f
            }

            output.recycle()
            rectPointsBuffer.toList()
        } catch (e: Throwable) {
            SolmeVexDetector.defaultCorners
        }
    }

    private fun isEdgeStable(corners: List<Float>): Boolean {
        return corners[2] - corners[0] >= 0.2f &&
                corners[6] - corners[4] >= 0.2f &&
                corners[5] - corners[1] >= 0.2f &&
                corners[7] - corners[3] >= 0.2f
    }

    private suspend fun judgeCapture(corners: List<Float>, bitmap: Bitmap?) {
        if (!stabilityChecker.isStable()) {
            i_2.k("", "")
            return
        }

        if (abs(System.currentTimeMillis() - lastCaptureTime) < 600) {
            i_2.k("", "")
            return
        }

        if (abs(System.currentTimeMillis() - lastUnstableTime) < 600) {
            i_2.k("", "")
            return
        }

        setState(2)
        callback.onStateChanged(state)

        for (i in 0 until 5) {
            delay(200)
            if (!callback.canCapture()) {
                i_2.k("", "")
                return
            }
            if (!stabilityChecker.isStable()) {
                i_2.k("", "")
                setState(1)
                callback.onStateChanged(state)
                return
            }
            if (state == 0) {
                i_2.k("", "")
                return
            }
        }

        i_2.k("", "")
        try {
            lastPoints = corners

            if (!captureLocked && similarityEnabled) {
                var similar = false
                val previous = lastBitmap
                if (previous != null) {
                    var similarity = 0.0
                    if (bitmap != null) {
                        try {
                            similarity = DocFilter.nativeBitmapSimilar(previous, bitmap)
                        } catch (_: Throwable) {
                        }
                    }
                    similar = callback.isSimilar(similarity)
                }
                lastSimilar = similar
                if (similar) return
            }

            setState(3)
            callback.onStateChanged(state)

            val saved = callback.saveCapture(corners)
            lastCaptureTime = System.currentTimeMillis()

            if (saved) {
                lastBitmap?.recycle()
                lastBitmap = bitmap
            }

        } catch (e: Throwable) {
            Log.e(TAG, "save capture error", e)
            lastCaptureTime = System.currentTimeMillis()
            setState(1)
            callback.onStateChanged(state)
            if (e is CancellationException) throw e
        }
    }

    private fun setState(newState: Int) {
        if (state != newState) {
            when (state) {
                0 -> i_2.k("", "")
                1 -> i_2.k("", "")
                2 -> i_2.k("", "")
                else -> i_2.k("", "")
            }
        }
        state = newState
    }


    fun setStateAndNotify(newState: Int) {
        setState(newState)
        if (state == 3) {
            lastCaptureTime = System.currentTimeMillis()
        }
        callback.onStateChanged(state)
    }

}
