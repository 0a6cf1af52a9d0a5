package pdf.pdfreader.viewer.editor.free.ui.widget.behavior

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Slides a bottom view (the home screen's bottom bar and premium entry) out of sight while the
 * content scrolls down and back while it scrolls up; the home screen also slides it up itself when
 * its header comes back (ReaderHomeAppBarOffsetListener).
 */
class HideBottomViewOnScrollBehavior<V : View> @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
) : CoordinatorLayout.Behavior<V>(context, attrs) {

    /** The slide running now; cleared when it ends. */
    @JvmField
    var currentAnimator: Animator? = null

    private var hiddenOffset = 0
    private var scrolledUp = true

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        val margin = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        hiddenOffset = child.measuredHeight + margin
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int,
    ): Boolean = axes == ViewCompat.SCROLL_AXIS_VERTICAL

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray,
    ) {
        if (dyConsumed > 0) {
            slideDown(child)
        } else if (dyConsumed < 0) {
            slideUp(child)
        }
    }

    fun slideUp(child: V) {
        if (scrolledUp) return
        scrolledUp = true
        animateTo(child, 0f)
    }

    fun slideDown(child: V) {
        if (!scrolledUp) return
        scrolledUp = false
        animateTo(child, hiddenOffset.toFloat())
    }

    private fun animateTo(child: V, translationY: Float) {
        currentAnimator?.cancel()
        child.clearAnimation()
        val animator = ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, translationY)
        animator.duration = if (translationY == 0f) ENTER_DURATION else EXIT_DURATION
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
            }
        })
        currentAnimator = animator
        animator.start()
    }

    private companion object {
        const val ENTER_DURATION = 225L
        const val EXIT_DURATION = 175L
    }
}
