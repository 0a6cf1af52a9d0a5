/*
 * When the guide stub inflates, binds its view and stores a GuideOverlay over it as the activity's
 * mainController.
 */
package pdf.pdfreader.viewer.editor.free.office

import android.view.View
import android.view.ViewStub
import app.binding.GuideOverlayBinding
import app.ui.animation.GuideOverlay

class ReaderStubInflateListener(val activity: OfficeReaderActivity) :
    ViewStub.OnInflateListener {
    override fun onInflate(p0: ViewStub?, p1: View) {
        val bind = GuideOverlayBinding.bind(p1)
        activity.mainController = GuideOverlay(bind)
    }
}
