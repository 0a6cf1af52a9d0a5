package app.camera

import android.hardware.Camera
import camerasize.FrameSize
import kotlin.math.abs

/** Orders sizes by how far their width / height lies from a ratio, nearest first. */
class RatioComparator(val distance: (FrameSize?) -> Float) : Comparator<FrameSize?> {
    override fun compare(a: FrameSize?, b: FrameSize?): Int = distance(a).compareTo(distance(b))
}

/** The same order for the camera's own sizes. */
class CameraRatioComparator(val distance: (Camera.Size?) -> Float) : Comparator<Camera.Size?> {
    override fun compare(a: Camera.Size?, b: Camera.Size?): Int = distance(a).compareTo(distance(b))
}

/** The distance of a frame size's width / height from [ratio] (no size lies farthest). */
fun ratioSettings(ratio: Float): (FrameSize?) -> Float =
    { size -> if (size == null) Float.MAX_VALUE else abs(size.aspectRatio() - ratio) }

/** The distance of a camera size's width / height from [ratio]. */
fun ratioSettings2(ratio: Float): (Camera.Size?) -> Float =
    { size -> if (size == null) Float.MAX_VALUE else abs(size.width.toFloat() / size.height - ratio) }
