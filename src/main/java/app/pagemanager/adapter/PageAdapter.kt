package app.pagemanager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imagelist.ImageViewModel
import app.model.FileListItem
import java.util.Collections
import java.util.concurrent.Future
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdf2image.render.BitmapLoader
import pdf.pdfreader.viewer.editor.free.R

/**
 * The page manager's page grid (PageManagerSupplier makes it over the screen's selection): one
 * cell a page of [reader], its thumbnail drawn by BitmapLoader and shown by ThumbnailLoadCallback,
 * its number and its selection mark. A tap goes to ItemClickListener kind 0 (select, or open the
 * page); a long press hands the position to [actionHandler] (ActionHandler kind 1 starts the drag).
 * The undo/redo and page tasks edit [items] through insertItems, moveItem and refreshPageNumbers.
 *
 * Other callers name this class PageManagerAdapter, and its package's shrunk name is ScanRunnable
 * (with the cell holder ChatRecord): the aliases below.
 */
class PageAdapter(val viewModel: ImageViewModel) : RecyclerView.Adapter<PageAdapter.ChatRecord>() {

    /** The pages in their current order. */
    val items = ArrayList<FileListItem>()
    val images: ArrayList<FileListItem> get() = items

    /** The open document the thumbnails are drawn from. */
    var reader: ReaderPDFCore? = null

    /** In select mode a tap toggles a page instead of opening it. */
    var selectionMode = false
    var isDragEnabled = true

    /**
     * Handed in by PageManagerSupplier: the long press (drag), the tap on the only selected page
     * outside select mode (aiUploader: the screen enters select mode) and the selection's change
     * (selectionCallback, told the picked pages).
     */
    var actionHandler: ((Any?) -> Any?)? = null
    var adManager: ((Any?) -> Any?)? = null
    var aiUploader: ((Any?) -> Any?)? = null
    var selectionCallback: ((Any?) -> Any?)? = null

    /** Told the position of a tapped page outside select mode. */
    val onPageClick: ((Any?) -> Any?)? get() = aiUploader

    class ChatRecord(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.page_image)
        val loadingView: View = view.findViewById(R.id.page_loading)
        val pageText: TextView = view.findViewById(R.id.page_number_text)
        val checkView: CheckBox = view.findViewById(R.id.page_check)
        var loadTask: Future<*>? = null
    }

    override fun getItemCount(): Int = items.size

    fun getItemAt(position: Int): FileListItem? = items.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatRecord =
        ChatRecord(LayoutInflater.from(parent.context).inflate(R.layout.item_page_manager, parent, false))

    override fun onBindViewHolder(holder: ChatRecord, position: Int) {
        val item = items[position]
        holder.pageText.text = (position + 1).toString()
        holder.checkView.visibility = if (selectionMode) View.VISIBLE else View.GONE
        holder.checkView.isChecked = item.isSelected
        holder.itemView.isSelected = item.isSelected
        holder.itemView.setOnClickListener(ItemClickListener(0, holder, this))
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) actionHandler?.invoke(pos)
            true
        }
        holder.loadingView.visibility = View.VISIBLE
        holder.loadTask?.cancel(false)
        val context = holder.itemView.context
        val width = context.resources.displayMetrics.widthPixels / 3
        holder.loadTask = BitmapLoader.load(
            "imageList", false, item, width, width * 4 / 3, 0, holder.imageView, reader, false,
            ThumbnailLoadCallback(holder, this, item, context)
        )
    }

    override fun onViewRecycled(holder: ChatRecord) {
        super.onViewRecycled(holder)
        holder.loadTask?.let { if (!it.isDone) it.cancel(false) }
    }

    /** Sizes a cell's image to the drawn page's proportions. */
    fun applyBounds(width: Int, height: Int, holder: ChatRecord) {
        if (width <= 0 || height <= 0) return
        val params = holder.imageView.layoutParams
        params.height = holder.imageView.width * height / width
        holder.imageView.layoutParams = params
    }

    /** Puts [newItems] in at [position] (clamped to the list). */
    fun insertItems(newItems: List<*>, position: Int) {
        val at = position.coerceIn(0, items.size)
        @Suppress("UNCHECKED_CAST")
        items.addAll(at, newItems as List<FileListItem>)
        notifyItemRangeInserted(at, newItems.size)
    }

    fun insertPages(newItems: List<*>, position: Int) = insertItems(newItems, position)

    /** Moves the page at [from] to [to], the pages between shifting by one. */
    fun moveItem(from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) Collections.swap(items, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(items, i, i - 1)
        }
        notifyItemMoved(from, to)
    }

    /** After pages moved, came or went, each page's index is its place again. */
    fun refreshPageNumbers() {
        items.forEachIndexed { index, item -> item.pageIndex = index }
        notifyItemRangeChanged(0, items.size)
    }
}

typealias PageManagerAdapter = PageAdapter

typealias ScanRunnable = PageAdapter
