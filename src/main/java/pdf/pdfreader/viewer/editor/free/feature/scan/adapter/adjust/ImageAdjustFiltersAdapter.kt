/*
 * Shows a row of filter thumbnails for the image being adjusted and marks which filter is
 * selected. onImageChanged is called when the shown image changes. For a new image id it drops the
 * shared preview and every filter's cached bitmap, builds a new preview in makeBitmap off the main
 * thread, and then refreshes all rows. Each full bind draws the selection state, the AI tag and
 * the AI icon, and launches a job that filters the shared preview into that row's thumbnail; a
 * bind with payloads only refreshes the selection and the icons. currentImageId is the shared
 * state that lets late results for an earlier image be thrown away.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import net.ixrino.NetworkUtils
import viewbinding.AdjustFilterItemBinding
import filters.AiFilter
import filters.GpuFilter
import filters.RawFilter
import app.imageconfig.ImageItem
import imaging.BitmapHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustCallback
import pdf.pdfreader.viewer.editor.free.pic.utils.BitmapUtil
import app.util.PdfUtils
import java.io.File

class ImageAdjustFiltersAdapter(
    private val scope: LifecycleCoroutineScope,
    val filters: ArrayList<GpuFilter>,
    val listener: ImageAdjustCallback
) : RecyclerView.Adapter<ImageAdjustFiltersAdapter.ViewHolder>() {

    /**
     * Scaled, rotated and cropped copy of the current image that every thumbnail is filtered from;
     * while it is null, binds launch no thumbnail job.
     */
    var previewBitmap: Bitmap? = null
    /**
     * Written on each bind of an unselected AiFilter row: true when the network is available and
     * false otherwise, so it reflects the last such bind.
     */
    var unlocked: Boolean = false
    /**
     * When true, any selection other than RawFilter or AiFilter is shown as RawFilter, and every
     * other row shows the AI tag.
     */
    var aiFilterEnabled: Boolean = false
    /**
     * null means no image has been prepared yet, so the next onImageChanged always rebuilds the
     * preview.
     */
    var currentImageId: String? = null

    override fun getItemCount(): Int = filters.size

    /**
     * Resets the same state that a new image resets, so the next onImageChanged rebuilds the
     * preview even for the same image id.
     */
    fun clearCache() {
        currentImageId = null
        previewBitmap = null
        filters.forEach { it.cachedBitmap = null }
    }

    /**
     * Rebuilds the preview when a different image is shown and returns the
     * position of the filter currently applied to the image, or -1.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onImageChanged(context: Context, imageItem: ImageItem): Int {
        // Only a different id triggers the rebuild; the same id just rebinds the rows with the
        // existing preview.
        if (currentImageId != imageItem.id) {
            currentImageId = imageItem.id
            previewBitmap = null
            filters.forEach { it.cachedBitmap = null }
            // The coroutine runs makeBitmap on the Default dispatcher and calls
            // notifyDataSetChanged after it returns, so rows bound in between get no thumbnail job
            // and are bound again once the preview exists.
            scope.launch {
                makeBitmap(context, imageItem)
                notifyDataSetChanged()
            }
        } else {
            notifyDataSetChanged()
        }

        // Matches by class, not by instance: with filters [RawFilter, AiFilter, X] and
        // config.aiFilter an AiFilter, this returns 1, while a null aiFilter never matches and
        // gives -1. Unlike bind, it does not substitute RawFilter when aiApplied is set.
        filters.forEachIndexed { index, imageFilter ->
            if (imageItem.config.aiFilter?.javaClass == imageFilter.javaClass) {
                return index
            }
        }
        return -1
    }

    // Decodes, rotates and crops the image into the shared bitmap used for the filter thumbnails.
    suspend fun makeBitmap(context: Context, imageItem: ImageItem) = withContext(Dispatchers.Default) {
        // Any failure, including a null decode hitting the !!, is caught here and leaves
        // previewBitmap as it was, which is null after onImageChanged.
        runCatching {
            val imageSize = PdfUtils.getImageSize(imageItem.path)
            var outSize = context.resources.getDimensionPixelSize(R.dimen.image_adjust_filter_item_out_size)
            // Images more than twice as tall as they are wide are decoded with the second item
            // size.
            if (imageSize.height / imageSize.width > 2) {
                outSize = context.resources.getDimensionPixelSize(R.dimen.image_adjust_filter_item_out_size_2)
            }
            var bitmap = BitmapUtil.getBitmapFromFilePath(
                imageItem.path, context, outSize, 0, null, false
            )!!
            // Rotation must happen before cropping because the corners below are computed from the
            // rotated bitmap's width and height; expectRotate records the rotation that was
            // applied.
            if (imageItem.config.rotate != 0) {
                bitmap = BitmapUtil.rotateBitmap(bitmap, imageItem.config.rotate.toFloat())
                imageItem.config.expectRotate = imageItem.config.rotate
            }
            val corners = PdfUtils.toPoints(imageItem.config, bitmap.width, bitmap.height)
            bitmap = BitmapUtil.cropByCorners(bitmap, corners)

            // The user may have moved to another image during decoding, so only a result for the
            // still-current id is kept.
            if (currentImageId == imageItem.id) {
                previewBitmap = bitmap
                previewBitmap = BitmapHelper.prepare(bitmap)
            }
        }
    }

    /**
     * Runs Bitmap.createBitmap on the Default dispatcher to give applyFilter a bitmap created from
     * the shared preview.
     */
    private suspend fun copyBitmap(bitmap: Bitmap) = withContext(Dispatchers.Default) {
        Bitmap.createBitmap(bitmap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AdjustFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(filters[position])

    /**
     * With payloads, only the selection highlight, the AI tag and the AI icon are refreshed; the
     * title, thumbnail and click listener keep what the last full bind set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any?>) {
        val filter = filters[position]
        if (payloads.isEmpty()) {
            holder.bind(filter)
        } else {
            val imageItem = listener.getCurrentImage()
            var selectedFilter = imageItem?.config?.aiFilter
            val binding = holder.binding
            // Once AI has been applied to the image, a selected AiFilter is shown as RawFilter, so
            // the RawFilter row is highlighted instead.
            if (imageItem != null && imageItem.aiApplied && selectedFilter is AiFilter) {
                selectedFilter = RawFilter(binding.root.context)
            }
            if (aiFilterEnabled) {
                if (selectedFilter !is RawFilter && selectedFilter !is AiFilter) {
                    selectedFilter = RawFilter(binding.root.context)
                }
                if (filter is RawFilter || filter is AiFilter) {
                    binding.aiTag.visibility = View.GONE
                } else {
                    binding.aiTag.visibility = View.VISIBLE
                }
            } else {
                binding.aiTag.visibility = View.GONE
            }
            selectedFilter?.let { currentFilter ->
                val titleText = binding.titleText as TextView
                val aiIcon = binding.aiIcon as AppCompatImageView
                // Selection compares classes, so the freshly made RawFilter above matches the
                // RawFilter in the list.
                if (filter.javaClass == currentFilter.javaClass) {
                    binding.selectedBackground.isSelected = true
                    titleText.isSelected = true
                    if (filter is AiFilter) {
                        aiIcon.visibility = View.VISIBLE
                        // The rewarded icon is shown only when the rewarded AI filter is enabled,
                        // a reward is still needed and the user is not premium.
                        if (BillingConfigImpl.isRewardedAiFilterEnabled() && BillingConfigImpl.needsRewardForAiFilter() && !BillingConfigImpl.isPremiumUser()) {
                            aiIcon.setImageResource(R.drawable.ic_filter_rewarded)
                        } else {
                            aiIcon.setImageResource(R.drawable.ic_ai_filter)
                        }
                    } else {
                        aiIcon.visibility = View.GONE
                    }
                } else {
                    binding.selectedBackground.isSelected = false
                    titleText.isSelected = false
                    if (filter is AiFilter) {
                        aiIcon.visibility = View.VISIBLE
                        // The unselected AI icon looks active when the device is online; offline,
                        // it looks active only when the image's filePath is non-empty and exists
                        // on disk.
                        if (NetworkUtils.isNetworkAvailable(binding.root.context)) {
                            unlocked = true
                            aiIcon.setImageResource(R.drawable.ic_ai_filter)
                        } else {
                            unlocked = false
                            val path = imageItem?.filePath
                            if (path.isNullOrEmpty()) {
                                aiIcon.setImageResource(R.drawable.ic_ai_filter_unselected_v2)
                            } else {
                                if (File(path).exists()) {
                                    aiIcon.setImageResource(R.drawable.ic_ai_filter)
                                } else {
                                    aiIcon.setImageResource(R.drawable.ic_ai_filter_unselected_v2)
                                }
                            }
                        }
                    } else {
                        aiIcon.visibility = View.GONE
                    }
                }
            }
        }
    }

    inner class ViewHolder(val binding: AdjustFilterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Applies the same selection rules as the payload path, then also sets the title, the
         * thumbnail and the click listener.
         */
        fun bind(filter: GpuFilter) {
            val context = binding.root.context
            val imageItem = listener.getCurrentImage()
            var selectedFilter = imageItem?.config?.aiFilter
            if (imageItem != null && imageItem.aiApplied && selectedFilter is AiFilter) {
                selectedFilter = RawFilter(context)
            }
            val aiTag = binding.aiTag
            if (aiFilterEnabled) {
                if (selectedFilter !is RawFilter && selectedFilter !is AiFilter) {
                    selectedFilter = RawFilter(context)
                }
                if (filter is RawFilter || filter is AiFilter) {
                    aiTag.visibility = View.GONE
                } else {
                    aiTag.visibility = View.VISIBLE
                }
            } else {
                aiTag.visibility = View.GONE
            }
            val previewImage = binding.previewImage
            val selectedBackground = binding.selectedBackground
            val titleText = binding.titleText as TextView
            val aiIcon = binding.aiIcon as AppCompatImageView
            // Without an image or a selection, the row is cleared and left without a title or
            // click listener. With aiFilterEnabled the selection is never null at this point, so
            // only a null image takes this path.
            if (imageItem == null || selectedFilter == null) {
                selectedBackground.isSelected = false
                titleText.isSelected = false
                aiIcon.visibility = View.GONE
                previewImage.setImageBitmap(null)
                return
            }
            if (filter.javaClass == selectedFilter.javaClass) {
                selectedBackground.isSelected = true
                titleText.isSelected = true
                if (filter is AiFilter) {
                    aiIcon.visibility = View.VISIBLE
                    if (BillingConfigImpl.isRewardedAiFilterEnabled() && BillingConfigImpl.needsRewardForAiFilter() && !BillingConfigImpl.isPremiumUser()) {
                        aiIcon.setImageResource(R.drawable.ic_filter_rewarded)
                    } else {
                        aiIcon.setImageResource(R.drawable.ic_ai_filter)
                    }
                } else {
                    aiIcon.visibility = View.GONE
                }
            } else {
                selectedBackground.isSelected = false
                titleText.isSelected = false
                if (filter is AiFilter) {
                    aiIcon.visibility = View.VISIBLE
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        unlocked = true
                        aiIcon.setImageResource(R.drawable.ic_ai_filter)
                    } else {
                        unlocked = false
                        val path = imageItem.filePath
                        if (File(path).exists()) {
                            aiIcon.setImageResource(R.drawable.ic_ai_filter)
                        } else {
                            aiIcon.setImageResource(R.drawable.ic_ai_filter_unselected_v2)
                        }
                    }
                } else {
                    aiIcon.visibility = View.GONE
                }
            }
            titleText.text = filter.title
            // The tag is set before the launch so that the coroutine can tell whether this holder
            // still shows the same image and filter.
            previewImage.tag = imageItem.id to filter
            // When no preview exists yet, the row keeps whatever bitmap it showed before; the
            // rebind that follows makeBitmap fills it in.
            previewBitmap?.let {
                scope.launch {
                    val cachedBitmap = withContext(Dispatchers.Default) {
                        // Uses the filter's cached bitmap when getCachedBitmap returns one;
                        // otherwise the filter is applied to a copy of the preview on the Default
                        // dispatcher.
                        val bitmap = filter.getCachedBitmap()?.let { bitmap ->
                            bitmap
                        } ?: (filter.applyFilter(context, copyBitmap(it)))
                        bitmap
                    }
                    // The holder may have been rebound to another image or filter in the meantime.
                    if (binding.previewImage.tag == (imageItem.id to filter)) {
                        binding.previewImage.setImageBitmap(cachedBitmap)
                    }
                }
            }
            (binding.clickArea as LinearLayout).setOnClickListener(
                ImageAdjustFilterClickListener(
                    this@ImageAdjustFiltersAdapter, filter, imageItem
                )
            )
        }
    }
}
