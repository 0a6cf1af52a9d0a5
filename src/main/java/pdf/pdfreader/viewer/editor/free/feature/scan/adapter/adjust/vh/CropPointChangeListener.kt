package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh

import android.content.Context
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2

/** A corner dragged on a crop page: the page's crop becomes the dragged corners, a crop made by hand. */
class CropPointChangeListener(
    val image: ImageItem,
    val holder: ImageAdjustCropViewHolder,
    val context: Context
) : CropImageView2.OnCropPointChangeListener {
    override fun onCropPointChange(view: CropImageView2, points: List<Float>) {
        image.config.setCropList(points)
        image.config.isUserManualCrop = true
    }
}
