/*
 * Gets an origin bitmap for the image, using the crop view's bitmap or building one, and stops if
 * none is available; it then fills a missing working auto-crop list from the original config and
 * clears the cached preview and bitmap reference.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh

import android.content.Context
import app.imageconfig.ImageItem

internal suspend fun ImageAdjustCropViewHolder.applyCropDefaults(context: Context, image: ImageItem) {
    var originBitmap = binding.cropView.bitmap
    if (originBitmap == null) {
        originBitmap = makeOriginBitmap(context, image, image.config, true)
    }
    originBitmap ?: return
    if (image.config.autoCropList == null) {
        val autoCropList = image.originConfig.autoCropList
        if (autoCropList != null) {
            image.config.autoCropList = autoCropList
            image.config.isGetAutoCropArea = true
        }
    }

    image.previewBitmap = null
    image.bitmapRef = null
}
