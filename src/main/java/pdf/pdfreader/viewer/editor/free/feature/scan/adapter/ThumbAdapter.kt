package pdf.pdfreader.viewer.editor.free.feature.scan.adapter

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThumbnailItemBinding
import app.imageconfig.ImageItem

/**
 * The strip of page thumbnails under the adjust pager: each shows the page's picture and its
 * number; the current page is drawn opaque, the others faded. A tap on another page calls
 * [onItemClick] with its position.
 */
class ThumbAdapter : RecyclerView.Adapter<ThumbAdapter.ViewHolder>() {

    val diffCallback: Lazy<DiffUtil.ItemCallback<ImageItem>> = lazy {
        object : DiffUtil.ItemCallback<ImageItem>() {
            override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem) =
                oldItem.path == newItem.path && oldItem.thumbnail === newItem.thumbnail
        }
    }

    @Suppress("UNCHECKED_CAST")
    // The differ is tied to this adapter and posts list updates to it. The diff callback is read
    // once, at creation (copied from app.ui.LazyInitializer kind 15, which stays out of the build).
    val differ: AsyncListDiffer<ImageItem> by lazy { AsyncListDiffer(this, diffCallback.value) }

    var currentPosition = 0
    var onItemClick: ((Int) -> Unit)? = null

    fun submit(items: List<ImageItem>) = differ.submitList(ArrayList(items))

    fun itemAt(position: Int): ImageItem = differ.currentList[position]

    fun getItemAt(position: Int): ImageItem = itemAt(position)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ThumbnailItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        holder.itemView.setOnClickListener {
            // ItemClickListener2 kind 2, copied; that dispatcher stays out of the build.
            // A thumbnail's tap: reported when the position is valid and not the current one.
            val pos = holder.bindingAdapterPosition
            if (pos != -1 && pos != currentPosition) {
                onItemClick?.invoke(pos)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemAt(position)
        val path = item.path
        if (item.thumbnail == null && path != null) {
            val options = BitmapFactory.Options().apply { inSampleSize = 8 }
            item.thumbnail = BitmapFactory.decodeFile(path, options)
        }
        holder.binding.imageView.setImageBitmap(item.thumbnail)
        holder.binding.textView.text = (position + 1).toString()
        holder.itemView.alpha = if (position == currentPosition) 1f else 0.5f
    }

    class ViewHolder(val binding: ThumbnailItemBinding) : RecyclerView.ViewHolder(binding.rootView)
}
