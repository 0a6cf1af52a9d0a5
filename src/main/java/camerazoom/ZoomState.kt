package camerazoom

import android.hardware.Camera
import kotlin.math.abs

/**
 * The camera's zoom: [zoomLevel] is the zoom asked for beyond none (0 is none, 1 doubles), and
 * [applyZoom] sets the camera to the nearest zoom step it supports.
 */
class ZoomState {
    var zoomLevel = 0f

    fun applyZoom(camera: Camera, level: Float) {
        zoomLevel = level
        try {
            val params = camera.parameters
            if (!params.isZoomSupported) return
            val ratios = params.zoomRatios ?: return
            val wanted = (1f + level.coerceAtLeast(0f)) * 100f
            var best = 0
            for (i in ratios.indices) {
                if (abs(ratios[i] - wanted) < abs(ratios[best] - wanted)) best = i
            }
            if (params.zoom != best) {
                params.zoom = best.coerceAtMost(params.maxZoom)
                camera.parameters = params
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }
}
