/*
 * Shows image items in a RecyclerView, either as a grid of thumbnail rows or, when the adapter's
 * viewType is 1, as one footer row with the item count and the last item's image. setItems
 * replaces the list and redraws every row. Full binds start Glide loads, while binds that carry
 * payloads only refresh the selection markers or the footer. Row taps go to the ItemListener, and
 * the Glide listeners write each item's loadFailed flag. The highlighted dot follows
 * selectedIndex, which this class reads but never assigns.
 */
package app.adapters

import app.ads.ContextFactory
import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import java.io.File

class ImageGridAdapter(
    val listener: ItemListener,
    val viewType: Int,
    val hideFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Thumbnail edge in pixels, shared by all rows; 0 means it has not been read yet, so the first
     * image bind fills it from a dimension resource.
     */
    var coverSize = 0
    val items = ArrayList<ImageItem>()
    val requestOptions = lazy(ContextFactory<Any?>(24))
    /**
     * Position whose dot shows as on; the starting value -1 matches no row, so every dot starts
     * off.
     */
    var selectedIndex = -1

    /**
     * Copies newList's elements into items instead of keeping the caller's list, then redraws
     * every row because no diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newList: ArrayList<ImageItem>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Selected items show the select button and hide the menu button with INVISIBLE, which keeps
     * its space so the row does not shift.
     */
    fun bindSelection(holder: ImageViewHolder, item: ImageItem, position: Int) {
        holder.selectButton.visibility = if (item.selected) View.VISIBLE else View.GONE
        holder.menuButton.visibility = if (item.selected) View.INVISIBLE else View.VISIBLE
        holder.selectIcon.setImageResource(
            if (position == selectedIndex) R.drawable.ic_dot_on else R.drawable.ic_dot_off
        )
    }

    /**
     * In count mode there is exactly one row whatever the list size, even with an empty list;
     * otherwise one row per item.
     */
    override fun getItemCount() = if (viewType != 1) items.size else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                // getOrNull skips the bind for a position past the end of the list instead of
                // throwing.
                items.getOrNull(position)?.let { item ->
                    val thumb = holder.thumbnail
                    val defaultPh =
                        if (thumb.context.isNightMode()) R.drawable.ic_default_img_dark else R.drawable.ic_default_img_light

                    // The size is read once and reused by later binds. If the resource gives 0 or
                    // less, 100 px is used, so override never gets a non-positive size.
                    if (coverSize == 0) coverSize = thumb.resources.getDimensionPixelSize(R.dimen.space72)
                    if (coverSize <= 0) coverSize = 100
                    val request = Glide.with(thumb).load(item.path)
                    val options = RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(thumb.context.resources.getDimensionPixelSize(2131165841)))
                    // The file's last-modified time goes into the cache signature, so an image
                    // edited on disk gets a fresh cache entry instead of the stale thumbnail. A
                    // null path is turned into an empty string before the lookup.
                    val fileVersion = File(item.path.orEmpty()).lastModified()
                    val coverRequest = request
                        .apply(options).dontAnimate()
                        .override(coverSize, coverSize)
                        .signature(ObjectKey(fileVersion)).placeholder(defaultPh)
                    coverRequest.listener(CoverLoadCallback(item))
                    coverRequest.into(thumb)

                    bindSelection(holder, item, position)
                }
            }

            is CountViewHolder -> {
                bindCountFooter(holder)
            }
        }
    }

    /**
     * The holder type comes from the adapter's own viewType field, not the parameter, so every row
     * of one adapter uses the same holder class, which matches getItemCount.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (this.viewType) {
        1 -> CountViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_photo_count_view, parent, false)
        )
        else -> ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_photo_selection, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind, passed on to the two-argument override. Any
        // payload only redoes the selection or the footer, so the Glide load is not restarted.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (holder) {
                is ImageViewHolder -> {
                    items.getOrNull(position)?.let { item ->
                        bindSelection(holder, item, position)
                    }
                }

                is CountViewHolder -> {
                    bindCountFooter(holder)
                }
            }
        }
    }

    fun bindCountFooter(holder: CountViewHolder) {
        // With no items there is no last item to show, so the footer keeps whatever it showed
        // before.
        if (items.isEmpty()) return
        if (holder.countText.context != null) {
            // Text size follows the digit count of items.size. Exactly 4 digits (1000 to 9999)
            // uses space_10_5, 5 or more digits use space_11_5, and 1 to 3 digits use space_10.
            // For example, 250 items has 3 digits and gets space_10.
            when {
                items.size.toString().length == 4 -> {
                    holder.countText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        holder.countText.context.resources.getDimensionPixelSize(R.dimen.space_10_5).toFloat()
                    )
                }

                items.size.toString().length >= 4 -> {
                    holder.countText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        holder.countText.context.resources.getDimensionPixelSize(R.dimen.space_11_5).toFloat()
                    )
                }

                else -> {
                    holder.countText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        holder.countText.context.resources.getDimensionPixelSize(R.dimen.space_10).toFloat()
                    )
                }
            }
        }
        holder.countText.text = items.size.toString()

        val imgDefault =
            if (holder.icon.context.isNightMode()) R.drawable.ic_default_img_dark else R.drawable.ic_default_img_light
        // The index is in range because the empty case returned above.
        val lastItem = items[items.size - 1]
        val request = Glide.with(holder.icon).load(lastItem.path)
        val options = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(holder.icon.context.resources.getDimensionPixelSize(2131165841)))
        // Unlike the grid cells, this request sets no override size.
        val footerRequest = request.apply(options)
            .dontAnimate()
            .signature(ObjectKey(File(lastItem.path.orEmpty()).lastModified()))
            .placeholder(imgDefault)
        // This listener records success or failure on the last item only.
        footerRequest.listener(ThumbnailLoadCallback(lastItem))
        footerRequest.into(holder.icon)
    }

    interface ItemListener {
        fun onItemClick(item: ImageItem, position: Int)
        fun onItemMenuClick(item: ImageItem, position: Int)
    }

    inner class CountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val countText = view.findViewById<TextView>(R.id.text_count)
        val icon = view.findViewById<ImageView>(R.id.image_icon)
        val container = view.findViewById<FrameLayout>(R.id.frame_container)
        init {
            // hideFooter hides only the count text; the icon and the tap handling stay active.
            if (hideFooter) {
                countText.visibility = View.GONE
            } else {
                countText.visibility = View.VISIBLE
            }
            view.setOnViewClick {
                // copied from app.animation.ActionHandler's last kind, which stays out of the build
                val position = adapterPosition
                val item = items.getOrNull(position) as ImageItem?
                if (item != null) {
                    listener.onItemClick(item, position)
                }
                Unit
            }
        }
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail = itemView.findViewById<AppCompatImageView>(R.id.image_view)
        val selectButton = itemView.findViewById<AppCompatImageView>(R.id.button_select)
        val selectIcon = itemView.findViewById<AppCompatImageView>(R.id.image_select)
        val menuButton = itemView.findViewById<AppCompatImageView>(R.id.button_more)

        init {
            selectButton.setOnClickListener {
                // copied from app.pagemanager.adapter.ItemClickListener's last kind, which stays out of the build
                val item = items.getOrNull(adapterPosition) ?: return@setOnClickListener
                listener.onItemClick(item, adapterPosition)
            }
            // The menu button goes to onItemMenuClick, while the select button and the row body
            // both go to onItemClick.
            menuButton.setOnClickListener {
                val item = items.getOrNull(adapterPosition) ?: return@setOnClickListener
                listener.onItemMenuClick(item, adapterPosition)
            }
            itemView.setOnClickListener {
                // copied from Ce.SelectionClickListener's last kind
                val position = adapterPosition
                val item = items.getOrNull(position)
                if (item != null) {
                    listener.onItemClick(item, position)
                }
            }
        }
    }
}
