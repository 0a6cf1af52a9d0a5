package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import android.view.View

/**
 * Click handlers of several screens, selected by [kind] and run against [target]. Kind 4 is the
 * loading overlay of the merge chooser: it takes the click, so nothing under the overlay reacts
 * while the files load.
 */
class ClickActions(val target: Any, val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? = when (kind) {
        else -> Unit
    }
}
