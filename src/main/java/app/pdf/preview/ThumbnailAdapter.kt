/*
 * Binds page thumbnails in a RecyclerView grid. Each cell is first sized from the item's ratio,
 * then either shows the weakly held thumbnail through Glide or starts a BitmapLoader task whose
 * ThumbnailLoadCallback fills the cell later. When showPlaceholder is on, an overlay bitmap is
 * drawn over finished thumbnails; one gradient bitmap is built lazily and shared by every holder.
 * A non-empty payload refreshes only the overlay without reloading pages, and recycled holders
 * cancel their pending load.
 */
package app.pdf.preview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import kotlin.collections.i_2
import lib.zj.pdfeditor.ReaderPDFCore
import app.model.FileListItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdf2image.render.BitmapLoader
import java.util.concurrent.Future

class ThumbnailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val images = ArrayList<FileListItem>()

    var pdfCore: ReaderPDFCore? = null

    var targetWidth = 300

    var targetHeight = 300

    var showPlaceholder = false

    var placeholder: Bitmap? = null

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ThumbnailHolder {
        return ThumbnailHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_thumbnail, parent, false)
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val thumbnailHolder = holder as ThumbnailHolder
        super.onViewRecycled(thumbnailHolder)
        // Unfinished loads are cancelled without interrupting, so a task already rendering
        // completes, but a queued one never starts for a recycled cell.
        thumbnailHolder.loadTask?.let {
            if (!it.isDone) {
                it.cancel(false)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val holder = holder as ThumbnailHolder
        val context = holder.itemView.context
        val image = images.getOrNull(i) ?: return
        // The ratio is applied before any bitmap exists, so the cell takes its final shape up
        // front and the grid does not jump when the thumbnail arrives.
        val layoutParams = holder.imageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = image.ratio
        holder.imageView.layoutParams = layoutParams
        val imageView = holder.imageView
        val thumb = image.thumbnailRef?.get()
        if (thumb != null && !thumb.isRecycled) {
            holder.container.visibility = View.GONE
            Glide.with(context)
                .load(image.thumbnailRef?.get())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .dontAnimate()
                .into(imageView)
            bindPlaceholder(holder)
        } else {
            // The overlay stays hidden while loading. bindPlaceholder turns it back on only after
            // a thumbnail is shown, either here or in ThumbnailLoadCallback.
            holder.overlayView.visibility = View.GONE
            holder.container.visibility = View.VISIBLE
            holder.loadTask = BitmapLoader.load(
                i_2.k("", ""),
                false,
                image,
                targetWidth,
                targetHeight,
                0,
                holder.imageView,
                pdfCore,
                false,
                ThumbnailLoadCallback(holder, context, this, image)
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class ThumbnailHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: FrameLayout = view.findViewById(R.id.container)
        val imageView: AppCompatImageView = view.findViewById(R.id.imageView)
        var loadTask: Future<*>? = null
        val overlayView: AppCompatImageView = view.findViewById(R.id.overlayView)
    }

    fun bindPlaceholder(holder: ThumbnailHolder) {
        if (showPlaceholder) {
            // The placeholder is rebuilt when it is missing or recycled, so a recycled bitmap is
            // never passed to setImageBitmap.
            if (placeholder == null || placeholder?.isRecycled == true) {
                placeholder = BitmapLoader.getGradientBitmap(holder.overlayView.context, 2f)
            }
            holder.overlayView.visibility = View.VISIBLE
            holder.overlayView.setImageBitmap(placeholder)
        } else {
            holder.overlayView.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int,
        payloads: MutableList<Any>
    ) {
        val holder = holder as ThumbnailHolder
        // An empty payload list falls through the RecyclerView base class to the full two-argument
        // bind. Any payload at all, whatever its content, just reapplies the overlay state.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, i, payloads)
        } else {
            images.getOrNull(i)?.let {
                bindPlaceholder(holder)
            }
        }
    }

}
