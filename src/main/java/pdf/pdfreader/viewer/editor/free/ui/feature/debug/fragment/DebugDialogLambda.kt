/*
 * Acts as a function object for a debug click, and both branches return Unit. Mode 0 launches
 * showPageProgress on the fragment's lifecycle scope. Any other mode casts the held object to a
 * Context and opens the FAQ dialog.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context

import androidx.lifecycle.lifecycleScope
import app.ui.dialog.FaqDialog
import kotlinx.coroutines.launch

class DebugDialogLambda(
    fragment: Any,
    mode: Int,
) : (Any?) -> Any {
    val fragment: Any = fragment
    val mode: Int = mode

    override fun invoke(view: Any?): Any {
        return when (this.mode) {
            0 -> {
                val f = this.fragment as DebugPageAndDialogFragment
                // A detached fragment has no context, so the click is dropped and nothing is
                // launched.
                val ctx = f.context
                if (ctx != null) {
                    // Handle debug click
                    f.lifecycleScope.launch { showPageProgress(this, ctx, f) }
                }
                Unit
            }
            else -> {
                FaqDialog(fragment as Context).show()
                Unit
            }
        }
    }
}
