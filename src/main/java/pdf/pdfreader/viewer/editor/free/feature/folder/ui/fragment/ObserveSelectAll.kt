package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import tools.LogTags

internal suspend fun FolderNewFragment.observeSelectAll(): Unit = with(this@observeSelectAll) {
    // This collection is not tied to the lifecycle. It runs until the calling coroutine is
    // cancelled.
    moveViewModelFlow.value.isBusyFlow.collect { value ->
        adapter.selectAll = value
        adapter.notifyDataSetChanged()
        // Evaluated only for their side effects; the results are unused
        kotlin.collections.i_2.k("Hm8BZD1yFmUDRiFhE20gbnQ=", "omgPdLS4")
        LogTags.TAG
    }
}
