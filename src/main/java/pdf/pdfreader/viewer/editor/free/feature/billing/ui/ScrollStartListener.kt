package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import listener.ScrollListener

class ScrollStartListener : ScrollListener {

    private var wasScrolled = false

    override fun onScrolled(yOffset: Int) {
        if (yOffset > 0 && !wasScrolled) {
            wasScrolled = true
        }
    }
}
