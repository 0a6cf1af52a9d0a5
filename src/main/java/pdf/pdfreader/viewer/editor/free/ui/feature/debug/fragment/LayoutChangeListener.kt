package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.view.View
import anim.AnimationEndListener
import app.view.ViewUtils

/**
 * Slides the debug page's download panel down out of view once it has been laid out (it was
 * closed before its first measure), then hides it: the same slide its caller (DebugPageClickLambda
 * mode 0) runs at once when the panel is already laid out. It removes itself after the first
 * layout.
 */
class LayoutChangeListener : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        ViewUtils.prepareForSlide(view)
        view.translationY = 0f
        view.animate()
            .translationY(view.measuredHeight.toFloat())
            .setDuration(200L)
            .setListener(AnimationEndListener(view, 5))
            .start()
    }
}
