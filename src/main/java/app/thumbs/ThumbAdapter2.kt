/*
 * Feeds a RecyclerView of page thumbnails, one cell per page. A full bind shows the page's PNG
 * from entity.thumbPath through Glide when it exists. Otherwise it queues a render on the
 * ThumbnailLoader and shows a spinner, and onLoaded turns the result into a partial rebind.
 * selectPage keeps selectedPosition and repaints only the old and new cells through a payload, so
 * a selection change never reloads images.
 */
package app.thumbs

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import thumbnail.LoadListener
import thumbnail.ThumbnailLoader

class ThumbAdapter2(
    val context: BasePdfActivity,
    private val thumbStore: ThumbnailLoader,
    val invertColors: Boolean,
    val entity: ThumbEntity,
    private val compact: Boolean,
    private val showSelected: Boolean,
    listener: PageSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LoadListener {

    /**
     * The listener argument is stored cast to BasePdfActivity and cast back to PageSelectListener
     * when a tap is reported, so the object passed in must be both.
     */
    val listener = listener as BasePdfActivity
    /**
     * Holds a 1-based page number; it starts on page 1 and only selectPage changes it.
     */
    var selectedPosition = 1
        private set
    /**
     * Distinct marker objects, told apart by identity in the payload overload of onBindViewHolder.
     */
    private val selectPayload = Any()
    private val thumbPayload = Any()
    private val refreshPayload = Any()
    // Thumbnail request sizes; width and height swap in compact mode
    private val tsize  by lazy(ThumbSizeProvider(this, 0))
    private val tsize2 by lazy(ThumbSizeProvider(this, 1))
    // Page number paddings for one-digit and longer numbers
    private val pad1 by lazy { context.resources.getDimensionPixelSize(2131165863) }
    private val pad2 by lazy { context.resources.getDimensionPixelSize(2131165819) } // app.ui.LazyViewBinder kind 23, copied
    // When set, no invert filter is applied in invert mode
    var skipFilter = true

    override fun onError(e: Exception) {
        e.printStackTrace()
    }

    /**
     * On success the saved PNG is reloaded; on failure only the spinner is hidden and the cell
     * stays blank.
     */
    override fun onLoaded(position:Int, success:Boolean) {
        if (success) {
            // Thumbnail is ready; load it from disk
            notifyItemChanged(position, thumbPayload)
        } else {
            // Only hide the progress indicator
            notifyItemChanged(position, refreshPayload)
        }
    }

    /**
     * Takes a 1-based page; out-of-range pages and the current page are ignored. Example: moving
     * from page 3 to page 5 rebinds adapter positions 2 and 4.
     */
    fun selectPage(i: Int) {
        if (i < 1 || i > entity.count) {
            return
        }
        val x = selectedPosition
        if (x == i) {
            return
        }
        selectedPosition = i
        // Notify change specific cell
        notifyItemChanged(x - 1, selectPayload)
        notifyItemChanged(i - 1, selectPayload)
    }

    override fun getItemCount(): Int {
        return entity.count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ThumbViewHolder
        val pos = position + 1
        val selected = pos == selectedPosition

        holder.selectedBorder.isSelected = selected
        holder.pageNumber.isSelected = selected
        holder.checkmark.visibility = if (showSelected && pos == selectedPosition) View.VISIBLE else View.GONE

        holder.pageNumber.text = pos.toString()
        // Page 9 gets pad1 and page 10 gets pad2, so one-digit numbers can be padded differently
        // from longer ones.
        if (pos < 10) {
            holder.pageNumber.setPadding(pad1, 0, pad1, 0)
        } else {
            holder.pageNumber.setPadding(pad2, 0, pad2, 0)
        }

        // Bind click handler
        // A thumbnail's tap: kind 0 of the package's thumbnail click listener, copied
        holder.itemView.setOnClickListener {
            val adapter = this
            adapter.selectPage(pos)
            (adapter.listener as PageSelectListener).onPageSelected(pos)
        }

        // Cancel any stale pending request tied to this ImageView if it changed items
        val iv2 = (holder.thumbImage)
        // The tag holds the cell this ImageView was last bound to; when the view is recycled for
        // another cell, the old cell's loader cache entry is removed unless its cancel flag is
        // set.
        val oldTag = iv2.tag as? Int
        if (oldTag != null && oldTag != position) {
            val prev = thumbStore.cache.get(oldTag)
            if (prev != null && !prev.cancel) {
                thumbStore.cache.remove(oldTag)
            }
        }

        // Invert colors unless skipped
        if (invertColors) {
            val filter: ColorMatrixColorFilter?
            if (skipFilter) {
                filter = null
            } else {
                // Each RGB channel becomes 255 minus itself and alpha is kept, e.g. red 200 turns
                // to 55.
                val matrix = ColorMatrix(floatArrayOf(
                    -1f, 0f, 0f, 0f, 255f,
                    0f, -1f, 0f, 0f, 255f,
                    0f, 0f, -1f, 0f, 255f,
                    0f, 0f, 0f, 1f, 0f))
                filter = ColorMatrixColorFilter(matrix)
            }
            // Assigning null when skipFilter is set also clears a filter left on this recycled
            // view by an earlier bind.
            iv2.colorFilter = filter
        }

        // Set tag to current item position for tracking
        iv2.tag = position

        // The file is named by the 0-based cell position, so page 1 is 0.png.
        val file = File(entity.thumbPath, "$position.png")
        // Glide's memory and disk caches are skipped, so each bind rereads the file and a
        // rewritten PNG is never shown from a cache.
        if (file.exists()) {
            // Thumbnail already saved on disk; load it with Glide
            Glide.with(holder.itemView.context)
                .`as`(Drawable::class.java)
                .load(file)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(iv2)
            holder.progress.visibility = View.GONE
        } else {
            // Request the thumbnail from the loader. Clear any previous frame first.
            iv2.setImageDrawable(null)

            val w: Int
            val h: Int
            if (compact) {
                w = tsize2
                h = tsize
            } else {
                w = tsize
                h = tsize2
            }
            // The adapter is passed as the load listener, so the result comes back through
            // onLoaded.
            thumbStore.enqueue(position, w, h, iv2, this, false)
            holder.progress.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Pick the appropriate layout variant based on flags.
        val layout = if (compact) R.layout.item_thumb2 else if (showSelected) R.layout.item_thumb4 else R.layout.item_thumb3
        val view = inflater.inflate(layout, parent, false)
        return ThumbViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val holder2 = holder as ThumbViewHolder
            // Only the first payload is read; if several notifications were merged before this
            // bind, the rest are ignored.
            val payload = payloads[0]
            if (payload == selectPayload) {
                val pos = position + 1
                val selected = pos == selectedPosition
                holder2.selectedBorder.isSelected = selected
                holder2.pageNumber.isSelected = selected
                holder2.checkmark.visibility = if (showSelected && pos == selectedPosition) View.VISIBLE else View.GONE
                holder2.progress.visibility = View.GONE
            } else if (payload == refreshPayload || payload == thumbPayload) {
                // Both payloads hide the spinner, but only thumbPayload reloads the image from its
                // PNG.
                if (payload == thumbPayload) {
                    val file = File(entity.thumbPath, "$position.png")
                    Glide.with(holder2.itemView.context)
                        .`as`(Drawable::class.java)
                        .load(file)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(holder2.thumbImage)
                }
                holder2.progress.visibility = View.GONE
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * Every layout chosen in onCreateViewHolder must contain all five ids, since these properties
     * are non-null and a missing view fails when the holder is created.
     */
    inner class ThumbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage: ImageView = itemView.findViewById(R.id.imgThumb) // ImageView for thumbnail
        val pageNumber: TextView = itemView.findViewById(R.id.txtPageNumber) // TextView for page number
        val progress: ProgressBar = itemView.findViewById(R.id.progress) // ProgressBar for loading
        val selectedBorder: View = itemView.findViewById(R.id.viewSelectedBorder) // View for selected border
        val checkmark: View = itemView.findViewById(R.id.imgCheckmark) // View for checkmark
    }
}
