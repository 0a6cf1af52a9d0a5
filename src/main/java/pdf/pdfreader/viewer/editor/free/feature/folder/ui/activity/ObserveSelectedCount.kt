/*
 * Feeds each selection count into a collector bound to this activity, cancelling collection below
 * STARTED and restarting it whenever STARTED is reached again.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LocalFilePickerActivity.observeSelectedCount() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        selectViewModel.countFlow.collect(ObserveSelectedCountCollector(this@observeSelectedCount))
    }
}
