/*
 * Applies each folder state emitted while the fragment is at least STARTED to the list and header,
 * unless shouldSkipUpdate rejects it.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import log.LogConfig

suspend fun FolderNewFragment.observeFolders7() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.folderState.flow.collect { state ->
            if (FolderNewFragment.shouldSkipUpdate(this@observeFolders7, state)) return@collect
            val items = state.items
            FolderNewFragment.applyList(this@observeFolders7, items, state.count)

            refreshHeader()
            kotlin.collections.i_2.k("Hm8BZD1yFmUDVjplA00qZDBs", "4AVaQDCq")
            items.size
            LogConfig.TAG
        }
    }
}
