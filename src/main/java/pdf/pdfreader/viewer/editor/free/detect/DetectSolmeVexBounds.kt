/*
 * Finds a document's four corner points in a bitmap and returns them as fractions of the prepared
 * image's width and height.
 */
package pdf.pdfreader.viewer.editor.free.detect

import android.content.Context
import android.graphics.Bitmap
import detector.EdgeDetector

/**
 * 边框检测
 * @param context 上下文
 * @param original 原图
 * @return 边框点位
 */
fun DetectSolmeVexHelper.detectSolmeVexBounds(context: Context, original: Bitmap, openZoomOut: Boolean): List<Float> {
    // The detector is created on first use and then reused.
    if (edgeDetector == null) {
        edgeDetector = EdgeDetector(context)
    }
    val mat = edgeDetector!!.prepare(original)
    val resultData = RTT.findRectPoint(mat, openZoomOut)
    val scaledData = FloatArray(8)
    // Even indexes are x values divided by width, and odd indexes are y values divided by height,
    // giving values from 0 to 1.
    scaledData[0] = resultData[0] / mat.width
    scaledData[1] = resultData[1] / mat.height
    scaledData[2] = resultData[2] / mat.width
    scaledData[3] = resultData[3] / mat.height
    scaledData[4] = resultData[4] / mat.width
    scaledData[5] = resultData[5] / mat.height
    scaledData[6] = resultData[6] / mat.width
    scaledData[7] = resultData[7] / mat.height
    // Each value outside its expected half is replaced by 0 or 1; for example, x = 600 on width
    // 1000 gives 0.6, which becomes 0.
    if (scaledData[0] < 0 || scaledData[0] > 0.5) {
        scaledData[0] = 0f
    }
    if (scaledData[1] < 0 || scaledData[1] > 0.5) {
        scaledData[1] = 0f
    }
    if (scaledData[2] < 0.5 || scaledData[2] > 1) {
        scaledData[2] = 1f
    }
    if (scaledData[3] < 0 || scaledData[3] > 0.5) {
        scaledData[3] = 0f
    }


    if (scaledData[4] < 0 || scaledData[4] > 0.5) {
        scaledData[4] = 0f
    }
    if (scaledData[5] < 0.5 || scaledData[5] > 1) {
        scaledData[5] = 1f
    }
    if (scaledData[6] < 0.5 || scaledData[6] > 1) {
        scaledData[6] = 1f
    }
    if (scaledData[7] < 0.5 || scaledData[7] > 1) {
        scaledData[7] = 1f
    }

    return scaledData.toList()
}
