package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import android.view.View

class LayoutChangeListener : View.OnLayoutChangeListener {
    var lastHeight = 0

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (v == null) return
        if (lastHeight != v.measuredHeight) {
            lastHeight = v.measuredHeight
            // Horizontal padding that leaves a centered area 52/66 as wide as the view is tall
            val padding = (v.measuredWidth / 2 - lastHeight / 66f * 52 / 2).toInt()
            v.setPadding(padding, 0, padding, 0)
        }
    }
}
