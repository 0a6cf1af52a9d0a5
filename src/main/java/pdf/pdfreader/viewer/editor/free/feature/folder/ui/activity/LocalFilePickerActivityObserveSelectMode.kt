/*
 * Shows the selection header and action bar only while the select view model's mode is neither
 * NORMAL nor DisEnabled, collecting the mode again each time the activity reaches STARTED.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import tools.LogTags
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode

/**
 * Observe select mode state.
 */
internal suspend fun LocalFilePickerActivity.observeSelectMode() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        selectViewModel.selectMode
            .collect { state ->
                val shouldShowSelect = state != FolderSelectMode.NORMAL && state != FolderSelectMode.DisEnabled
                binding.selectModeLayout.isVisible = shouldShowSelect
                binding.selectModeActionLayout.isVisible = shouldShowSelect
                i_2.k("", "")
                state.toString()
                LogTags.TAG
            }
    }
}
