package pdf.pdfreader.viewer.editor.free.ui.feature.debug

import android.view.View
import app.binding.ScanViewBinding

/**
 * The debug scan view's attach listener: once the view leaves the window (the container is
 * cleared or hidden) its animation and the title's sweep stop, so neither keeps running unseen.
 */
class DebugAttachListener(private val binding: ScanViewBinding) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        binding.animationView.cancelAnimation()
        binding.sweepTextView.stopSweep()
    }
}
