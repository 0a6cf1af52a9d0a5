/*
 * While the activity is STARTED, forwards every sort state from the new view model to a
 * SortCollector, and resubscribes each time the activity returns to STARTED.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ReaderFolderActivity.observeSort() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        newViewModel.sortFlow.collect(
            SortCollector(
                this@observeSort
            )
        )
    }
}
