/*
 * Lists PdfPreviewEntity rows, each with a name, a size, an optional page count, a cover and a
 * check icon. A list with one item shows that item's own cover, the divider and no check icon.
 * With two or more items every row gets a merge drawable as its cover, the divider is hidden, and
 * the row at selectedPosition is marked. Tapping a row moves selectedPosition and asks for partial
 * rebinds, and the payload overload of onBindViewHolder answers them by updating only the check
 * icon.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import app.crash.AppLogger
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import com.bumptech.glide.signature.ObjectKey
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import app.util.Payloads

class PdfPreviewAdapter(
    val context: Context, val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tag = PdfPreviewAdapter::class.java.simpleName
    val items = ArrayList<PdfPreviewEntity>()
    /**
     * Starts at 0, so the first row is marked until another row is tapped.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PreviewViewHolder.
        val previewHolder = holder as PreviewViewHolder
        val item = items.getOrNull(position) ?: return
        val mContext = previewHolder.itemView.context

        val size = items.size

        val itemRoot = previewHolder.itemRoot
        if (size > 1) {
            itemRoot.visibility = View.GONE
        } else {
            itemRoot.visibility = View.VISIBLE
        }

        val pdfPath = item.getPath()
        val nameTv = previewHolder.nameView

        val itemPath = item.getPath()
        // With a non-empty path the shown name comes from the path through
        // PdfFileHelper.getFileName; otherwise the entity's stored name is used.
        if (!pdfPath.isNullOrEmpty() && itemPath.contains(
                "" + "" + itemPath + "" + "", true
            )
        ) {
            nameTv.text = PdfFileHelper.getFileName(item.getPath())
        } else {
            nameTv.text = item.getName()
        }
        val sizeFile = PdfFileHelper.formatFileSize(mContext, item.getSize())
        previewHolder.sizeView.text = sizeFile

        val pageFile = item.getPage().toString()
        val pageTv = previewHolder.pageView
        pageTv.text = pageFile
        // The page count shows only for viewType 0 and 5; every other value hides it.
        when (viewType) {
            0, 5 -> pageTv.visibility = View.VISIBLE
            else -> pageTv.visibility = View.GONE
        }
        val imgView = previewHolder.cover
        // Any exception while choosing or loading the cover is printed and logged with the class
        // tag, then swallowed, so the check icon below is still bound.
        try {
            if (size > 1) {
                imgView.setImageResource(R.drawable.ic_merge_file_grid)
            } else {
                if (item.isOtherBoolOne()) {
                    imgView.setImageResource(R.drawable.ic_art_pdf)
                } else {
                    var thumbnailPath: String? = ""
                    val fallBackImg = R.drawable.ic_img_thumbnail_grid
                    // The thumbnail path is looked up only when the entity has a path.
                    if (item.getPath() != null) {
                        thumbnailPath = PdfFileHelper.getThumbnailPath(mContext, item.getPath()!!)
                    }
                    // The file version goes into the cache signature, so a changed PDF gets a new
                    // thumbnail rather than the cached one. The same fallback drawable serves as
                    // both placeholder and error image.
                    val fileVersion = PdfFileHelper.getFileVersion(item.getPath())
                    val gilder =
                        Glide.with(mContext).load(thumbnailPath).signature(ObjectKey(fileVersion))
                            .placeholder(
                                ContextCompat.getDrawable(
                                    mContext, fallBackImg
                                )
                            ).error(ContextCompat.getDrawable(mContext, fallBackImg))
                    gilder.sizeMultiplier(0.6f)
                    // disallowHardwareConfig asks Glide for a bitmap that is not a hardware
                    // bitmap, and the load runs at normal priority.
                    gilder.disallowHardwareConfig().priority(Priority.NORMAL).into(imgView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.getInstance().log("$tag-------load cover error: ${e.message}")
        }
        val ivState = previewHolder.checkIcon
        // Lists with a single item never show the icon. Otherwise the selected row shows it and
        // the other rows use INVISIBLE, keeping the icon's space. For example, with 3 items and
        // selectedPosition 1, row 1 is VISIBLE and rows 0 and 2 are INVISIBLE.
        val stateV = if (items.size == 1) {
            View.GONE
        } else
            if (selectedPosition == position) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        ivState.visibility = stateV
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, itemViewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_file_merge, parent, false)
        return PreviewViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val previewHolder = holder as PreviewViewHolder
        // Without payloads the full bind runs. With any payload only the check icon is worked out
        // again, by the same rule as the full bind, and the cover is left alone.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val ivState = previewHolder.checkIcon
            val stateV = if (items.size == 1) {
                View.GONE
            } else
                if (selectedPosition == position) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            ivState.visibility = stateV
        }
    }

    inner class PreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById<ImageView>(R.id.image_cover)
        val nameView: TextView = itemView.findViewById<TextView>(R.id.text_file_name)
        val sizeView: TextView = itemView.findViewById<TextView>(R.id.text_file_size)
        val checkIcon: ImageView = itemView.findViewById<ImageView>(R.id.check_icon)
        val pageView: TextView = itemView.findViewById<TextView>(R.id.txt_page_count)
        /**
         * itemRoot is bound to the divider view, not to the row's root.
         */
        val itemRoot: View = itemView.findViewById<View>(R.id.divider)

        init {
            val root = itemView.findViewById<View>(R.id.root_item)
            root.setOnClickListener {
                // ItemClickListener2's last kind, copied; that dispatcher stays out of the build.
                // A preview row's tap updates the selected row.
                val holder = this@PreviewViewHolder
                val adapter = this@PdfPreviewAdapter
                // adapterPosition can be -1 or out of range while the list changes, and the
                // indices check drops such taps.
                val position = holder.adapterPosition.takeIf { it in adapter.items.indices } ?: return@setOnClickListener
                val previous = adapter.selectedPosition
                // Tapping the row that is already selected refreshes only that row. Otherwise
                // selectedPosition moves first and both the old and new rows are refreshed, so the
                // old icon hides and the new one shows. Each refresh carries a payload, so it goes
                // through the partial bind.
                if (previous == position) {
                    adapter.notifyItemChanged(position, Payloads.of(""))
                } else {
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(previous, Payloads.of(""))
                    adapter.notifyItemChanged(position, Payloads.of(""))
                }
            }
        }
    }
}
