package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.view.View
import app.view.ViewUtils

/**
 * Slides the debug page's download panel up from below once it has been laid out (it was shown
 * before its first measure): the same slide its caller runs at once when the panel is already
 * laid out. It removes itself after the first layout.
 */
class SlideInLayoutListener : View.OnLayoutChangeListener {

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
        view.translationY = view.measuredHeight.toFloat()
        ViewUtils.prepareForSlide(view)
        view.animate().translationY(0.0f).setDuration(200L).setListener(null).start()
    }
}
