/*
 * Shows one scanned image in a crop view and keeps that image's crop points in its config.
 * bindItem reuses a cached bitmap or builds one in a lifecycle coroutine, then showBitmap picks
 * the points: a manual crop first, then auto-crop points (computed through cropBitmap when none
 * are cached), else the default crop. updateImage handles rotate payloads by rotating the view and
 * syncing auto-crop lists between config and originConfig, and handles CROP_STATE payloads by
 * recomputing the points; other payloads go to the base holder. Async results are applied only
 * while the crop view's tag still equals the image id, so a rebound holder ignores stale work. A
 * handler-posted runnable cycles the tip text until release removes it.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AppUtils
import databinding.ItemImageCropBinding
import app.databinding.ImageAdjustCropBinding
import app.imageconfig.ImageConfig
import app.imageconfig.ImageItem
import filters.RawFilter
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.BaseImageAdjustViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload

/**
 * The handler schedules the tip runnable, and the listener is told when a cached bitmap is shown
 * synchronously during bind.
 */
class ImageAdjustCropViewHolder(
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val handler: Handler,
    internal val binding: ItemImageCropBinding,
    private val listener: AdjustActionListener
) : RecyclerView.ViewHolder(binding.root), BaseImageAdjustViewHolder {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var cropJob: Job? = null
    /**
     * Set on every bind and checked with the view tag before a loaded bitmap is shown.
     */
    private val attached = AtomicBoolean(true)
    private var bindingState: Int = 1

    /** The crop tip shown now (1 to 4); resetRunnable steps it on. */
    private var tipStep = 1
    /**
     * Lazily binds the tip layout onto the same root view, so the tip views are only looked up
     * when first needed.
     */
    private val tipBinding: ImageAdjustCropBinding by lazy { ImageAdjustCropBinding.bind(binding.root) }

    override fun bindItem(
        position: Int,
        image: ImageItem,
        isSelected: Boolean
    ) {
        attached.set(true)
        val context = binding.root.context
        // The image id in the tag lets coroutines that finish after a rebind detect that the view
        // now shows another item.
        binding.cropView.tag = image.id
        binding.cropView.setCloseIconVisible(false)
        binding.cropView.isAiFilterIconVisible = false
        // Preview path when the given position is negative or differs from the holder's current
        // adapter position; for example, bindItem(3, …) while bindingAdapterPosition is 5 takes
        // this branch.
        if (position < 0 || bindingAdapterPosition != position) {
            binding.cropView.setPreviewMode(true)
            val bitmap = image.bitmapRef?.get()
            // The cached bitmap is only used while it is still weakly reachable and no crop is
            // applied; the listener then receives the current adapter position and whether the
            // filter is a RawFilter.
            if (bitmap != null && !image.hasAnyCropApplied()) {
                showBitmap(context, image, bitmap)
                binding.cropView.setPreviewMode(false)
                listener.onImageUpdated(
                    bindingAdapterPosition,
                    image,
                    image.config.aiFilter is RawFilter
                )
            } else {
                // The crop view stays INVISIBLE rather than GONE, so it keeps its layout while the
                // placeholder covers the load.
                binding.placeholderView.visibility = View.VISIBLE
                binding.cropView.visibility = View.INVISIBLE
                binding.statusView.visibility = View.GONE
                cropJob = lifecycleOwner.launch {
                    // On this path the built bitmap is shown but not stored in bitmapRef, unlike
                    // the other branch.
                    val originBitmap = makeOriginBitmap(context, false, image, image.config, false)
                    if (originBitmap != null && binding.cropView.tag == image.id && attached.get()) {
                        showBitmap(context, image, originBitmap)
                        binding.cropView.setPreviewMode(false)
                    }
                }
            }
        } else {
            cropJob = lifecycleOwner.launch {
                var originBitmap = image.bitmapRef?.get()
                if (originBitmap == null) {
                    originBitmap = makeOriginBitmap(
                        context,
                        false,
                        image,
                        image.config,
                        false
                    )
                    if (originBitmap != null) {
                        // Held weakly so the item does not keep the bitmap alive; later binds
                        // reuse it only while it is still reachable.
                        image.bitmapRef = WeakReference(originBitmap)
                    }
                }
                if (originBitmap != null && binding.cropView.tag == image.id && attached.get()) {
                    showBitmap(context, image, originBitmap)
                    binding.cropView.setPreviewMode(false)
                }
            }
        }
        // Rebuilt on each bind so the listener captures the image that is bound now.
        binding.cropView.setOnCropPointChangeListener(CropPointChangeListener(image, this, context))
    }

    // Steps through the scan tips, re-posting itself every 3 seconds until the last tip.
    private var resetRunnable: Runnable = object : Runnable {
        override fun run() {
            val imageAdjustCropViewHolder = this@ImageAdjustCropViewHolder
            // Does nothing once the holder is no longer bound, which also stops the re-posting.
            if (imageAdjustCropViewHolder.getBindingAdapterPosition() >= 0) {
                val step: Int = imageAdjustCropViewHolder.tipStep
                val handler: Handler = imageAdjustCropViewHolder.handler
                val tipBinding: ImageAdjustCropBinding = imageAdjustCropViewHolder.tipBinding
                if (step != 1) {
                    if (step != 2) {
                        if (step != 3) {
                            // Any step other than 1 to 3 (in practice 4) shows the final tip and
                            // posts nothing more, ending the cycle after about 9 seconds.
                            tipBinding.tipText.setText(R.string.scan_tip2)
                        } else {
                            tipBinding.tipText.setText(R.string.scan_tip3)
                            imageAdjustCropViewHolder.tipStep = 4
                            handler.postDelayed(imageAdjustCropViewHolder.resetRunnable, 3000)
                        }
                    } else {
                        tipBinding.tipText.setText(R.string.scan_tip1_1)
                        imageAdjustCropViewHolder.tipStep = 3
                        handler.postDelayed(imageAdjustCropViewHolder.resetRunnable, 3000)
                    }
                } else {
                    tipBinding.tipText.setText(R.string.scan_tip1)
                    imageAdjustCropViewHolder.tipStep = 2
                    handler.postDelayed(imageAdjustCropViewHolder.resetRunnable, 3000)
                }
            }
        }
    }

    override fun release() {
        handler.removeCallbacks(resetRunnable)
    }

    /**
     * Crop points are chosen in priority order: manual crop, then auto-crop, then the default.
     */
    fun showBitmap(context: Context, image: ImageItem, bitmap: android.graphics.Bitmap) {
        binding.cropView.visibility = View.VISIBLE
        binding.cropView.setImageBitmap(bitmap)
        binding.placeholderView.visibility = View.GONE
        val config = image.config

        // Manual points are applied unchanged and are never replaced by auto or default points
        // here.
        if (config.isUserManualCrop) {
            binding.cropView.cropPointsOnPercent =
                config.cropList
            return
        }

        // If the auto area has not been taken yet, a cached list is applied at once; otherwise one
        // is computed asynchronously.
        if (config.isApplyAutoCrop) {
            if (!config.isGetAutoCropArea) {
                val list = config.autoCropList
                if (list != null) {
                    config.cropList = list
                    config.isGetAutoCropArea = true
                    binding.cropView.cropPointsOnPercent = list
                    return
                }
                // showBitmap returns before this finishes; the computed or default points reach
                // the view only if its tag still matches, and attached is not checked here.
                lifecycleOwner.launch {
                    cropBitmap(context, image.path, image.config, bitmap)
                    val autoCropList = image.config.autoCropList
                    if (autoCropList != null) {
                        image.config.cropList = autoCropList
                        image.config.isGetAutoCropArea = true
                    } else {
                        image.config.setCropList(ImageItem.DEFAULT_CROP)
                    }
                    if (binding.cropView.tag == image.id) binding.cropView.cropPointsOnPercent = image.config.cropList
                }
                return
            }
            // Auto area already taken: the list is reapplied, and the default is used if the list
            // has since become null.
            val autoCropList = config.autoCropList
            if (autoCropList != null) {
                config.cropList = autoCropList
                config.isGetAutoCropArea = true
            } else {
                config.setCropList(ImageItem.DEFAULT_CROP)
            }

            binding.cropView.cropPointsOnPercent = config.cropList
            return
        }
        // Neither manual nor auto crop applies, so the config is reset to the default crop.
        config.setCropList(ImageItem.DEFAULT_CROP)
        binding.cropView.cropPointsOnPercent = config.cropList
    }


    /**
     * This override and the ones below it pass their arguments unchanged to the
     * BaseImageAdjustViewHolder implementations.
     */
    override suspend fun makeOriginBitmap(
        context: Context,
        isUseFilter: Boolean,
        image: ImageItem,
        width: Int,
        height: Int,
        config: ImageConfig,
        isReqBitmapRef: Boolean
    ): android.graphics.Bitmap? {
        return super.makeOriginBitmap(
            context,
            isUseFilter,
            image,
            width,
            height,
            config,
            isReqBitmapRef
        )
    }

    override suspend fun justFilterBitmap(
        context: Context,
        image: ImageItem,
        config: ImageConfig
    ) {
        super.justFilterBitmap(context, image, config)
    }

    override fun initFilter(
        context: Context,
        image: ImageItem,
        config: ImageConfig
    ) {
        super.initFilter(context, image, config)
    }

    override suspend fun cropBitmap(
        context: Context,
        path: String,
        config: ImageConfig,
        bitmap: android.graphics.Bitmap
    ): android.graphics.Bitmap? {
        return super.cropBitmap(context, path, config, bitmap)
    }

    override fun updateImage(
        image: ImageItem,
        isReqBitmapRef: Boolean,
        bindingPosition: Int,
        payload: ImageAdjustPayload
    ) {
        val context = binding.root.context
        // Rotation only moves the view when a bitmap is loaded and rotate differs from
        // expectRotate; for example, with rotate 0 and expectRotate 90 the view turns and rotate
        // becomes 90.
        if (payload == ImageAdjustPayload.ROTATE_ANTI_CLOCK_WISE || payload == ImageAdjustPayload.ROTATE_CLOCK_WISE) {
            val localJob = cropJob
            // While a bitmap load is still running, expectRotate is set equal to rotate so no
            // rotation is pending, and the view is left alone.
            if (localJob != null && localJob.isActive) {
                image.config.expectRotate = image.config.rotate
                return
            }
            if (binding.cropView.bitmap != null) {
                if (image.config.rotate != image.config.expectRotate) {
                    binding.cropView.rotate(payload == ImageAdjustPayload.ROTATE_CLOCK_WISE)
                    // The original auto-crop list is preferred and is copied into the config if
                    // the config lacks one; otherwise the config's list is copied back to the
                    // original. After this, both share one list whenever either of them had one.
                    val pair = if (image.originConfig.autoCropList != null) {
                        if (image.config.autoCropList == null) {
                            image.config.autoCropList = image.originConfig.autoCropList
                        }
                        image.originConfig.autoCropList to true
                    } else if (image.config.autoCropList != null) {
                        image.originConfig.autoCropList = image.config.autoCropList
                        image.config.autoCropList to true
                    } else null to false
                    val (list, isUpdate) = pair
                    // The snapshot is copied only once; later rotations keep the first saved copy.
                    if (isUpdate && list != null && image.originConfig.autoCropListTemp == null) {
                        val arrayList = arrayListOf<Float>()
                        arrayList.addAll(list)
                        image.originConfig.autoCropListTemp = arrayList
                    }
                    kotlin.collections.i_2.k("P2UZQTxqLXMAST5hE2UGbztmP2caLmMuKQ==", "ur006w7F")
                    AppUtils.mirrorHorizontal(
                        image.config,
                        payload == ImageAdjustPayload.ROTATE_CLOCK_WISE
                    )
                    image.config.rotate = image.config.expectRotate
                    // Points are read back from the view after its rotation, so the config matches
                    // what is on screen.
                    image.config.setCropList(binding.cropView.cropPointsOnPercent)
                    // Clearing the cached bitmaps forces them to be rebuilt with the new rotation
                    // on later use.
                    lifecycleOwner.launch {
                        if (binding.cropView.bitmap != null) {
                            if (image.config.autoCropList == null) {
                                val autoCropList = image.originConfig.autoCropList
                                if (autoCropList != null) {
                                    image.config.autoCropList = autoCropList
                                    image.config.isGetAutoCropArea = true
                                }
                            }
                            image.croppedBitmap = null
                            image.previewBitmap = null
                            image.bitmapRef = null
                        }
                    }
                }
                // Only reached when the crop view had a bitmap; without one, rotation falls
                // through to the base update below.
                return
            }
        } else if (payload == ImageAdjustPayload.CROP_STATE) {
            lifecycleOwner.launch {
                // The view's bitmap is preferred, then the cached one; if there is neither, the
                // base update rebuilds with the bitmap reference requested.
                val currentBitmap = binding.cropView.bitmap ?: image.bitmapRef?.get()
                if (currentBitmap == null) {
                    super.updateImage(image, true, bindingPosition, payload)
                    return@launch
                }
                // Auto-crop off resets to the default; on, it uses the cached list or computes one
                // through cropBitmap, and falls back to the default if that yields none.
                if (!image.config.isApplyAutoCrop) {
                    image.config.setCropList(ImageItem.DEFAULT_CROP)
                } else {
                    val autoCropList = image.config.autoCropList
                    if (autoCropList != null) {
                        image.config.cropList = autoCropList
                        image.config.isGetAutoCropArea = true
                    } else {
                        cropBitmap(
                            context,
                            image.path,
                            image.config,
                            currentBitmap
                        )
                        val autoCropList = image.config.autoCropList
                        if (autoCropList != null) {
                            image.config.cropList = autoCropList
                            image.config.isGetAutoCropArea = true
                        } else {
                            image.config.setCropList(ImageItem.DEFAULT_CROP)
                        }
                    }
                    image.previewBitmap = null
                }
                // Cleared in every case where a bitmap was found; the preview is cleared only in
                // the auto-crop branch.
                image.bitmapRef = null
                // The view is updated only if it still shows this image, and invalidate redraws
                // the new points.
                if (binding.cropView.tag == image.id) {
                    binding.cropView.cropPointsOnPercent =
                        image.config.cropList
                    binding.cropView.invalidate()
                }
            }
            return
        }
        // Reached by non-crop, non-rotate payloads and by rotations without a loaded bitmap;
        // isReqBitmapRef is always passed as true, whatever the caller gave.
        super.updateImage(image, true, bindingPosition, payload)
    }

    /**
     * Called only from bindItem's synchronous cached-bitmap path.
     */
    interface AdjustActionListener {
        fun onImageUpdated(position: Int, image: ImageItem, isSupportFilter: Boolean)
    }

}
