/*
 * Shows one zoomable page per RecyclerView row. A row draws its cached page bitmap with Glide
 * while it is still held; otherwise it starts a BitmapLoader task and shows the container view
 * while that runs. Bitmaps live on each FileListItem behind weak references, so a reclaimed page
 * is simply loaded again on its next bind. Each holder keeps its load Future so recycling can
 * cancel unfinished work. pdfCore, the target size and preferAltBitmap are read at bind time, so a
 * change reaches only rows bound afterwards.
 */
package app.pdf.preview

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import kotlin.collections.i_2
import lib.zj.pdfeditor.ReaderPDFCore
import app.loader.BitmapListener
import app.model.FileListItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdf2image.render.BitmapLoader
import java.util.concurrent.Future

class PhotoPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val images = ArrayList<FileListItem>()

    var pdfCore: ReaderPDFCore? = null

    var targetWidth = 300

    var targetHeight = 300

    // When set, pages are read from and rendered into altBitmapRef instead of bitmapRef.
    var preferAltBitmap: Boolean = false

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ImageHolder {
        return ImageHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.page_preview_item, parent, false)
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val imageHolder = holder as ImageHolder
        super.onViewRecycled(imageHolder)
        imageHolder.loadTask?.let {
            // cancel(false) does not interrupt a render that is already running, but it stops one
            // still queued. Scrolling quickly therefore does not pile up work for rows that are no
            // longer shown.
            if (!it.isDone) {
                it.cancel(false)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val holder = holder as ImageHolder
        val image = images.getOrNull(i) ?: return
        val context = holder.itemView.context
        val photoView = holder.photoView
        val container = holder.container

        if (isBitmapReady(image)) {
            container.visibility = View.GONE
            // Original size keeps Glide from rescaling the stored page bitmap before PhotoView
            // zooms it.
            Glide.with(context)
                .load(if (preferAltBitmap) image.altBitmapRef?.get() else image.bitmapRef?.get())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .dontAnimate()
                .into(photoView)
        } else {
            container.visibility = View.VISIBLE
            holder.loadTask = BitmapLoader.load(
                i_2.k("", ""),
                preferAltBitmap,
                image,
                targetWidth,
                targetHeight,
                0,
                holder.photoView,
                pdfCore,
                false,
                object : BitmapListener {
                    override fun onBitmapLoaded(item: FileListItem, bitmap: Bitmap?, fromCache: Boolean) {
                        // The listener only hides the loading container, and only if the reference
                        // the adapter reads was actually filled with a bitmap that has not been
                        // recycled.
                        if (isBitmapReady(image)) {
                            holder.container.visibility = View.GONE
                        }
                    }
                }
            )
        }

        // Maximum is set before medium so that medium stays below it, an ordering PhotoView checks
        // on each setter.
        photoView.maximumScale = 6f
        photoView.mediumScale = 3f
    }

    /**
     * A cleared weak reference and a recycled bitmap both count as not ready, which sends
     * onBindViewHolder down the loading path.
     */
    fun isBitmapReady(image: FileListItem): Boolean =
        if (preferAltBitmap) {
            image.altBitmapRef?.get()?.takeIf { !it.isRecycled } != null
        } else {
            image.bitmapRef?.get()?.takeIf { !it.isRecycled } != null
        }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView: PhotoView = view.findViewById(R.id.photoView)
        var loadTask: Future<*>? = null
        val container: FrameLayout = view.findViewById(R.id.container)
    }
}
