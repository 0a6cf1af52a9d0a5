package app.camera

import camerasize.FrameSize

/** The area of a frame size, by which CameraHelper orders picture sizes. */
class AdTimestamps : (FrameSize?) -> Int {
    override fun invoke(size: FrameSize?): Int = if (size == null) 0 else size.width * size.height
}
