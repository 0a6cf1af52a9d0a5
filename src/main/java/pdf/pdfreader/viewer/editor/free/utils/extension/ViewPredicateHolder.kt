/*
 * Wraps a View predicate in a ThrottledPredicateListener whose lastClickTime starts at zero.
 */
package pdf.pdfreader.viewer.editor.free.utils.extension

import android.view.View
import clicks.ThrottledPredicateListener

class ViewPredicateHolder(
    @JvmField val predicate: (View) -> Boolean
) : ThrottledPredicateListener() {
    init {
        lastClickTime = 0L
    }
}
