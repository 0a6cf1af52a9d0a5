package motion

import android.animation.ValueAnimator
import android.view.ViewGroup
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity

/**
 * Frames of the office AI reader's bottom bar animation ([kind] 2): the footer moves by the same
 * fraction of its height as the top bar does (OfficeAIReaderActivity.TopBarSlideListener), so that at 1 it
 * has left the screen.
 */
class BottomBarUpdateListener(val activity: OfficeAIReaderActivity, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        val footer = activity.footerContainer
        val params = footer.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = -(activity.bottomBarHeight * fraction).toInt()
        footer.layoutParams = params
    }
}
