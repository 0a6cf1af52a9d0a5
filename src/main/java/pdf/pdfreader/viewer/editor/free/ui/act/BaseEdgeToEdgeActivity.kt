/*
 * Makes subclasses draw edge to edge. onCreate adds window flags, then pads the view from
 * createContentView, if there is one, by the side and bottom insets and never by the top. The
 * navigation bar color is pinned to 0.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.os.Bundle
import androidx.core.view.ViewCompat
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.addSystemUiFlags

abstract class BaseEdgeToEdgeActivity : ToolsBaseActivity() {
    final override fun getNavigationBarColor(): Int = 0

    /** The content is padded for the side bars and the top only, not for the bottom bar. */
    var ignoreBottomInset = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.addSystemUiFlags(1280)

        val view = createContentView()
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val activity = this
                val p = insets.getInsets(7)
                // The flag is read on each inset dispatch. A bottom inset of 48 gives a bottom
                // padding of 48, or 0 once the flag is set.
                val bottom = if (activity.ignoreBottomInset) 0 else p.bottom
                v.setPadding(p.left, 0, p.right, bottom)
                insets
            }
        }
    }
}
