package app.ui

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity

/**
 * Clicks of several screens, chosen by [kind].
 * 22: the long picture's conversion progress close icon asks before the conversion stops
 * (showExitConfirm), as the picture preview's does (BottomBarUpdater 0).
 * The other kinds its callers pass (8, 23) do nothing yet: their jobs can't be read from them.
 */
class ShotClickListener(private val target: Any?, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            22 -> (target as Pdf2ImageBaseActivity).showExitConfirm()
        }
    }
}
