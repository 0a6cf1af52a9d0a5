/*
 * Runs one of two debug actions on click, with the payload's type set by mode. Mode 0 casts the
 * payload to a Context and shows a SortOptionHolder with a fresh RecycleBinSortOrder. Any other
 * mode casts it to DebugPageAndDialogFragment and shows a test panel in the host
 * ReaderDebugActivity's flContainer. Passing the wrong payload type for the mode throws
 * ClassCastException.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.dialog.SortOptionHolder
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinSortOrder
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity

internal class DebugPanelLambda(
    private val payload: Any,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> SortOptionHolder(
                payload as Context,
                RecycleBinSortOrder()
            ).show()

            else -> {
                // The safe cast yields null when the fragment is detached or hosted by another
                // activity, and then the click does nothing.
                val panel: ReaderDebugActivity? =
                    (payload as DebugPageAndDialogFragment).activity as? ReaderDebugActivity
                if (panel != null) {
                    panel.binding.flContainer.setVisibility(View.VISIBLE)
                    // Clearing first keeps a single panel: a second tap removes the old panel
                    // before adding the new one, so the child count stays at 1.
                    panel.binding.flContainer.removeAllViews()
                    val view =
                        LayoutInflater.from(panel).inflate(R.layout.panel_test, panel.binding.flContainer, false)
                    view.visibility = View.VISIBLE
                    view.findViewById<View>(R.id.iv_previous).setOnClickListener {
                        // Closes the panel (copied from app.ui.ClickHandler4 kind 21, which stays out of
                        // the build; its log container is the panel's flContainer).
                        panel.binding.flContainer.removeAllViews()
                        panel.binding.flContainer.visibility = View.GONE
                    }
                    view.visibility = View.VISIBLE
                    panel.binding.flContainer.addView(view)
                }
            }
        }
    }
}
