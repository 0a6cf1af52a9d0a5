package pdf.pdfreader.viewer.editor.free.feature.scan.helper

import android.view.View
import views.show

/**
 * Turns the auto-capture float guide to the phone's side once its layout is done (the helper
 * waits for it when the guide is not laid out yet); runs once.
 */
class FloatGuideLayoutListener(val helper: PDFAutoCaptureHelper) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        val binding = helper.binding
        binding.floatGuideLayout.show()
        val text = binding.floatGuideText
        text.translationY = (text.measuredWidth - text.measuredHeight) / 2.0f
        text.rotation = if (helper.activity.mRotation == 270) 90f else 270f
    }
}
