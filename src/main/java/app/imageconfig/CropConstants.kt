package app.imageconfig

/** Crop points as fractions of the image: left-top, right-top, right-bottom, left-bottom (x, y each). */
object CropConstants {
    @JvmField
    val DEFAULT_CROP_LIST: List<Float> = listOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
}
