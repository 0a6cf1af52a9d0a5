package app.pdf.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.model.FileListItem
import com.bumptech.glide.Glide
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdf2image.render.BitmapLoader
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import selection.AiPicker
import selection.PreviewImageViewModel
import java.util.concurrent.Future

/**
 * The page grid of the PDF-to-image screen: each page of [items] drawn through [pdfCore] at
 * [itemWidth] x [itemHeight] (PageLoadCallback shows it), with a check that picks it for conversion
 * (AiPicker's selection, in the order picked; at most 24 pages for a file opened from outside). A tap
 * on the page itself goes to [onItemClick], as app.sync.ActionCallback 2 hands it on.
 */
class FileListAdapter(private val viewModel: PreviewImageViewModel) : RecyclerView.Adapter<FileListAdapter.FileListHolder>() {

    val items = ArrayList<FileListItem>()
    var pdfCore: ReaderPDFCore? = null
    var isExternal = false
    var itemWidth = 0
    var itemHeight = 0
    var onItemClick: ((FileListItem, Int) -> Unit)? = null
    var onDialogDismiss: (() -> Any)? = null
    /** Set by the screen that builds the grid (PreviewDialogProvider); the grid itself does not call it. */
    var dataResult: ((Any?) -> Any?)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileListHolder =
        FileListHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pdf2img_page, parent, false))

    override fun onViewRecycled(holder: FileListHolder) {
        super.onViewRecycled(holder)
        holder.loadTask?.let { if (!it.isDone) it.cancel(false) }
        holder.loadTask = null
    }

    override fun onBindViewHolder(holder: FileListHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else bindState(holder)
    }

    override fun onBindViewHolder(holder: FileListHolder, position: Int) {
        val item = items.getOrNull(position) ?: return
        if (itemWidth > 0 && itemHeight > 0) {
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                width = itemWidth
                height = itemHeight
            }
        }
        bindItem(item, holder)
        bindState(holder)
        val cached = item.bitmapRef?.get()
        if (cached != null && !cached.isRecycled) {
            holder.loadingView.visibility = View.GONE
            Glide.with(holder.imageView).load(cached).into(holder.imageView)
        } else {
            holder.loadingView.visibility = View.VISIBLE
            holder.imageView.setImageDrawable(null)
            holder.loadTask = BitmapLoader.load(
                PAGE_KEY, false, item, itemWidth.coerceAtLeast(1), itemHeight.coerceAtLeast(1), 0,
                holder.imageView, pdfCore, false, PageLoadCallback(holder, holder.itemView.context, this, item)
            )
        }
        holder.imageView.setOnViewClick {
            val index = holder.bindingAdapterPosition
            items.getOrNull(index)?.let { page -> onItemClick?.invoke(page, index) }
        }
        holder.checkView.setOnClickListener { toggle(holder) }
    }

    /** Shows on the holder whether its page is picked, and its place in the pick order. */
    fun bindState(holder: FileListHolder) {
        val item = items.getOrNull(holder.bindingAdapterPosition) ?: return
        holder.checkView.isChecked = item.isSelected
        holder.checkView.text = if (item.isSelected && item.selectOrder > 0) item.selectOrder.toString() else ""
    }

    private fun toggle(holder: FileListHolder) {
        val item = items.getOrNull(holder.bindingAdapterPosition) ?: return
        if (item.isSelected) {
            AiPicker.unselect(item)
            notifyItemRangeChanged(0, items.size, SELECTION_PAYLOAD)
            return
        }
        if (isExternal && viewModel.selectedCount() >= MAX_EXTERNAL_PAGES) {
            holder.checkView.isChecked = false
            Toast.makeText(holder.itemView.context, R.string.toast_0449, Toast.LENGTH_SHORT).show()
            return
        }
        val selection = AiPicker.currentSelection()
        item.isSelected = true
        item.selectOrder = selection.size + 1
        selection.add(item)
        AiPicker.selectedPages.value = selection
        bindState(holder)
    }

    class FileListHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = view.findViewById(R.id.page_image)
        val loadingView: View = view.findViewById(R.id.page_loading)
        val checkView: CheckBox = view.findViewById(R.id.page_check)
        val pageLabelView: TextView = view.findViewById(R.id.page_number)
        var loadTask: Future<*>? = null
    }

    companion object {
        /** The drawn pages' tag prefix: PageLoadCallback shows a page only while the view waits for "imageList_<page>". */
        private const val PAGE_KEY = "imageList"
        private const val SELECTION_PAYLOAD = "selection"
        private const val MAX_EXTERNAL_PAGES = 24

        /** Labels the holder with its page (numbered from 1). */
        @JvmStatic
        fun bindItem(image: FileListItem, holder: FileListHolder) {
            holder.pageLabelView.text = (image.pageIndex + 1).toString()
        }
    }
}
