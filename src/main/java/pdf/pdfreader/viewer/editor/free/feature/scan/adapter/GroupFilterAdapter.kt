/*
 * Shows one row per GroupAiFilterType and highlights the one that FilterNameResolver maps the
 * stored AppSettings.pdf2Image value to. The adapter keeps no selection state of its own. Each
 * bind reads the setting again, so a row's look changes only when it is rebound. Each row gets a
 * GroupFilterClickListener built from its item, its selected flag and this adapter.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import filter.FilterNameResolver
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import app.prefs.AppSettings

class GroupFilterAdapter(
    val groupTypes: List<GroupAiFilterType>,
    val callback: (GroupAiFilterType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return groupTypes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = groupTypes[position]
        // The cast holds because onCreateViewHolder only ever returns ItemHolder, and the context
        // is taken from the row's FrameLayout.
        val context = ((holder as ItemHolder).binding.target as FrameLayout).context
        // This is recomputed on every bind, so after the setting changes, rows already on screen
        // keep their old highlight until the adapter is notified.
        val isSelected = FilterNameResolver.resolve(AppSettings.pdf2Image) == item

        // Gán listener click cho toàn bộ itemView
        holder.itemView.setOnClickListener(
            GroupFilterClickListener(
                isSelected,
                item,
                this@GroupFilterAdapter
            )
        )

        val name = FilterNameResolver.resolveName(context, item)

        // Cập nhật text
        (holder.binding.owner as TextView).text = name
        val textView = holder.binding.owner as TextView
        val parent = holder.binding.target as FrameLayout


        // Cập nhật UI khi chọn
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_content_select))
            parent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_background_select))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_content))
            // Both branches set colors because rows are recycled, and without this reset a row
            // bound earlier as selected would keep its highlight. Zero is the transparent color
            // int.
            parent.setBackgroundColor(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewFactoryCallback.inflate(inflater, parent)
        return ItemHolder(binding)
    }

    inner class ItemHolder(
        val binding: ViewFactoryCallback,
    ) : RecyclerView.ViewHolder(binding.target as FrameLayout)
}
