/*
 * Shows scanned pages for adjustment in a RecyclerView, keeping the list in an AsyncListDiffer so
 * that submitImages diffs the old and new lists rather than rebuilding them. Each ImageItem's type
 * picks its holder: a tools row, a crop page, a filter page, or a preview for any other type. A
 * full bind passes selectedPosition and isCropEnabled to BaseImageAdjustViewHolder.bindItem. An
 * ImageAdjustPayload in the first payload slot calls updateImage instead. When a holder is
 * recycled, it is released and pending AI work for its page is cancelled, unless recyclingPaused
 * is set.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

import android.annotation.SuppressLint
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import binding.ToolbarBinding
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import databinding.ItemImageCropBinding
import app.binding.ImageAdjustHeaderBinding
import filters.AiFilter
import app.imageconfig.ImageItem
import viewbinding.ItemImageAdjustFilterBinding
import app.diffing.ItemDiffCallback
import androidx.recyclerview.widget.DiffUtil
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.AdjustViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustCropViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustFilterViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustPreviewViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2
import pdf.pdfreader.viewer.editor.free.widget.progress.ImageProgressView
import views.ViewLookup
import java.util.concurrent.atomic.AtomicBoolean

open class ImageAdjustAdapter(
    private val viewScope: LifecycleCoroutineScope,
    private val handler: Handler,
    protected val previewEnabled: Boolean,
    private val previewListener: ImageAdjustPreviewViewHolder.ViewHolderListener,
    private val toolsListener: AdjustViewHolder.ToolsListener,
    private val filterListener: ImageAdjustFilterViewHolder.FilterListener,
    private val cropListener: ImageAdjustCropViewHolder.AdjustActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The unchecked cast narrows the shared diff callback to ImageItem. The differ is built lazily
     * on first use, which is the first getItemCount or submitImages call.
     */
    @Suppress("UNCHECKED_CAST")
    private val lazyDelegate = lazy { ItemDiffCallback() as DiffUtil.ItemCallback<ImageItem> }
    val listDiffer: AsyncListDiffer<ImageItem> by lazy { AsyncListDiffer(this, lazyDelegate.value) }

    /**
     * Starts at -1 and is passed unchanged to every full bind and payload update.
     */
    @JvmField
    var selectedPosition = -1
    var isCropEnabled = false
    /** A finger is on the pager (PaperTouchListener), over the page at [touchedPosition]. */
    var isTouching = false
    var touchedPosition = -1
    /**
     * While true, onViewRecycled returns before releasing any holder or cancelling AI work.
     */
    var recyclingPaused = false

    /**
     * The count includes the trailing tools item when the list was submitted with showTools.
     */
    override fun getItemCount(): Int = listDiffer.currentList.size

    /**
     * onCreateViewHolder matches these ordinals; any type other than TOOLS, CROP or FILTER gets a
     * preview holder.
     */
    override fun getItemViewType(position: Int): Int = listDiffer.currentList[position].type.ordinal

    /**
     * True when at least one page has an AiFilter applied that is not yet processed; false for an
     * empty list.
     */
    fun hasAdjustableImage(): Boolean = listDiffer.currentList.any { it.appliedAdjust.aiFilter is AiFilter && !it.aiProcessed }

    fun getItem(position: Int): ImageItem = listDiffer.currentList[position]

    /**
     * Copies the input so the caller's list is never changed. With showTools, a blank TOOLS item
     * goes at the end, so 3 pages become 4 items with tools at position 3.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitImages(images: List<ImageItem>, showTools: Boolean) {
        val list = images.toMutableList()
        if (showTools) {
            list += ImageItem().apply { type = ImageAdjustType.TOOLS }
        }
        listDiffer.submitList(list)
    }

    /**
     * Holders that are not BaseImageAdjustViewHolder are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseImageAdjustViewHolder)?.bindItem(
            selectedPosition,
            listDiffer.currentList[position],
            isCropEnabled
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ImageAdjustType.TOOLS.ordinal -> {
                // The view is inflated without attaching it to the parent, then each required
                // child is looked up by id.
                val view = LayoutInflater.from(parent.context).inflate(2131558740, parent, false)
                // Id of the child view reported when binding fails
                var missingId = 2131363305
                val firstRow = ViewLookup.findChildViewById(2131363305, view) as LinearLayout?
                if (firstRow != null) {
                    // missingId moves forward before each lookup, so the exception names the first
                    // child that was not found.
                    missingId = 2131365127
                    val secondRow = ViewLookup.findChildViewById(2131365127, view) as LinearLayout?
                    if (secondRow != null) {
                        val binding = ToolbarBinding(1, view as ConstraintLayout, firstRow, secondRow)
                        return AdjustViewHolder(binding, toolsListener)
                    }
                }
                // Reached only when a lookup returned null; the message ends with the resource
                // name of that child.
                throw NullPointerException(
                    kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpE2huSQI6IA==", "OtgbgNF3") +
                        view.resources.getResourceName(missingId)
                )
            }
            ImageAdjustType.CROP.ordinal -> ImageAdjustCropViewHolder(
                viewScope,
                handler,
                ItemImageCropBinding.inflate(LayoutInflater.from(parent.context), parent),
                cropListener
            )
            ImageAdjustType.FILTER.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558735, parent, false)
                // Id of the child view reported when binding fails
                var missingId = 2131362009
                val headerView = ViewLookup.findChildViewById(2131362009, view)
                if (headerView != null) {
                    val header = ImageAdjustHeaderBinding.bind(headerView)
                    missingId = 2131362982
                    val cropImageView = ViewLookup.findChildViewById(2131362982, view) as CropImageView2?
                    if (cropImageView != null) {
                        missingId = 2131364414
                        val progressView = ViewLookup.findChildViewById(2131364414, view) as ImageProgressView?
                        if (progressView != null) {
                            val binding = ItemImageAdjustFilterBinding(view as ConstraintLayout, header, cropImageView, progressView)
                            val holder = ImageAdjustFilterViewHolder(viewScope, handler, binding, previewEnabled, filterListener)
                            // The filter page's view allows quick-scale zoom and cannot be zoomed
                            // out below 1x.
                            val imageView: SubsamplingScaleImageView = holder.getCropView()
                            imageView.setQuickScaleEnabled(true)
                            imageView.setMinScale(1.0f)
                            return holder
                        }
                    }
                }
                throw NullPointerException(
                    kotlin.collections.i_2.k("JGk0c15uPiBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "qCiG7Yjc") +
                        view.resources.getResourceName(missingId)
                )
            }
            else -> ImageAdjustPreviewViewHolder.create(
                viewScope,
                handler,
                parent,
                previewEnabled,
                previewListener
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (recyclingPaused) return
        // After a removal the position can be -1, which fails the range check below, so nothing is
        // released or cancelled.
        val pos = holder.bindingAdapterPosition
        // Release the holder and cancel pending AI work for the recycled page
        if (pos in 0 until listDiffer.currentList.size && getItem(pos).processedFile != null) {
            (holder as? BaseImageAdjustViewHolder)?.release()
            // AI work is cancelled by the page's processed file, so only pages with one reach this
            // call.
            AiFilterManager.cancel(getItem(pos).processedFile!!)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked; an empty list or a different payload type falls
        // through to super, which does a full bind.
        if (payloads.isNotEmpty()) {
            val adjustPayload = payloads[0] as? ImageAdjustPayload
            if (adjustPayload != null) {
                (holder as? BaseImageAdjustViewHolder)?.updateImage(
                    listDiffer.currentList[position],
                    isCropEnabled,
                    selectedPosition,
                    adjustPayload
                )
                return
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    companion object {
        /**
         * Lives in the companion object, so every adapter instance shares this one flag, which
         * starts false.
         */
        val sProcessing = AtomicBoolean(false)
    }
}
