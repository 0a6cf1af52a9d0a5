/*
 * Shows a page-progress dialog and advances it by random steps, each followed by a short wait. It
 * stops once the value passes 100 or the scope is no longer active, then dismisses the dialog.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import app.ui.ProgressDialog2
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.DebugProgressHandler

internal suspend fun showPageProgress(coroutineScope: CoroutineScope, context: Context, fragment: DebugPageAndDialogFragment) {
    ProgressDialog2(context, { _, _ -> fragment.requireContext().getString(R.string.debug_page_label) }, true, false, false).apply {
        onBackCallback = DebugProgressHandler(this, 3)
        showClose = true
        var progress = 0
        showProgress(progress, 100)

        try {
            // The check runs before each step, so the last update can exceed 100: for example, 97
            // plus 9 gives 106.
            while (coroutineScope.isActive && progress <= 100) {
                progress += Random.nextInt(1, 10)
                val timeDelay = Random.nextLong(200, 300)
                delay(timeDelay)
                updateProgress(progress, 100)
            }
        } finally {
            dismiss()
        }
    }
}
