package app.selection

import android.view.View

/**
 * A tap on an answer of SelectionAdapter: it selects or unselects the answer (only one stays
 * selected unless several may be), redraws the rows that changed and tells the page.
 */
class SelectionClickListener(
    private val adapter: SelectionAdapter,
    private val position: Int,
    private val holder: SelectionAdapter.SelectionViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val selected = !adapter.selectedIds.contains(position)
        if (!adapter.enableMultiples) {
            val previous = adapter.selectedIds.toList()
            adapter.selectedIds.clear()
            previous.forEach { adapter.notifyItemChanged(it, SELECTION_PAYLOAD) }
        }
        if (selected) adapter.selectedIds.add(position) else adapter.selectedIds.remove(position)
        holder.bindSelection(position)
        adapter.onExpandClicked(view, position, selected)
    }

    private companion object {
        const val SELECTION_PAYLOAD = "selection"
    }
}
