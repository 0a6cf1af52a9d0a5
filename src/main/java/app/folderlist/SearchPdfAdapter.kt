/*
 * Lists search strings in a RecyclerView and adds one extra row after them whenever the list is
 * not empty. Real entries use view type 1 and the in_recently_item layout, while the extra row
 * uses type 2 and de_search_file_item. Tapping a holder's delete icon removes its entry from items
 * and redraws the whole list. A row click passes the row's entry to the listener.
 */
package app.folderlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.tools.SearchPDFWhenChooseActivity

class SearchPdfAdapter(val listener: SearchPDFWhenChooseActivity.OnSearchItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<String>()

    override fun getItemCount(): Int {
        // For example, three items give four rows, with positions 0 to 2 as entries and position 3
        // as the extra row; an empty list shows no extra row at all.
        return if (items.size == 0) 0 else items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < 0 || position >= items.size) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SearchItemHolder
        val fileName = items.getOrNull(position)

        if (fileName != null) {
            viewHolder.titleView?.text = fileName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == 1) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.in_recently_item, parent, false)
            SearchItemHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.de_search_file_item, parent, false)
            SearchItemHolder(itemView)
        }
        return holder
    }

    @SuppressLint("NotifyDataSetChanged")
    inner class SearchItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView? = itemView.findViewById(R.id.item_title)

        init {
            val itemDeleteView = itemView.findViewById<ImageView>(R.id.item_delete)
            itemDeleteView?.setOnClickListener {
                val position = bindingAdapterPosition
                if (position in items.indices) {
                    items.removeAt(position)
                    notifyDataSetChanged()
                }
            }

            itemView.setOnClickListener {
                // The extra row and a holder without a position (-1) both pass null to the
                // listener.
                listener.onItemClick(items.getOrNull(bindingAdapterPosition))
            }
        }
    }
}
