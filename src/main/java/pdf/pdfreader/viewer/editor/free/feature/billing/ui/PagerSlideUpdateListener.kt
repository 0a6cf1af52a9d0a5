/*
 * Turns an integer ValueAnimator into ViewPager2 fake-drag steps by dragging the pager by the
 * change since the previous frame, which is held in an IntRef shared with the caller.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class PagerSlideUpdateListener(
    private val lastPosition: Ref.IntRef,
    private val viewPager: ViewPager2,
    private val reverse: Boolean
) : ValueAnimator.AnimatorUpdateListener {


    override fun onAnimationUpdate(animation: ValueAnimator) {
        val currentPosition = animation.animatedValue as Int
        val offset = (currentPosition - lastPosition.element).toFloat()
        // The offset is negated unless reverse is set, so a value rising from 0 to 300 drags by
        // -300 in total.
        viewPager.fakeDragBy(if (reverse) offset else -offset)
        lastPosition.element = currentPosition
    }
}
