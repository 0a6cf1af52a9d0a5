package thumbnail

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/** A page of the page manager with its thumbnail and preview bitmaps, held weakly so they can be recycled. */
class PageThumbItem(@JvmField val position: Int) {
    @JvmField
    var thumbRef: WeakReference<Bitmap>? = null

    @JvmField
    var previewRef: WeakReference<Bitmap>? = null
}
