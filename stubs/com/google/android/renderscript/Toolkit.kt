// Stand-in for the RenderScript intrinsics replacement toolkit (no registry serves it): the one
// conversion the camera's auto capture calls, an NV21 preview frame to an ARGB bitmap of the
// size asked for, written in plain Kotlin.
package com.google.android.renderscript

import android.graphics.Bitmap

enum class YuvFormat { NV21 }

object Toolkit {

    /** Converts a [width] x [height] NV21 frame to RGB (BT.601) and scales it to [outWidth] x [outHeight]. */
    @JvmStatic
    fun a(yuv: ByteArray, width: Int, height: Int, outWidth: Int, outHeight: Int, format: YuvFormat): Bitmap {
        val pixels = IntArray(width * height)
        val frameSize = width * height
        for (row in 0 until height) {
            val uvRow = frameSize + (row shr 1) * width
            for (col in 0 until width) {
                val y = ((yuv[row * width + col].toInt() and 0xFF) - 16).coerceAtLeast(0)
                val uvIndex = uvRow + (col and 1.inv())
                val v = (yuv[uvIndex].toInt() and 0xFF) - 128
                val u = (yuv[uvIndex + 1].toInt() and 0xFF) - 128
                val r = ((1192 * y + 1634 * v) shr 10).coerceIn(0, 255)
                val g = ((1192 * y - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
                val b = ((1192 * y + 2066 * u) shr 10).coerceIn(0, 255)
                pixels[row * width + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        val frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        if (outWidth <= 0 || outHeight <= 0 || (outWidth == width && outHeight == height)) return frame
        val scaled = Bitmap.createScaledBitmap(frame, outWidth, outHeight, true)
        if (scaled !== frame) frame.recycle()
        return scaled
    }
}
