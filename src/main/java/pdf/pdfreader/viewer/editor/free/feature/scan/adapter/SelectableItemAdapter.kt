/*
 * Lists plain strings and highlights the row whose index equals selectedPosition, which is fixed
 * when the adapter is built. Each bind attaches a SelectionClickListener holding the row's
 * position, its selected flag and this adapter. Rows reuse the ViewFactoryCallback layout, with a
 * FrameLayout target and a TextView owner.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import listener.ResultListener
import pdf.pdfreader.viewer.editor.free.R

class SelectableItemAdapter(
    val selectedPosition: Int,
    val items: List<String>,
    val callback: ResultListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewFactoryCallback.inflate(inflater, parent)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = ((holder as ItemHolder).binding.target as FrameLayout).context
        // This is compared with the bind position. With selectedPosition 2 and four items, only
        // the third row is highlighted, while a negative or out-of-range value highlights none.
        val isSelected = selectedPosition == position

        // Gán listener click cho toàn bộ itemView
        holder.itemView.setOnClickListener(
            SelectionClickListener(
                isSelected,
                position,
                this@SelectableItemAdapter
            )
        )

        val text = items[position]

        // Cập nhật text
        (holder.binding.owner as TextView).text = text
        val textView = holder.binding.owner as TextView
        val parent = holder.binding.target as FrameLayout


        // Cập nhật UI khi chọn
        if (selectedPosition == position) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_content_select))
            parent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_background_select))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_content))
            // The reset branch is needed because a recycled row may have been bound as selected.
            // Passing 0 clears the background to transparent.
            parent.setBackgroundColor(0)
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemHolder(
        val binding: ViewFactoryCallback,
    ) : RecyclerView.ViewHolder(binding.target as FrameLayout)
}
