/*
 * Sends the view model's breadcrumb list to the folder header delegate while the activity is
 * started, then scrolls the crumb strip to its last entry.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderHeaderDelegate

suspend fun LocalFilePickerActivity.observeCrumbs() {
repeatOnLifecycle(Lifecycle.State.STARTED) {
    viewModel.breadcrumbs.collect { crumbs ->
        (adapterDelegate.value as FolderHeaderDelegate).submitList(crumbs)
        // With no crumbs there is nothing to scroll to, so only the list is submitted.
        if (crumbs.isEmpty()) return@collect

        // Three crumbs, for example, give index 2, the last crumb.
        val index = crumbs.lastIndex
        val crumbsList = binding.crumbsList
        // Scroll once the new crumbs have been laid out
        crumbsList.post {
            binding.crumbsList.adapter?.notifyItemChanged(index)
            crumbsList.scrollToPosition(index)
        }
    }
}
}
