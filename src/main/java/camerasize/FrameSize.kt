package camerasize

/** A width and height in pixels (a camera preview, picture or view size); the auto-capture helper reuses one for the view size of each frame. */
data class FrameSize(var width: Int, var height: Int) {
    fun aspectRatio(): Float = width.toFloat() / height
}
