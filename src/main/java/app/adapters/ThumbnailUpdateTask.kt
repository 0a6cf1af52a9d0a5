/*
 * Runnable that binds a ConfirmImageAdapter row, but only while the context's activity is active
 * and alive; otherwise it does nothing. size is split into a padding and a width,
 * computeImageBounds turns them into image dimensions for the holder, and bindImage receives those
 * dimensions with the request code and the image item.
 */
package app.adapters

import android.content.Context
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

class ThumbnailUpdateTask(
    val context: Context,
    val item: ConfirmImageAdapter,
    val size: Pair<Int, Int>,
    val callback: ConfirmImageAdapter.ImageViewHolder,
    val requestCode: Int,
    val listener: ImageItem,
) : Runnable {
    override fun run() {
        if (ContextExtensions.getActivity(context)?.isActiveAndAlive() == true) {
            val (borderPadding, borderWidth) = size
            
            item.run {
                // Compute the image bounds, then bind the image with them
                val (imageWidth, imageHeight) = computeImageBounds(borderPadding, borderWidth, callback)
                bindImage(callback, requestCode, listener, imageWidth, imageHeight)
            }
        }
    }

}
