/*
 * A two-argument function whose behaviour depends on kind; only kind 0 compares values, ordering
 * Camera.Size objects by area.
 */
package app.camera

import android.hardware.Camera
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderSelectImagePreviewActivity

class SizeComparator2(val kind: Int) : (Any?, Any?) -> Any {
    override fun invoke(first: Any?, second: Any?): Any {
        when (kind) {
            0 -> {
                val a = first as Camera.Size
                val b = second as Camera.Size
                // Returns the second size's area minus the first's, so larger sizes sort first;
                // for example, 1920 × 1080 against 1280 × 720 gives 921600 − 2073600 < 0.
                return b.width * b.height - a.width * a.height
            }
            else -> {
                // 其他类型仅做类型转换，不参与比较
                val item = first as ImageItem
                val index = second as Int
                val itemIdExtra = ReaderSelectImagePreviewActivity.EXTRA_ITEM_ID
                return Unit
            }
        }
    }
}
