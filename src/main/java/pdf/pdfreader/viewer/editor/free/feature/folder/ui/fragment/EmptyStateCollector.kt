/*
 * Passes the inverse of each emitted Boolean to the empty view's setShowFaq; when binding is null,
 * the emission is ignored.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class EmptyStateCollector(private val fragment: FolderNewFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        with(fragment) {
            binding?.emptyView?.setShowFaq(value.not())
        }
    }
}
