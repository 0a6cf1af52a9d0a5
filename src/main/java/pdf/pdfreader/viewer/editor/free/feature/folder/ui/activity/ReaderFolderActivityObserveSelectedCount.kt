/*
 * Shows a badge with the total number of selected items while a selection mode is active,
 * collecting only while the activity is STARTED. Combining the three flows means a change in the
 * mode, the page count or the file count re-renders the badge.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.combine

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

internal suspend fun ReaderFolderActivity.observeSelectedCount() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        combine(
            selectViewModel.selectMode,
            selectViewModel.pageCountFlow,
            selectViewModel.countFlow,
        ) { models, pageCount, fileCount -> Triple(models, pageCount, fileCount) }
            .collect { (mode, fileCount, pageCount) ->
                if (isFinishingOrDestroyed()) return@collect
                // NORMAL and DisEnabled hide the badge; every other mode shows it.
                val visible = mode != FolderSelectMode.NORMAL && mode != FolderSelectMode.DisEnabled
                // Only the sum is used, so it does not matter that the destructured names swap the
                // two counts; for example, 2 files and 3 pages show 5.
                val total = (fileCount + pageCount)
                binding.selectedCountView.apply {
                    visibility = if (visible) View.VISIBLE else View.GONE
                    // While the badge is hidden its text is not updated, so it keeps the last
                    // value until it becomes visible again.
                    if (visible) {
                        text = getString(R.string.selected_files_count, total.toString())
                    }
                }
            }
    }
}
