package app.model

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/**
 * One page of an open PDF in the page grids (PDF to image, page manager, OCR page choice): its
 * index, whether it is chosen and as which, and the bitmaps drawn of it, held weakly.
 */
class FileListItem {
    @JvmField var pageIndex = 0
    @JvmField var isSelected = false
    @JvmField var selectOrder = 0

    /** The page grid's name for [isSelected]. */
    var selected: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }

    /** The drawn page's "width:height", the form ConstraintLayout's dimensionRatio takes. */
    @JvmField var size: String? = null
    @JvmField var bitmapRef: WeakReference<Bitmap?>? = null
    @JvmField var altBitmapRef: WeakReference<Bitmap?>? = null
    @JvmField var thumbnailRef: WeakReference<Bitmap?>? = null

    /** The page manager's name for the large drawing of the page. */
    var previewRef: WeakReference<Bitmap?>?
        get() = bitmapRef
        set(value) {
            bitmapRef = value
        }

    val ratio: String?
        get() = size
}
