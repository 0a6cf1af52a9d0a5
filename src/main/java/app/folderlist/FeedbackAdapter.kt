/*
 * Shows an optional array of FeedbackItem entries as RecyclerView text rows, each styled as
 * selected or normal from the item's checked flag. onCreateViewHolder inflates item_feedback and
 * keeps its feedback_title view in a FeedbackHolder. onBindViewHolder fills that text, applies
 * setItemStyle and attaches an ActionClickListener6 built from the item, this adapter, the holder
 * and the position. A null array gives zero rows, so binding never runs for it.
 */
package app.folderlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewInflater
import app.ui.ActionClickListener6
import app.feedback.FeedbackItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity

class FeedbackAdapter(val items: Array<FeedbackItem>?, val listener: ReaderFeedbackActivity.FeedbackSelectListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as FeedbackHolder
        // The !! holds because getItemCount reports zero when items is null, so no position is
        // ever bound in that case.
        val item = items!![position]
        h.title.text = item.title
        setItemStyle(h.title, item.checked)
        // A new listener is attached on each bind, replacing the one from the row's previous item
        // when the holder is recycled.
        h.itemView.setOnClickListener(ActionClickListener6(item, this, h, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(
            parent,
            R.layout.item_feedback,
            parent,
            false
        )
        kotlin.collections.i_2.k("LmkIdw==", "W5mttsLY")
        val holder = FeedbackHolder(view)
        holder.title = view.findViewById(R.id.feedback_title)
        return holder
    }

    inner class FeedbackHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var title: TextView
    }

    companion object {
        @JvmStatic
        fun setItemStyle(view: TextView?, selected: Boolean) {
            if (view != null) {
                if (selected) {
                    view.setBackgroundResource(R.drawable.item_feedback_selected)
                    view.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.appbase_purple
                        )
                    )
                } else {
                    view.setBackgroundResource(R.drawable.item_feedback_normal)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.color_5E5E5E))
                }
            }
        }
    }

}
