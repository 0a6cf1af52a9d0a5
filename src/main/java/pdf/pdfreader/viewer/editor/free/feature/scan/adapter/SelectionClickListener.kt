package pdf.pdfreader.viewer.editor.free.feature.scan.adapter

import android.view.View

/** A tap on an entry of a [SelectableItemAdapter]: its position goes to the adapter's callback. */
class SelectionClickListener(
    val isSelected: Boolean,
    val position: Int,
    val adapter: SelectableItemAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.callback.onResult(position)
    }
}
