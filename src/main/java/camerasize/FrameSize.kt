package camerasize

/** A width and height in pixels (a camera preview, picture or view size). */
data class FrameSize(val width: Int, val height: Int) {
    fun aspectRatio(): Float = width.toFloat() / height
}
