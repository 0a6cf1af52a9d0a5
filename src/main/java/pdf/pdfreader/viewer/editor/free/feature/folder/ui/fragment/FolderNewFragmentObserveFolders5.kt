/*
 * Logs a debug message whenever a search result count is emitted while the count is zero and this
 * fragment is the active screen.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import util.logDebug

suspend fun FolderNewFragment.observeFolders5() {
    // With CREATED, collection starts when that state is reached and is cancelled below it.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        searchViewModel.resultCount.collect { p ->
        if (searchViewModel.resultCount.value == 0 && isActiveScreen()) {
            logDebug(kotlin.collections.i_2.k("K2UMcjtoB2YVcQxzHG93", "9td0K4XL"), "")
        }
        }
    }
}
