package pdf.pdfreader.viewer.editor.free.ui.feature.debug

import android.view.View
import android.view.ViewStub
import overlay.OptionItemBinding

/** The first time the notify overlay is shown: binds the inflated stub and starts its animation. */
class ReaderDebugInflateListener(private val activity: ReaderDebugActivity) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        val binding = OptionItemBinding.bind(inflated)
        activity.overlayBinding = binding
        binding.lottieView.playAnimation()
    }
}
