/*
 * Simulates translation progress: random steps drive the dialog past 100, then it shows completion
 * for three seconds and dismisses itself. Closing the dialog cancels the caller's scope.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.ProgressDialog2

internal suspend fun showTranslateProgress(coroutineScope: CoroutineScope, context: Context) {
    ProgressDialog2(context).apply {
        // Cancelling the scope makes the loop condition false, and the completion handler below
        // then dismisses the dialog.
        dismissC =
            { coroutineScope.cancel() }
        show()
        // Closed as well when the scope is cancelled during a wait below.
        coroutineScope.coroutineContext[Job]?.invokeOnCompletion { dismiss() }
        setCompleted(false)
        var progress = 0
        // Total used for the second, scaled progress value
        val map = 8
        while (coroutineScope.isActive && progress <= 100) {
            progress += Random.nextInt(1, 10)
            updateProgress(progress, 100)
            // Integer scaling onto a total of 8: for example, a progress of 50 gives 400 / 100 = 4
            // of 8.
            updateProgress((map * progress) / 100, map)
            delay(Random.nextLong(200, 300))
        }
        setCompleted(true)
        // If the scope is cancelled during this wait, delay throws and dismiss below is skipped;
        // the completion handler closes the dialog instead.
        delay(3000)
        dismiss()
    }
}
