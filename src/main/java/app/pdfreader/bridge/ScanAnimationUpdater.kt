package app.pdfreader.bridge

import android.animation.ValueAnimator
import android.graphics.Rect
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.BaseAdjustViewHolder

/**
 * Frames of the scan line's run over an adjusted page ([kind] 1, ScanLineTask): the loading mask
 * clears where the line has passed, so the page shows from the top down to the line.
 */
class ScanAnimationUpdater(val holder: BaseAdjustViewHolder, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val lineY = animation.animatedValue as Float
        val binding = holder.getBinding()
        val mask = binding.clipLoadingView
        val top = (lineY + binding.scanLine.measuredHeight).toInt().coerceIn(0, mask.height)
        mask.clipBounds = Rect(0, top, mask.width, mask.height)
    }
}
