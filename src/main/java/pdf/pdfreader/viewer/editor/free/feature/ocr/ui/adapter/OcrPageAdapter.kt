package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.loader.BitmapListener
import app.model.FileListItem
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import java.util.concurrent.Future
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdf2image.render.BitmapLoader
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The page grid of the OCR page picker (OCRSelectPDFPageActivity) over the document at [path]:
 * each page of [pageItems] drawn through [pdfCore], its check showing whether it is picked. A tap
 * on the page hands it to [onSelectClick] (the screen opens it large), a tap on its check to
 * [onItemClick] (the screen picks or drops it); [onPreviewClick] is the screen's tip, kept for it.
 */
class OcrPageAdapter(val path: String) : RecyclerView.Adapter<OcrPageAdapter.PageHolder>() {

    @JvmField
    val pageItems = ArrayList<FileListItem>()
    /** The pages under the name the select screen's callbacks read them by. */
    val pages: ArrayList<FileListItem> get() = pageItems
    @JvmField
    var pdfCore: ReaderPDFCore? = null
    var onItemClick: ((FileListItem, Int) -> Any?)? = null
    var onSelectClick: ((FileListItem, Int) -> Any?)? = null
    var onPreviewClick: (() -> Any?)? = null

    override fun getItemCount(): Int = pageItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pdf2img_page, parent, false))

    override fun onViewRecycled(holder: PageHolder) {
        super.onViewRecycled(holder)
        holder.loadTask?.let { if (!it.isDone) it.cancel(false) }
        holder.loadTask = null
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int, payloads: MutableList<Any>) {
        // A payload (the screen's selected payload) only changes the picked marks.
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else bindState(holder)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = pageItems.getOrNull(position) ?: return
        holder.pageLabelView.text = (item.pageIndex + 1).toString()
        bindState(holder)
        holder.loadingView.visibility = View.VISIBLE
        holder.imageView.setImageDrawable(null)
        val imageView = holder.imageView
        holder.loadTask = BitmapLoader.load(
            PAGE_KEY, false, item, PAGE_WIDTH, PAGE_HEIGHT, 0, imageView, pdfCore, false,
            BitmapListener { page, bitmap, _ ->
                // Shown only while the view still waits for this page (views are reused).
                imageView.post {
                    if (PAGE_KEY + "_" + page.pageIndex == imageView.tag) {
                        page.bitmapRef = WeakReference(bitmap)
                        Glide.with(imageView).load(bitmap).into(imageView)
                        holder.loadingView.visibility = View.GONE
                    }
                }
            }
        )
        holder.imageView.setOnViewClick {
            val index = holder.bindingAdapterPosition
            pageItems.getOrNull(index)?.let { page -> onSelectClick?.invoke(page, index) }
        }
        holder.checkView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            val page = pageItems.getOrNull(index) ?: return@setOnClickListener
            // The mark follows the page's picked flag, which the screen sets.
            holder.checkView.isChecked = page.isSelected
            onItemClick?.invoke(page, index)
        }
    }

    /** Shows on the holder whether its page is picked. */
    fun bindState(holder: PageHolder) {
        val item = pageItems.getOrNull(holder.bindingAdapterPosition) ?: return
        holder.checkView.isChecked = item.isSelected
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = view.findViewById(R.id.page_image)
        val loadingView: View = view.findViewById(R.id.page_loading)
        val checkView: CheckBox = view.findViewById(R.id.page_check)
        val pageLabelView: TextView = view.findViewById(R.id.page_number)
        var loadTask: Future<*>? = null
    }

    companion object {
        private const val PAGE_KEY = "ocrPage"
        private const val PAGE_WIDTH = 300
        private const val PAGE_HEIGHT = 424
    }
}
