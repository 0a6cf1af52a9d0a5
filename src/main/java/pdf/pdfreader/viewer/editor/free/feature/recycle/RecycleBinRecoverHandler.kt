/*
 * Holds two RecycleBinSearchActivity callbacks chosen by kind. Kind 0 takes a recovered count and,
 * while the activity is alive, reloads its data in the lifecycle scope. Any other kind handles an
 * unlock click.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle

import android.view.View

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/** Recycle bin search callbacks; [kind] selects the one that runs. */
class RecycleBinRecoverHandler(
    val kind: Int,
    val activity: RecycleBinSearchActivity,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any = when (kind) {
        // Recovered count: reload once something was recovered.
        0 -> {
            val recoverCount = p1 as Int
            if (!activity.isFinishingOrDestroyed()) {
                // A count of 0 skips the reload.
                if (recoverCount > 0) {
                    activity.lifecycleScope.launch {
                        activity.reloadData()
                    }
                }
            }
            Unit
        }
        // Unlock click.
        else -> {
            p1 as View
            activity.handleAdUnlock()
            // Sets the shared flag after handleAdUnlock has run.
            DeleteFileHelper.adUnlockHandled.set(true)
            Unit
        }
    }
}
