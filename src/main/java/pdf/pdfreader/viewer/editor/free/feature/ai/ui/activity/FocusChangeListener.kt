package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.graphics.Bitmap
import android.widget.ImageView
import thumbnail.LoadListener

/**
 * Hands a rendered page thumbnail to the page strip on the reader's handler thread: the bitmap
 * goes into [imageView] (when the request had one) and [listener] hears that [position] is loaded.
 * [kind] 0 is the AI office reader's strip, 1 the office reader's.
 */
class FocusChangeListener(
    private val imageView: ImageView?,
    private val position: Int,
    private val bitmap: Bitmap,
    private val listener: LoadListener,
    private val isRefresh: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        imageView?.setImageBitmap(bitmap)
        listener.onLoaded(position, isRefresh)
    }
}
