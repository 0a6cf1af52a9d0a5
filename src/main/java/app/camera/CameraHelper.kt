/*
 * Chooses a preview size and a display rotation for the android.hardware.Camera API.
 * chooseBestSize keeps preview sizes that fall near the target's swapped width and height, orders
 * them by aspect ratio, and prefers one whose ratio matches a supported picture size of at least
 * 1920 × 1080 pixels. If no preview size passes the bounds, it takes the first of all preview
 * sizes after a ratio sort, and then defaultSize. computeDisplayOrientation combines the screen
 * rotation with the camera's mounting angle, and getDisplayOrientation calls it with the
 * activity's current configuration.
 */
package app.camera

import android.app.Activity
import android.content.res.Configuration
import android.hardware.Camera
import android.view.Surface
import camerasize.FrameSize
import kotlin.collections.i_2
import kotlin.math.abs

/**
 * 相机帮助类
 */
class CameraHelper {
    companion object {
        val defaultSize = FrameSize(1920, 1080)

        /**
         *
         * 配置拍照size
         */
        fun chooseBestSize(camera: Camera, target: FrameSize): FrameSize {
            val params = camera.getParameters()
            val prevs: MutableList<Camera.Size> = params.supportedPreviewSizes
            val shots: MutableList<Camera.Size> = params.supportedPictureSizes

            // 方案A：预览支持的 size 内找横竖对调
            val candidates: MutableList<FrameSize?> = ArrayList()
            // The bounds compare preview width with target height and preview height with target
            // width. For example, a 1080 × 1920 target allows widths 1152..2880 and heights
            // 648..1620, so a 1920 × 1080 preview passes.
            val minW: Int = (target.height.toDouble() * 0.6).toInt()
            val minH: Int = (target.width * 0.6).toInt()
            // Upper bounds never drop below 1280, so a 480 × 640 target (1.5 × 640 = 960) still
            // accepts a 1280-wide preview.
            val maxW: Int = (target.height.toDouble() * 1.5).toInt().coerceAtLeast(1280)
            val maxH: Int = (target.width * 1.5).toInt().coerceAtLeast(1280)

            for (prev in prevs) {
                if (prev.width in minW..maxW && prev.height in minH..maxH) {
                    candidates.add(FrameSize(prev.width, prev.height))
                }
            }
            val bigger_screen = 1.0f / target.aspectRatio()
            candidates.sortWith(RatioComparator(ratioSettings(bigger_screen)))

            var shotSizes: MutableList<FrameSize?> = ArrayList()
            for (size in shots) {
                // Only picture sizes of at least 2073600 pixels (1920 × 1080) are used when
                // matching ratios.
                if (size.height * size.width >= 2073600) {
                    shotSizes.add(FrameSize(size.width, size.height))
                }
            }
            shotSizes.sortWith(PictureSizeComparator(AdTimestamps()))

            if (candidates.isNotEmpty()) {
                for (candidate in candidates!!) {
                    val ratio = candidate!!.aspectRatio()
                    for (s in shotSizes!!) {
                        // The first candidate, in sorted order, whose ratio is within 0.01 of a
                        // large picture size wins, so preview and capture share a shape; with no
                        // match, the first candidate is used.
                        if (abs(ratio - s!!.aspectRatio()) < 0.01) {
                            return candidate
                        }
                    }
                }

                return candidates.first()!!
            }

            // 方案B 兜底：按宽高比对所有预览尺寸排序
            prevs.sortWith(CameraRatioComparator(ratioSettings2(bigger_screen)))
            // This runs only when no preview size passed the bounds, and it takes the first entry
            // after the ratio sort just above.
            if (prevs.isNotEmpty()) {
                val fallback = prevs.first()!!
                return FrameSize(fallback.width, fallback.height)
            }

            // 最终兜底默认值
            return defaultSize
        }

        fun computeDisplayOrientation(activity: Activity, cameraId: Int, configuration: Configuration): Int {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, info)

            val displayRotation = activity.windowManager.defaultDisplay.rotation
            var degrees = when (displayRotation) {
                Surface.ROTATION_90  -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else                 -> 0   // ROTATION_0
            }

            // In a landscape configuration, every rotation except ROTATION_270 counts as 90
            // degrees, which overrides the mapping above.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                i_2.k("G2EAZSphDXQdbA==", "KDSJQRaF")
                degrees = if (
                    displayRotation == Surface.ROTATION_0
                    || displayRotation == Surface.ROTATION_90
                    || displayRotation == Surface.ROTATION_180
                ) 90
                else
                    270
            }

            // For a front camera, sensor 270 with degrees 90 gives (360 − 0) % 360 = 0, and the
            // outer modulo turns 360 into 0. For a back camera, sensor 90 with degrees 270 gives
            // (90 − 270 + 360) % 360 = 180.
            return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                (360 - (info.orientation + degrees) % 360) % 360

            } else {  // back-facing
                (info.orientation - degrees + 360) % 360
            }
        }

        fun getDisplayOrientation(activity: Activity, cameraId: Int): Int {
            return computeDisplayOrientation(activity, cameraId, activity.resources.configuration)
        }
    }
}
