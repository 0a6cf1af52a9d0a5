package pdf.pdfreader.viewer.editor.free.utils.extension

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView

/**
 * The layout listener of [applyEllipsis]: once the text is laid out on its one line, it may take
 * as many lines as fit in [maxHeight] pixels (at least one), still ending in an ellipsis.
 */
class AdTask(private val view: AppCompatTextView, private val maxHeight: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val lineHeight = view.lineHeight
        view.maxLines = if (lineHeight > 0) maxOf(1, maxHeight / lineHeight) else 1
    }
}

/** The frames of [animateTranslationY]: the view moves from [from] to [to] as the animator runs 0..1. */
class ActivityAdTask(private val view: View, private val from: Float, private val to: Float) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.translationY = from + (to - from) * (animation.animatedValue as Float)
    }
}
