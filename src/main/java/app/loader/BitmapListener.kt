package app.loader

import android.graphics.Bitmap
import app.model.FileListItem

/** Hears that a page bitmap was drawn (or taken from the item's cache: fromCache). */
fun interface BitmapListener {
    fun onBitmapLoaded(item: FileListItem, bitmap: Bitmap?, fromCache: Boolean)
}
