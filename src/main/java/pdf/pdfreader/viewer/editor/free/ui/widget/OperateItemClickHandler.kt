/*
 * A Callback for an OperateExecuteTask that branches on kind. Kind 0 finishes the selection and
 * reports the adapter's selected entity through onSelectedItemClick. Any other kind logs an event
 * when source is non-empty. It then picks an entity by layoutMode, previewEntity in Normal and the
 * adapter's selected item otherwise, and passes it to onActionClick.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import app.adapters.PdfPreviewAdapter
import app.analytics.EventLogger
import functions.Callback
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

class OperateItemClickHandler(
    private val task: OperateExecuteTask,
    private val kind: Int,
) : Callback {

    override fun invoke(obj: Any): Unit {
        when (kind) {
            0 -> {
                val recycler = task.recyclerView
                val adapter = recycler?.adapter as? PdfPreviewAdapter
                if (adapter != null) {
                    val items = adapter.items
                    // getOrNull gives null when selectedPosition is out of range, for example -1,
                    // or 3 with three items, so kind 0 then neither finishes the selection nor
                    // notifies.
                    val entity = items.getOrNull(adapter.selectedPosition) as PdfPreviewEntity?
                    if (entity != null) {
                        task.finishSelection()
                        val listener = task.listener
                        listener?.onSelectedItemClick(entity)
                    }
                }

            }
            else -> {
                if (!task.source.isNullOrEmpty()) {
                    val view = task.containerView
                    EventLogger.logEvent(
                        view?.context,
                        kotlin.collections.i_2.k("PmkDaSto", "8SrthJxo"),
                        kotlin.collections.i_2.k("PmkDaStoB2gbbTZfF2wsY2s=", "dQKY5kpY"),
                        task.source,
                        false
                    )
                }
                var entity: PdfPreviewEntity? = null
                val listener = task.listener
                // With no listener the entity lookup is skipped entirely.
                if (listener != null) {
                    if (task.layoutMode == OperateExecuteTask.LayoutMode.Normal) {
                        entity = task.previewEntity
                    } else {
                        val recycler = task.recyclerView
                        val adapter = recycler?.adapter as? PdfPreviewAdapter
                        if (adapter != null) {
                            entity = adapter.items.getOrNull(adapter.selectedPosition) as PdfPreviewEntity?
                        }
                    }
                    // Called even when no entity was found, for example when recyclerView is null
                    // or its adapter is not a PdfPreviewAdapter, so onActionClick receives null
                    // then.
                    listener.onActionClick(entity)
                }
            }
        }
    }
}
