package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

import android.view.View
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2

/** Once the crop view has been laid out, its zoom goes back to the whole page (once). */
class CropLayoutListener(val cropView: CropImageView2) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        cropView.removeOnLayoutChangeListener(this)
        cropView.resetScaleAndCenter()
    }
}
