/*
 * Shows full-size images in zoomable PhotoView cells, one per ImageItem in items. Each bind starts
 * a Glide load sized to the screen and attaches a PhotoLoadListener, which hides the loading
 * overlay and reports the result through onItemLongClick, and for failed selected items through
 * onItemClick. findPosition maps an id to its position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.imageconfig.ImageItem
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import java.io.File
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import com.bumptech.glide.signature.ObjectKey

class PhotoGalleryAdapter(
    val items: ArrayList<ImageItem>, val onItemClick: ((ImageItem) -> Unit)?,val onItemLongClick: ((ImageItem, Int) -> Any?)?
) : RecyclerView.Adapter<PhotoGalleryAdapter.PhotoHolder>() {

    /**
     * Fallback decode size, used when display metrics are zero or reading them throws; init
     * replaces it with the real screen size.
     */
    var screenWidth = 1920
    var screenHeight = 2400

    init {
        try {
            val context = ReaderPdfApplication.getAppContext()
            val width = context.resources.displayMetrics.widthPixels
            val height = ReaderPdfApplication.getAppContext().resources.displayMetrics.heightPixels
            if (width > 0) screenWidth = width
            if (height > 0) screenHeight = height
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the position of the item with the given id, or -1.
     */
    fun findPosition(adjustmentId: String): Int {
        // Linear scan; the first match wins if ids repeat, and -1 comes back when none match.
        return items.indexOfFirst { it.id == adjustmentId }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PhotoHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558741, parent, false)
        return PhotoHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val mHolder = holder as PhotoHolder
        val item = items.getOrNull(position) ?: return

        // The overlay stays up for valid items until PhotoLoadListener hides it; invalid items
        // show none.
        mHolder.loadingContainer.visibility = if (item.isInvalid()) {
            View.GONE
        } else View.VISIBLE

        val photoView = mHolder.photoView

        val loadingErrorImage = if (photoView.context.isNightMode()) {
            2131231601
        } else {
            2131231600
        }

        // A selected item whose file no longer exists is reported through onItemClick before the
        // load starts.
        if (item.selected && !File(item.path ?: "").exists()) {
            onItemClick?.invoke(item)
        }

        // Decoded at most at screen size; the last-modified signature gives an edited file a fresh
        // cache entry.
        val requestBuilder = Glide.with(photoView)
            .load(item.path)
            .signature(ObjectKey(File(item.path ?: "").lastModified()))
            .override(screenWidth, screenHeight)
            .error(loadingErrorImage)
        requestBuilder.listener(PhotoLoadListener(mHolder, item, this))
        requestBuilder.into(photoView)

        // PhotoView zoom is limited to 6x, with 3x as the medium step.
        photoView.setMaximumScale(6f)
        photoView.setMediumScale(3f)
    }

    inner class PhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView: PhotoView = view.findViewById(2131363258)
        val loadingContainer: FrameLayout = view.findViewById(2131364472)
    }
}
