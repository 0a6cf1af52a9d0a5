package camerautil

import android.hardware.Camera
import camerasize.FrameSize

/**
 * Orders frame sizes by area: kind 0 smallest first (the smallest picture that is still large
 * enough), any other kind largest first.
 */
class FrameSizeComparator(val area: FrameSizeOrder, val kind: Int) : Comparator<FrameSize> {
    override fun compare(a: FrameSize, b: FrameSize): Int =
        if (kind == 0) area(a).compareTo(area(b)) else area(b).compareTo(area(a))
}

/** The area of a frame size (kind 0, the only kind made). */
class FrameSizeOrder(val kind: Int) : (FrameSize) -> Int {
    override fun invoke(size: FrameSize): Int = size.width * size.height
}

/** The area of one of the camera's picture sizes (kind 0, the only kind made). */
class PictureSizeOrder(val kind: Int) : (Camera.Size) -> Int {
    override fun invoke(size: Camera.Size): Int = size.width * size.height
}
