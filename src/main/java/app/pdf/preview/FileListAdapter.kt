package app.pdf.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.model.FileListItem
import com.bumptech.glide.Glide
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdf2image.render.BitmapLoader
import pdf.pdfreader.viewer.editor.free.R
import selection.AiPicker
import selection.PreviewImageViewModel
import java.lang.ref.WeakReference
import java.util.concurrent.Future

/**
 * The page grid of the PDF-to-image screen: each page of [items] drawn through [pdfCore] at
 * [itemWidth] x [itemHeight], with a check that picks it for conversion (AiPicker's selection, in
 * the order picked; at most 24 pages for a file opened from outside). Tapping the page itself hands
 * it to [onFileSelected].
 */
class FileListAdapter(private val viewModel: PreviewImageViewModel) : RecyclerView.Adapter<FileListAdapter.PageHolder>() {

    val items = ArrayList<FileListItem>()
    var pdfCore: ReaderPDFCore? = null
    var isExternal = false
    var itemWidth = 0
    var itemHeight = 0
    var onFileSelected: ((FileListItem, Int) -> Unit)? = null
    var onDialogDismiss: (() -> Any)? = null
    /** Set by the screen that builds the grid (PreviewDialogProvider); the grid itself does not call it. */
    var dataResult: ((Any?) -> Any?)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pdf2img_page, parent, false))

    override fun onViewRecycled(holder: PageHolder) {
        super.onViewRecycled(holder)
        holder.loadTask?.let { if (!it.isDone) it.cancel(false) }
        holder.loadTask = null
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            items.getOrNull(position)?.let { bindSelection(holder, it) }
        }
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items.getOrNull(position) ?: return
        if (itemWidth > 0 && itemHeight > 0) {
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                width = itemWidth
                height = itemHeight
            }
        }
        holder.pageNumber.text = (item.pageIndex + 1).toString()
        bindSelection(holder, item)
        val cached = item.thumbnailRef?.get()
        if (cached != null && !cached.isRecycled) {
            holder.loading.visibility = View.GONE
            Glide.with(holder.image).load(cached).dontAnimate().into(holder.image)
        } else {
            holder.loading.visibility = View.VISIBLE
            holder.image.setImageDrawable(null)
            holder.loadTask = BitmapLoader.load(
                PAGE_KEY, false, item, itemWidth.coerceAtLeast(1), itemHeight.coerceAtLeast(1), 0,
                holder.image, pdfCore, false
            ) { page, bitmap, _ ->
                // The view may show another page by now: only the page it still waits for is set.
                if (bitmap != null && holder.image.tag == PAGE_KEY + "_" + page.pageIndex) {
                    page.thumbnailRef = WeakReference(bitmap)
                    holder.loading.visibility = View.GONE
                    Glide.with(holder.image).load(bitmap).dontAnimate().into(holder.image)
                }
            }
        }
        holder.image.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onFileSelected?.invoke(items[index], index)
        }
        holder.check.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) toggle(holder, items[index])
        }
    }

    private fun bindSelection(holder: PageHolder, item: FileListItem) {
        holder.check.isChecked = item.isSelected
        holder.check.text = if (item.isSelected && item.selectOrder > 0) item.selectOrder.toString() else ""
    }

    private fun toggle(holder: PageHolder, item: FileListItem) {
        if (item.isSelected) {
            AiPicker.unselect(item)
            notifyItemRangeChanged(0, items.size, SELECTION_PAYLOAD)
            return
        }
        if (isExternal && viewModel.selectedCount() >= MAX_EXTERNAL_PAGES) {
            holder.check.isChecked = false
            Toast.makeText(holder.itemView.context, R.string.toast_0449, Toast.LENGTH_SHORT).show()
            return
        }
        val selection = AiPicker.currentSelection()
        item.isSelected = true
        item.selectOrder = selection.size + 1
        selection.add(item)
        AiPicker.selectedPages.value = selection
        bindSelection(holder, item)
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: AppCompatImageView = view.findViewById(R.id.page_image)
        val loading: ProgressBar = view.findViewById(R.id.page_loading)
        val check: CheckBox = view.findViewById(R.id.page_check)
        val pageNumber: TextView = view.findViewById(R.id.page_number)
        var loadTask: Future<*>? = null
    }

    companion object {
        private const val PAGE_KEY = "pdf2imgPage"
        private const val SELECTION_PAYLOAD = "selection"
        private const val MAX_EXTERNAL_PAGES = 24
    }
}
