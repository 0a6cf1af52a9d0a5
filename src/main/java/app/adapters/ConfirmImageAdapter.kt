/*
 * Backs a RecyclerView of image pages to confirm, with an optional header at position 0 and a
 * trailing add entry at the last position, all held in items. Binding an image row reads the
 * file's bounds, sizes the cell and frame in computeImageBounds, then loads the thumbnail with
 * Glide in bindImage, whose ImageLoadListener fires onReady once on the first success. Drag
 * reordering runs through ItemOrderListener: onItemDragStart clears orderChanged, onItemMove swaps
 * entries, and onItemDragEnd renumbers and reports onChanged. Layout measurements such as
 * container size, margins and padding are cached in fields on first use and shared by every
 * holder. Deleting a row updates the shared selection in AppStateHolder and refreshes later page
 * numbers through a payload bind.
 */
package app.adapters

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import eightbitlab.com.blurview.BlurView
import java.util.Collections
import pdf.pdfreader.viewer.editor.free.R
import eightbitlab.com.blurview.RenderScriptBlur
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import eightbitlab.com.blurview.RenderEffectBlur
import app.crash.AppLogger
import app.view.ViewInflater
import app.imageconfig.ImageItem
import app.imageload.ImageRequestListener
import app.logging.LogHelper
import state.AppStateHolder
import app.swipe.ItemOrderListener
import com.bumptech.glide.GenericTransitionOptions
import app.callback.ActionCallback

class ConfirmImageAdapter(val onActionListener: ActionListener) :
    RecyclerView.Adapter<ConfirmImageAdapter.BaseViewHolder>(), ItemOrderListener {
    companion object {
        init {
            kotlin.collections.i_2.k("G28DZjFyNUkZYTRlNWQkcCFlcg==", "277tYm5X")
        }
    }

    /**
     * Backing list for every row, including the header entry while hasHeader is set and the
     * trailing add entry; getItemViewType treats its last element as the add row.
     */
    val items: ArrayList<ImageItem> = arrayListOf<ImageItem>()
    /**
     * Fallback size used by computeImageBounds for either side that getImageDimensions reports as
     * 0, so an unreadable file is laid out as 300x300.
     */
    var defaultWidth: Int = 300
    var defaultHeight: Int = 300
    /**
     * Container width in the non-overlay layout, and the upper bound on the decode width returned
     * there.
     */
    var maxWidth: Int = 500
    /**
     * Read from resources on first need; 0 means not loaded yet, so a resource value of 0 is read
     * again on every call.
     */
    var padding: Int = 0
    /**
     * Cached cell size shared by all image holders; while this or containerHeight is 0,
     * onBindViewHolder posts the sizing work instead of doing it at once.
     */
    var containerWidth: Int = 0
    /**
     * Set by onItemMove and cleared only when a drag starts. It gates the renumbering when the drag ends.
     */
    var orderChanged: Boolean = false
    /**
     * Set by onItemMove and never cleared in this class.
     */
    var itemsMoved: Boolean = false

    /**
     * Falls back to the display width, then to 720 if that is not positive.
     */
    var screenWidth: Int = 0
    /**
     * Same lazy loading as padding: each of these is read from a dimension resource the first time
     * computeImageBounds needs it.
     */
    var minImageSize: Int = 0
    var horizontalMargin: Int = 0
    var topMargin: Int = 0
    var bottomMargin: Int = 0
    var containerHeight: Int = 0
    /**
     * Picks between the two layouts in computeImageBounds, which add button shows, whether the
     * header content is visible and which frame background a loaded image gets.
     */
    var showOverlay: Boolean = true
    var cropToFill: Boolean = false

    var hasHeader: Boolean = false
    /**
     * Only decremented in this class, by removeHeader.
     */
    var itemOffset: Int = 0
    var touchHelper: ItemTouchHelper? = null
    /**
     * Run at most once per adapter, guarded by callbackInvoked, after the first thumbnail loads.
     */
    var onReady: ActionCallback? = null
    var callbackInvoked = false

    // 2 = header, 1 = trailing "add" item, 0 = image page
    override fun getItemViewType(position: Int): Int {
        // The header check comes first, so with a header and a single element, position 0 is the
        // header rather than the add entry.
        if (hasHeader && position == 0) {
            return 2
        } else if (position == items.size - 1) {
            return 1
        } else {
            return 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Maps the view types from getItemViewType to one holder per layout; any type other than 1
        // or 2 gets the image layout.
        val viewHolder = when (viewType) {
            1 -> AddViewHolder(
                ViewInflater.inflate(
                    parent,
                    R.layout.item_image_confirm_add,
                    parent,
                    false
                )
            )

            2 -> HeaderViewHolder(
                ViewInflater.inflate(
                    parent,
                    R.layout.item_image_confirm_header,
                    parent,
                    false
                )
            )

            else -> ImageViewHolder(
                ViewInflater.inflate(
                    parent,
                    R.layout.item_image_confirm,
                    parent,
                    false
                )
            )
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.let {
            // Lets the header row fill a whole grid row while every other row takes one span;
            // nothing is set when the layout manager is not a GridLayoutManager.
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == 2) it.spanCount else 1
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is AddViewHolder -> {
                // Exactly one of the two add buttons is visible; the other is gone.
                if (showOverlay) {
                    holder.translateButton.visibility = View.VISIBLE
                    holder.debugButton.visibility = View.GONE
                } else {
                    holder.translateButton.visibility = View.GONE
                    holder.debugButton.visibility = View.VISIBLE
                }
            }

            is HeaderViewHolder -> {
                if (showOverlay) {
                    holder.container.visibility = View.VISIBLE
                } else {
                    holder.container.visibility = View.GONE
                }
            }

            is ImageViewHolder -> {
                // Rows whose entry is gone or has no edited version are left as they are, with no
                // load started.
                val item = items.getOrNull(position) ?: return
                val filteredItem = item.edited ?: return

                val context = holder.itemView.context
                // Reads only the image header; an unreadable file yields (0,0), which
                // computeImageBounds replaces with defaultWidth and defaultHeight.
                val originalSize = getImageDimensions(filteredItem.path ?: "")

                // Cleared here and set again only by ImageLoadListener after a successful load, so
                // a reused holder shows no frame while its new image loads.
                holder.selectionFrame.background = null
                // Until the shared cell size is known the work is posted to the container, so it
                // runs later on the main thread instead of inside this bind.
                if (containerWidth == 0 || containerHeight == 0) {
                    val runnable =
                        ThumbnailUpdateTask(context, this, originalSize, holder, position, filteredItem)
                    holder.imageContainer.post(runnable)
                } else {
                    // The returned size is the decode size passed to Glide in bindImage.
                    val result = computeImageBounds(originalSize.first, originalSize.second, holder)
                    bindImage(holder, position, filteredItem, result.first, result.second)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any non-empty payload updates only the page number text and leaves the image alone; the
        // delete handler sends such a payload for the rows after a removal.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (holder) {
                is ImageViewHolder -> {
                    // Same numbering as bindImage: with a header the first page sits at position 1
                    // and shows 1; without one, position 0 shows 1.
                    val realPosition = if (hasHeader) position else (position + 1)
                    holder.pageNumber.text = realPosition.toString()
                }
            }
        }
    }

    override fun onItemMove(positionFrom: Int, positionTo: Int) {
        AppLogger.getInstance()
            .log("ConfirmImageAdapter onItemMove fromPosition: $positionFrom toPosition: $positionTo")
        orderChanged = true
        itemsMoved = true

        // Moves the entry one step at a time, so the entries between shift by one; e.g. from 1 to
        // 4 swaps (1,2), (2,3), (3,4), leaving the moved entry at 4 and the old 2..4 at 1..3.
        if (positionFrom < positionTo) {
            for (i in positionFrom until positionTo) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in positionFrom downTo positionTo + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        // Only the moved row is reported; page numbers are rewritten when the drag ends through
        // onItemDragEnd and onChanged.
        notifyItemMoved(positionFrom, positionTo)
    }

    /**
     * Starts the thumbnail load at the size computeImageBounds gave, then sets the page number and
     * the blur over the info area.
     */
    fun bindImage(
        holder: ImageViewHolder,
        position: Int,
        filteredItem: ImageItem,
        width: Int,
        height: Int
    ) {
        val context = holder.itemView.context
        // Files under 10 MiB load first and files over 50 MiB last; e.g. a 20 MiB file gets
        // NORMAL.
        val priority =
            if (filteredItem.size < 10 * 1024 * 1024) Priority.HIGH else if (filteredItem.size > 50 * 1024 * 1024) Priority.LOW else Priority.NORMAL
        holder.loadingView.visibility = View.VISIBLE

        val requestBuilder = Glide.with(context).load(filteredItem.path)
        requestBuilder.transition(GenericTransitionOptions())
        // override makes Glide decode at the computed size rather than the file's full size, and
        // the error drawable replaces the thumbnail when loading fails.
        val configuredBuilder = requestBuilder.priority(priority).override(width, height).disallowHardwareConfig().dontAnimate()
            .error(R.drawable.ic_thumbnail_error)
        // The listener hides the loading view set visible above once the request ends either way.
        configuredBuilder.listener(ImageLoadListener(holder, filteredItem, this))
        configuredBuilder.into(holder.thumbnail)

        val pageNumber = if (hasHeader) {
            position
        } else {
            position + 1
        }
        holder.pageNumber.text = pageNumber.toString()

        // BlurView's RenderEffectBlur needs API 31; older devices use RenderScriptBlur.
        val transformation = if (Build.VERSION.SDK_INT >= 31) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(context)
        }

        val blurView = holder.blurView.c(holder.infoContainer, transformation)
        blurView.a = 6f
    }

    fun getFilteredItems(): ArrayList<ImageItem> {
        val filteredImages: ArrayList<ImageItem> = arrayListOf()
        for (item in items) {
            // TextUtils.isEmpty is true for null, so entries without an edited version, or whose
            // edited id or path is null or empty, are left out; the order of items is kept.
            if (!TextUtils.isEmpty(item.edited?.id) && !TextUtils.isEmpty(item.edited?.path)) {
                filteredImages.add(item)
            }
        }
        return filteredImages
    }

    override fun onItemDragEnd() {
        LogHelper.logEncoded(
            "F29eZjxyAUkMYQJlEWQUcCBlRyANbi50F20fbhdlPmU3dA==",
            "u2GNrJDR",
            AppLogger.getInstance()
        )
        // This does nothing unless a move happened since the drag started. Every entry,
        // including any header and the trailing entry, gets its 1-based list position.
        if (!orderChanged) {
            return
        }
        for (i in items.indices) {
            items[i].setIndex(i + 1)
        }
        // Reached once per drag that moved something, after every index is rewritten.
        onActionListener.onChanged()
    }

    override fun onItemDragStart() {
        LogHelper.logEncoded(
            "G28DZjFyNUkZYTRlNWQkcCFlJCBdbgR0EW0mZRtlDXQ9ZA==",
            "tuwn5j64",
            AppLogger.getInstance()
        )
        // Reset so a drag that ends where it began leaves the indices and the listener alone.
        orderChanged = false
    }

    private fun getImageDimensions(path: String): Pair<Int, Int> {
        try {
            val options = BitmapFactory.Options()
            // Only the bounds are decoded, so no pixel memory is allocated for large files.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val sourceWidth = options.outWidth
            val sourceHeight = options.outHeight
            // decodeFile leaves outWidth and outHeight at -1 when it cannot read the file, so any
            // non-positive side maps to (0,0).
            return if (sourceWidth > 0 && sourceHeight > 0) {
                Pair(sourceWidth, sourceHeight)
            } else {
                Pair(0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(0, 0)
        }
    }

    /**
     * Sets the holder's padding, scale type and the layout params of its container, info area and
     * frame, and returns the size Glide should decode to. With showOverlay the cell is a
     * fixed-ratio grid cell and the frame fits the image inside it; without it the container is
     * maxWidth wide and as tall as the image at that width. It also fills the shared caches on
     * first use.
     */
    fun computeImageBounds(imageWidth: Int, imageHeight: Int, holder: ImageViewHolder): Pair<Int, Int> {
        var width = imageWidth
        var height = imageHeight
        // Zero sides come from an unreadable file; defaults keep the ratio math below from
        // dividing by zero.
        if (width == 0) {
            width = defaultWidth
        }
        if (height == 0) {
            height = defaultHeight
        }

        if (padding == 0) {
            padding =
                holder.thumbnail.resources.getDimensionPixelSize(R.dimen.thumbnail_item_padding)
        }

        // Overlay layout: the frame gets padding only when cropToFill is set.
        if (showOverlay) {
            if (cropToFill) {
                holder.selectionFrame.setPadding(padding, padding, padding, padding)
            } else {
                holder.selectionFrame.setPadding(0, 0, 0, 0)
            }
            var widthToUse = width
            var heightToUse = height

            if (minImageSize == 0) {
                minImageSize =
                    holder.thumbnail.resources.getDimensionPixelSize(R.dimen.min_image_size)
            }
            if (horizontalMargin == 0) {
                horizontalMargin = holder.thumbnail.resources.getDimensionPixelSize(R.dimen.base_fit)
            }
            if (topMargin == 0) {
                topMargin =
                    holder.thumbnail.resources.getDimensionPixelSize(R.dimen.pageManagerLabelWidth)
            }
            if (bottomMargin == 0) {
                bottomMargin =
                    holder.thumbnail.resources.getDimensionPixelSize(R.dimen.pageManagerLabelTopMargin)
            }
            if (showOverlay) {
                if (containerWidth == 0) {
                    containerWidth = holder.imageContainer.width
                }
                if (containerHeight == 0) {
                    containerHeight = holder.imageContainer.height
                }
                if (screenWidth <= 0) {
                    screenWidth = holder.imageContainer.context.resources.displayMetrics.widthPixels
                }
                if (screenWidth <= 0) {
                    screenWidth = 720
                }
                // two columns per row; cells keep a 142:196 aspect ratio
                val availableWidth = (screenWidth - (horizontalMargin * 2 * 3)).coerceAtLeast(60)
                // The cached size is replaced when unset or wider than half the usable width; e.g.
                // screenWidth 1080 and horizontalMargin 20 give availableWidth 960, containerWidth
                // 480 and containerHeight 480*196/142 = 662.
                if (containerWidth <= 0 || containerHeight <= 0 || containerWidth > (availableWidth / 2f).toInt()) {
                    containerWidth = (availableWidth / 2f).toInt()
                    containerHeight = (containerWidth * 196f / 142f).toInt()
                }
            }
            holder.pageNumber.setVisibility(View.VISIBLE)

            val containerParams = holder.imageContainer.layoutParams as ConstraintLayout.LayoutParams

            // With width and height 0 the ConstraintLayout sizes the container from its
            // constraints and the ratio string.
            containerParams.width = 0
            containerParams.height = 0
            containerParams.dimensionRatio = kotlin.collections.i_2.k("aTRfOmk5Ng==", "wOSre9Kw")
            holder.imageContainer.layoutParams = containerParams

            val infoParams = holder.infoContainer.layoutParams as ViewGroup.MarginLayoutParams
            infoParams.marginStart = horizontalMargin
            infoParams.marginEnd = horizontalMargin
            infoParams.topMargin = topMargin
            infoParams.bottomMargin = bottomMargin

            holder.infoContainer.layoutParams = infoParams

            // The frame's limits come from the shared cached cell size, not this holder's own
            // measured size.
            val maxWidthToUse = containerWidth
            val maxHeightToUse = containerHeight
            val selectionFrame = holder.selectionFrame
            val thumbnail = holder.thumbnail

            // An image larger than the cell on either side is scaled down along the side that
            // limits it first.
            if (width >= maxWidthToUse || height >= maxHeightToUse) {
                val containerRatio = maxWidthToUse.toFloat() / maxHeightToUse
                val imageRatio = width.toFloat() / height.toFloat()

                if (containerRatio > imageRatio) { // container is relatively wider than the image: fit to its height
                    // E.g. cell 480x662 (ratio 0.725) and image 1000x2000 (ratio 0.5): width
                    // 662*1000/2000 = 331, height 662.
                    val widthAfterFit = maxHeightToUse * width / height.toFloat()
                    // A fit this narrow would leave a sliver, so the frame is held at minImageSize
                    // wide and the image cropped to fill it.
                    if (widthAfterFit < minImageSize) {
                        thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                        val params = selectionFrame.layoutParams as ConstraintLayout.LayoutParams
                        widthToUse = minImageSize
                        heightToUse = maxHeightToUse
                        params.width = widthToUse
                        params.height = heightToUse
                        selectionFrame.layoutParams = params
                    } else {
                        thumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                        val params = selectionFrame.layoutParams as ConstraintLayout.LayoutParams

                        widthToUse = (width * maxHeightToUse / height.toFloat()).toInt()
                        heightToUse = maxHeightToUse
                        // cropToFill replaces FIT_CENTER, while the frame keeps its fitted size.
                        if (cropToFill) {
                            thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                        }

                        params.width = widthToUse
                        params.height = heightToUse
                        selectionFrame.layoutParams = params
                    }
                } else {
                    // E.g. cell 480x662 and image 2000x1000 (ratio 2): height 480*1000/2000 = 240,
                    // width 480.
                    val heightAfterFit = maxWidthToUse * height / width.toFloat()
                    if (heightAfterFit < minImageSize) {
                        val params = selectionFrame.layoutParams as ConstraintLayout.LayoutParams
                        thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                        widthToUse = maxWidthToUse
                        heightToUse = minImageSize
                        params.width = widthToUse
                        params.height = heightToUse
                        selectionFrame.layoutParams = params
                    } else {
                        thumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                        val params = selectionFrame.layoutParams as ConstraintLayout.LayoutParams

                        widthToUse = maxWidthToUse
                        heightToUse = (height * maxWidthToUse / width.toFloat()).toInt()
                        if (cropToFill) {
                            thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                        }

                        params.width = widthToUse
                        params.height = heightToUse
                        selectionFrame.layoutParams = params
                    }
                }
            } else {
                // The image fits inside the cell and keeps its own size unless a side is under
                // minImageSize.
                thumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                val params = selectionFrame.layoutParams as ConstraintLayout.LayoutParams

                // The shorter side is raised to minImageSize with the ratio kept; e.g.
                // minImageSize 100 and image 50x80 give 100x160. This result is not checked
                // against the cell size.
                if (width < minImageSize || height < minImageSize) {
                    if (width < height) {
                        heightToUse = ((height * minImageSize).toFloat() / width).toInt()
                        widthToUse = minImageSize
                    } else {
                        widthToUse = ((width * minImageSize).toFloat() / height).toInt()
                        heightToUse = minImageSize
                    }
                }

                if (cropToFill) {
                    thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                }

                params.width = widthToUse
                params.height = heightToUse
                selectionFrame.layoutParams = params
            }
            return Pair(widthToUse, heightToUse)
        } else {
            // Non-overlay layout: cropToFill gives the frame twice the padding used in the overlay
            // layout.
            if (cropToFill) {
                val dynamicPadding = padding * 2
                holder.selectionFrame.setPadding(dynamicPadding, dynamicPadding, dynamicPadding, dynamicPadding)
            } else {
                holder.selectionFrame.setPadding(0, 0, 0, 0)
            }
            if (cropToFill) {
                holder.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                holder.thumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            val imageWidth = width
            val imageHeight = height

            // E.g. maxWidth 500 and image 1000x3000 give 500x1500; an image narrower than maxWidth
            // keeps its width, so 300x600 stays 300x600.
            val widthDpToUse = minOf(maxWidth, imageWidth)
            val heightDpToUse = if (imageWidth > 0) widthDpToUse * imageHeight / imageWidth else 0

            val containerParams = holder.imageContainer.layoutParams as ConstraintLayout.LayoutParams

            // Clearing the ratio lets the explicit width and height below take effect.
            containerParams.dimensionRatio = ""
            containerParams.width = maxWidth
            // Height the container needs to show the whole image at maxWidth, e.g. 500*3000/1000 =
            // 1500.
            var imageHeightInPx = ((maxWidth * height).toFloat() / imageWidth).toInt()
            // A very wide image would give a thin strip, so the container is held at minImageSize
            // plus padding on both sides and the image is cropped. minImageSize is only loaded in
            // the overlay branch, so here it holds whatever an earlier overlay call set, or 0.
            if (imageHeightInPx < (minImageSize + padding * 2)) {
                holder.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                imageHeightInPx = minImageSize + padding * 2
            }

            containerParams.height = imageHeightInPx
            holder.imageContainer.layoutParams = containerParams

            val infoParams = holder.infoContainer.layoutParams as ViewGroup.MarginLayoutParams
            infoParams.marginStart = 0
            infoParams.marginEnd = 0
            infoParams.topMargin = 0
            infoParams.bottomMargin = padding

            holder.infoContainer.layoutParams = infoParams

            val params = holder.selectionFrame.layoutParams as ConstraintLayout.LayoutParams

            // Width and height 0 let the frame stretch to its constraints in this layout.
            params.width = 0
            params.height = 0
            holder.selectionFrame.layoutParams = params
            holder.pageNumber.visibility = View.GONE

            // halve very tall images to keep the decoded bitmap small
            if (heightDpToUse > 9600) {
                // E.g. 500x10000 returns 250x5000; only the decode size shrinks, and the container
                // keeps the height set above.
                return Pair((widthDpToUse / 2), (heightDpToUse / 2))
            } else {
                return Pair(widthDpToUse, heightDpToUse)
            }
        }
    }

    fun removeHeader() {
        // Does nothing when the list is empty or no header is shown; otherwise the first entry is
        // taken to be the header.
        if (items.size <= 0 || !hasHeader) {
            return
        }
        items.removeAt(0)
        itemOffset--
        hasHeader = false
        notifyItemRemoved(0)
    }

    /**
     * Holder for the trailing add entry; its two buttons are found once here and shown or hidden
     * per bind.
     */
    inner class AddViewHolder(view: View) : BaseViewHolder(view) {
        val translateButton: View
        val debugButton: View

        init {
            translateButton = view.findViewById(R.id.translate_button)
            debugButton = view.findViewById(R.id.debug_button)

            // The add entry shows one of its two buttons (showOverlay picks); either asks for
            // another page. (Their dispatchers, TranslateClickListener 10 and DebugClickListener
            // 5, are not in the first commit.)
            translateButton.setOnViewClick { onActionListener.onAddPage() }
            debugButton.setOnViewClick { onActionListener.onAddPage() }
        }
    }

    /**
     * Glide callback for one image row; it ends the row's loading state and applies the frame
     * background that suits the current mode.
     */
    class ImageLoadListener(
        private val holder: ImageViewHolder,
        private val item: ImageItem,
        private val adapter: ConfirmImageAdapter
    ) : ImageRequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable?, model: Any?, dataSource: DataSource) {
            holder.loadingView.setVisibility(View.GONE)
            item.loading = false

            // The frame background appears only with cropToFill, and showOverlay picks which
            // drawable.
            if (adapter.cropToFill) {
                if (adapter.showOverlay) {
                    holder.selectionFrame.setBackgroundResource(R.drawable.frame_thumbnail)
                } else {
                    holder.selectionFrame.setBackgroundResource(R.drawable.bg_release_frame2)
                }
            } else {
                holder.selectionFrame.setBackground(null)
            }

            // callbackInvoked is never reset in this class, so onReady runs at most once per
            // adapter, on the first successful load of any row.
            if (!adapter.callbackInvoked) {
                adapter.callbackInvoked = true
                adapter.onReady?.invoke()
            }
        }

        override fun onLoadFailed(e: GlideException?, model: Any?) {
            // The loading view is hidden either way; unlike success, item.loading is set true, and
            // the frame background stays as the bind cleared it.
            holder.loadingView.setVisibility(View.GONE)
            item.loading = true
        }
    }

    /**
     * Calls back to the owner: onAddPage from either add button, onChanged after a reorder or
     * delete, and onItemRemoved with a page index that leaves out the header.
     */
    interface ActionListener {
        fun onAddPage()

        fun onChanged()

        fun onItemRemoved(position: Int)

        fun onClose()

        fun onDone()
    }

    inner class HeaderViewHolder(view: View) : BaseViewHolder(view) {
        val container: LinearLayout

        init {
            // The header's close icon takes the header off (removeHeader, which nothing else
            // calls; its dispatcher, ActivityActionHandler 10, is not in the first commit).
            view.findViewById<ImageView>(R.id.header_icon)
                .setOnViewClick { removeHeader() }

            // Hidden in bind when showOverlay is off, though the header row itself stays in the
            // list.
            container = view.findViewById(R.id.header_container)
        }
    }

    /**
     * Shared supertype so one adapter can hold all three holder kinds; onBindViewHolder dispatches
     * on the concrete class.
     */
    open inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Finds its views once; the click handlers read bindingAdapterPosition at click time, so they
     * follow moves and deletions.
     */
    inner class ImageViewHolder(view: View) : BaseViewHolder(view) {
        val imageContainer: ConstraintLayout = view.findViewById(R.id.image_container)
        val infoContainer: ConstraintLayout
        val loadingView: FrameLayout = view.findViewById(R.id.loading_view)
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val selectionFrame: FrameLayout = view.findViewById(R.id.selection_frame)
        val pageNumber: AppCompatTextView = view.findViewById(R.id.page_number)
        val blurView: BlurView

        init {
            view.findViewById<View>(R.id.delete_button).setOnClickListener {
                // copied from app.pagemanager.adapter.ItemClickListener kind 1, which stays out of the build
                val viewHolder = this
                // bindingAdapterPosition is negative while the row is being removed or is not
                // bound, and such clicks are ignored.
                val position = viewHolder.bindingAdapterPosition
                if (position < 0) return@setOnClickListener
                val context = this@ConfirmImageAdapter
                val items = context.items
                // The last entry is the add row and is never deleted here; the removed entry's
                // index is kept to renumber the selection.
                if (position < items.size - 1) {
                    val removed = items.removeAt(position)
                    val oldIndex = removed.index
                    removed.isSelected = false
                    // Reads the shared selection, or starts an empty one if unset, and writes it
                    // back after the change so observers see it.
                    val currentSelected =
                        AppStateHolder.selectedImages.value ?: ArrayList()
                    currentSelected.remove(removed)
                    // Close the gap left in the selection order by the removed image
                    currentSelected.forEach { img ->
                        if (img.isSelected && oldIndex != -1 && img.index > oldIndex) {
                            // E.g. deleting the image with index 3 turns selected indices 4 and 5
                            // into 3 and 4; lower indices and unselected images are untouched, and
                            // an index of -1 skips renumbering.
                            img.index -= 1
                        }
                    }
                    AppStateHolder.selectedImages.value = currentSelected
                    // The range update carries a non-empty payload, so the payload bind only
                    // rewrites the page numbers of the rows that shifted up.
                    context.notifyItemRemoved(position)
                    context.notifyItemRangeChanged(
                        position,
                        items.size - position,
                        listOf(*arrayOf(""))
                    )
                    context.onActionListener.onChanged()
                }
            }
            // A long press starts dragging the page into a new order (touchHelper, the helper over
            // this adapter's ItemOrderListener; its dispatcher, ItemLongClickListener 1, is not in
            // the first commit).
            view.setOnLongClickListener {
                // Dragging needs touchHelper to be set from outside; returning false leaves the
                // long press unhandled.
                val helper = touchHelper
                if (helper != null) {
                    helper.startDrag(this)
                    true
                } else {
                    false
                }
            }
            view.setOnClickListener {
                // The image is removed (app.async.ClickActionListener kind 6 (its last), copied; that file stays out of the build).
                val adapter = this@ConfirmImageAdapter
                val hasHeader = adapter.hasHeader
                val holder = this
                val listener = adapter.onActionListener
                // With a header the first page sits at row 1, so one is subtracted to report a
                // page index.
                if (hasHeader) {
                    listener.onItemRemoved(holder.bindingAdapterPosition - 1)
                } else {
                    listener.onItemRemoved(holder.bindingAdapterPosition)
                }
            }

            infoContainer = view.findViewById(R.id.info_container)
            blurView = view.findViewById(R.id.blur_view)
        }
    }
}
