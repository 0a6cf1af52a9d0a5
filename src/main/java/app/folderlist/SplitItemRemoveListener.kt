package app.folderlist

import app.font.keys.MergeSelection
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslateClickListener
import pdf.pdfreader.viewer.editor.free.split.SplitPdfData

/**
 * The remove button of a split part (SplitPdfAdapter): kind 3 of the AI adapters'
 * ItemClickListener, copied to stand with its caller. The part leaves the merge selection and the
 * list.
 */
class SplitItemRemoveListener(
    val owner: SplitPdfAdapter,
    val item: SplitPdfData,
    val position: Int,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
                // Without a fragment listener the click does nothing.
                owner.fragmentListener?.let { fragment ->
                    val data = (item as SplitPdfData)
                    MergeSelection.enabled = true
                    val selected = MergeSelection.selectedPaths()
                    selected.removeAll(TranslateClickListener(data, 7))
                    // The selection is changed even when the fragment has no adapter.
                    fragment.adapter?.let { listAdapter ->
                        val list = listAdapter.splitItems
                        // position was fixed when this listener was built, so it must still point
                        // at the same row.
                        list.removeAt(position)
                        listAdapter.notifyItemRemoved(position)
                        // Rebinds the rows after the removed one so their listeners get shifted
                        // positions. For example, size 5 after removal and position 2 gives a
                        // count of 3.
                        listAdapter.notifyItemRangeChanged(position, maxOf(list.size - position, 0))
                        fragment.updateEmptyState()
                    }
                }
    }
}
