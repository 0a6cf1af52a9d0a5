/*
 * Shows the files chosen for merging as draggable rows, each with a title, date and size, a lock
 * badge and a remove button. Row clicks and remove taps are forwarded to MergeListener. Reordering
 * goes through ItemOrderListener.onItemMove, which a drag started from a row's handle triggers via
 * the ItemTouchHelper stored in itemTouchHelper. Every move sets MergeSelection.orderChanged to
 * true.
 */
package app.folderlist

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.font.keys.MergeSelection
import app.swipe.ItemOrderListener
import com.google.android.play.core.assetpacks.l0_2
import java.text.SimpleDateFormat
import java.util.Collections
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import pdf.pdfreader.viewer.editor.free.utils.extension.setTextWithSuffix

/**
 * Rows come from the list MergeSelection.getMergeList() returned at construction. Drags reorder
 * that list in place.
 */
class MergeListAdapter(
    private val context: Context,
    val listener: MergeListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemOrderListener {
    /**
     * Created on the first bind with the configuration locale at that moment, then reused for
     * every later row.
     */
    private var dateFormat: SimpleDateFormat? = null
    val tag: String = MergeListAdapter::class.java.simpleName
    /**
     * Must be set from outside for drags to start; while it is null, touching the handle does
     * nothing.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    val items: MutableList<MergePdfData> =
        MergeSelection.getMergeList()

    override fun onItemDragStart() {}

    override fun onItemDragEnd() {}

    override fun getItemCount() = items.size
    /**
     * Moves one item step by step with adjacent swaps, so the items between the two positions
     * shift by one. For example, a move from 1 to 4 swaps (1,2), (2,3) and (3,4): the item at 1
     * ends at 4, and the old items 2 to 4 move to 1 to 3.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val type = MergeSelection.currentTool
        MergeSelection.orderChanged = true
        val list = items
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        // Called after the list has changed, so the RecyclerView animates the row into its new
        // slot.
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as MergeViewHolder
        val data = items.getOrNull(position)
        data?.let {
            val context = holder.itemView.context
            it.pdf.let { pdf ->
                holder.itemView.setOnClickListener {
                    // The index is looked up at click time by matching the pdf, so it follows any
                    // moves made after this row was bound. It is -1 if no item holds that pdf.
                    listener.onItemClick(items.indexOfFirst { item -> item.pdf == pdf })
                }
                val name = pdf.name
                val path = pdf.path
                holder.title.setTextWithSuffix(name, path)
                //日期--size
                val formattedDate = dateFormat?.format(pdf.date) ?: let {
                    val sdf = SimpleDateFormat(
                        kotlin.collections.i_2.k("Jk1iZCkvPHlOeQ==", "QKkMMEHb"),
                        this@MergeListAdapter.context.resources.configuration.locale
                    )
                    dateFormat = sdf
                    sdf.format(pdf.date)
                }
                val path1 = pdf.path
                val formattedSize = PdfFileHelper.formatFileSize(context, pdf.size)
                val dateAndSize = "$formattedDate · $formattedSize"
                holder.subtitle.text = dateAndSize
                val isEncrypted = pdf.isOtherBoolOne
                l0_2.showLockBadge(holder.icon, isEncrypted)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_merge, parent, false)
        return MergeViewHolder(view)
    }

    inner class MergeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val subtitle: TextView = view.findViewById(R.id.tv_subtitle)
        val icon: ImageView = view.findViewById(R.id.iv_icon_left)
        private val iconRight = view.findViewById<ImageView>(R.id.iv_icon_right)
        private val remove = view.findViewById<View>(R.id.iv_icon_remove)

        init {
            remove.setOnViewClick {
                // absoluteAdapterPosition can be RecyclerView.NO_POSITION when the holder is not
                // bound to an item, and that value is passed on as it is.
                listener.onItemRemove(absoluteAdapterPosition)
            }
            view.findViewById<View>(R.id.dv_drag).setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper?.startDrag(this)
                }
                // Returning false leaves the touch unconsumed, so other listeners still receive it
                // after the drag starts.
                false
            }
        }
    }

    interface MergeListener {
        fun onItemClick(position: Int)
        fun onItemRemove(position: Int)
    }
}
