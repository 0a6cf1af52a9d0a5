/*
 * Positions the edit view's marker over a view once that view has a measured width.
 */
package app.async

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PdfEditTestPlanYView

// Centres the edit view's target horizontally over the laid-out view, then stops listening.
class CenteredViewLayoutListener(
    val editView: PdfEditTestPlanYView,
    val anchorView: View
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val anchorWidth = v.measuredWidth
        val targetView = editView.markEditView

        if (anchorWidth > 0 && targetView != null) {
            targetView.visibility = View.VISIBLE

            val anchorX = v.x
            val targetWidth = targetView.measuredWidth
            // With the anchor at x 100, anchor width 300 and target width 100, x is 100 + 200 / 2
            // = 200, truncated to a whole pixel.
            targetView.x = (anchorX + (anchorWidth - targetWidth) / 2f).toInt().toFloat()

            anchorView.removeOnLayoutChangeListener(this)
        }
    }
}
