/*
 * Shows scan text lines as single TextView rows. The row at selectedPosition is painted white and
 * every other row uses the normal text color. Each bind sets a RecycleBinMultiHandler, built with
 * this adapter and the bound position, as the row's click handler.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinMultiHandler
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.ScanItemCallback
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class TextItemAdapter(
    val items: List<String>,
    val callback: ScanItemCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at -1 so that no row is highlighted until a caller sets it, and a new value shows
     * only after the rows are rebound.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as TextItemViewHolder).binding
        (binding.target as TextView).text = items[position]
        // This uses the holder's absolute adapter position rather than the position argument
        // passed to the bind.
        val selected = selectedPosition == holder.absoluteAdapterPosition
        val textView = binding.target as TextView
        if (selected) {
            textView.setTextColor(Color.WHITE)
        } else {
            textView.setTextColor(textView.context.resources.getColor(R.color.color_text_normal))
        }
        textView.setOnViewClick(
            RecycleBinMultiHandler(
                adapter = this@TextItemAdapter,
                position = position
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.mlkit_item_scan_document, parent, false)
        // The root of the inflated layout must be a TextView, because the cast throws otherwise.
        return TextItemViewHolder(TextItemBinding(binding as TextView))
    }
}
