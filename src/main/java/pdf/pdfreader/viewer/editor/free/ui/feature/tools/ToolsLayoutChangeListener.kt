package pdf.pdfreader.viewer.editor.free.ui.feature.tools

import android.view.View

/** Keeps [bottomOffset] of room below the tools page's grid each time it is laid out, so its last row clears the bottom bar. */
class ToolsLayoutChangeListener(private val fragment: ToolsFragment, private val bottomOffset: Int) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (fragment.view == null) return
        if (v.paddingBottom != bottomOffset) v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomOffset)
    }
}
