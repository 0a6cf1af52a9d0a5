package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.graphics.Bitmap

/** A bitmap that is there and not recycled yet, so that what it was made from may go. */
fun Bitmap?.isReleasable(): Boolean = this != null && !isRecycled
