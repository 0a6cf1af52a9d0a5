package pdf.pdfreader.viewer.editor.free.ui.feature.tools

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Layer
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.R

/**
 * Turns the scanner entry round like a card (the animation runs its width from 1 to -1 and back):
 * while it is turned the mirrored scanner icon shows (mirrored once more by the turn, it reads right)
 * and the ad mark hides; turned back, the tools icon and the mark return.
 */
class ScanFlipUpdateListener(
    private val scanLayer: Layer,
    private val flipped: Ref.BooleanRef,
    private val imageView: AppCompatImageView,
    private val bitmapFlipped: Bitmap,
    private val adMark: ImageView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        scanLayer.scaleX = value
        val turned = value < 0f
        if (turned != flipped.element) {
            flipped.element = turned
            if (turned) imageView.setImageBitmap(bitmapFlipped) else imageView.setImageResource(R.drawable.ic_tools_scan)
            adMark.visibility = if (turned) View.INVISIBLE else View.VISIBLE
        }
    }
}
