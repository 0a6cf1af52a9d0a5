/*
 * One click handler object serves several lists. mode picks the type owner is cast to and which of
 * its callbacks gets position and item: 0 a recommendation row, 1 the OCR image list, 2 the chat
 * adapter, and any other value (3 from the SplitPdfAdapter constructor) removes a split entry
 * here. A mismatched owner or item type throws ClassCastException at click time.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh

import app.adapter.AiChatAdapter
import app.font.keys.MergeSelection
import app.actions.ChatSession
import app.ocr.model.OcrImage
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.OcrImageAdapter
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslateClickListener
import pdf.pdfreader.viewer.editor.free.split.SplitPdfData
import app.folderlist.SplitPdfAdapter

class ItemClickListener(
    val owner: Any,
    val position: Int,
    val item: Any,
    val mode: Int,
) : (Any) -> Unit {

    constructor(owner: SplitPdfAdapter, item: SplitPdfData, position: Int) : this(owner, position, item, 3)

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                owner as RecommendViewHolder
                // Passes true as the flag, while TagClickListener's mode 0 passes false to the
                // same listener.
                owner.styleListener?.invoke(position, true, item as ChatSession)
            }
            1 -> {
                owner as OcrImageAdapter
                owner.onImageClick(position, item as OcrImage)
            }
            2 -> {
                owner as AiChatAdapter
                owner.onFeedbackClick?.invoke(position, item as ChatSession)
            }
            else -> {
                owner as SplitPdfAdapter
                owner.fragmentListener?.let { fragment ->
                    val data = (item as SplitPdfData)
                    // With no fragmentListener nothing happens at all. With no adapter on the
                    // fragment, the selection is still changed but the row stays.
                    MergeSelection.enabled = true
                    val selected = MergeSelection.selectedPaths()
                    selected.removeAll(TranslateClickListener(data, 7))
                    fragment.adapter?.let { listAdapter ->
                        val list = listAdapter.splitItems
                        list.removeAt(position)
                        listAdapter.notifyItemRemoved(position)
                        // position was fixed when the listener was built, so the rows that moved
                        // up are asked to rebind. maxOf keeps the count from going negative;
                        // removing the last of 5 rows at position 4 leaves 4 items and a count of
                        // 0.
                        listAdapter.notifyItemRangeChanged(position, maxOf(list.size - position, 0))
                        fragment.updateEmptyState()
                    }
                }
            }
        }

    }


}
