package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.diffing.ItemDiffCallback
import app.imageconfig.ImageItem
import databinding.ItemImageCropBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The pages of the crop screen: each shows its image in a crop view with the page's crop corners;
 * a drag of a corner is handed to [onCropChanged] (the page's position and the corners in
 * fractions).
 */
class CropImagePagerAdapter(
    private val scope: LifecycleCoroutineScope,
    private val onCropChanged: (Int, List<Float>) -> Unit
) : RecyclerView.Adapter<CropImagePagerAdapter.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    val diffCallback: Lazy<DiffUtil.ItemCallback<ImageItem>> =
        lazy { ItemDiffCallback() as DiffUtil.ItemCallback<ImageItem> }

    val differ: Lazy<AsyncListDiffer<ImageItem>> = lazy { AsyncListDiffer(this, diffCallback.value) }

    val images: List<ImageItem>
        get() = differ.value.currentList

    /** The page shown; only it takes corner drags. */
    @JvmField
    var currentPosition = 0

    /** Set when the pages were replaced and the shown page must be bound again. */
    var needsRefresh = false

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemImageCropBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = images[position]
        val cropView = holder.binding.cropView
        cropView.tag = item.id
        cropView.setPreviewMode(position != currentPosition)
        cropView.setCropPointsOnPercent(item.config.cropList)
        cropView.setOnCropPointChangeListener { _, points ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onCropChanged(at, points)
        }
        val shown = item.cache
        if (shown != null) {
            show(holder, shown)
            return
        }
        holder.binding.placeholderView.visibility = View.VISIBLE
        holder.binding.statusView.visibility = View.VISIBLE
        scope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                val decoded = BitmapFactory.decodeFile(item.path, BitmapFactory.Options().apply { inSampleSize = 2 })
                val angle = item.config.expectRotate
                if (decoded == null || angle % 360 == 0) decoded
                else Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, Matrix().apply { postRotate(angle.toFloat()) }, true)
            }
            if (cropView.tag == item.id) holder.binding.statusView.visibility = View.GONE
            if (bitmap != null && cropView.tag == item.id) {
                item.cache = bitmap
                show(holder, bitmap)
            }
        }
    }

    private fun show(holder: ViewHolder, bitmap: Bitmap) {
        holder.binding.placeholderView.visibility = View.GONE
        holder.binding.statusView.visibility = View.GONE
        holder.binding.cropView.setImageBitmap(bitmap)
    }

    class ViewHolder(val binding: ItemImageCropBinding) : RecyclerView.ViewHolder(binding.root)
}
