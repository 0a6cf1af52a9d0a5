/*
 * View holder for one page in an image adjust list. It loads the page bitmap, either from a weak
 * cache or by building it with base-class helpers, then applies crop and filter and shows the
 * result in the crop view. When the chosen filter is an AiFilter, it hands the page to
 * AiFilterManager and shows the processed file once that file exists. bindItem does a full bind
 * and updateImage handles the FILTER payload; both lead to showBitmap, loadAndShowImage and
 * loadAiFilter. After any asynchronous step, the crop view's tag (the bound image id) is compared
 * with the image before the view is touched, so a recycled holder never shows another page.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.ImageAdjustHeaderBinding
import filters.AiFilter
import filters.RawFilter
import app.imageconfig.ImageItem
import kotlinx.coroutines.launch
import kotlin.collections.i_2
import net.ixrino.NetworkUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import pdf.pdfreader.viewer.editor.free.convert.opt.TaskProgress
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.BaseAdjustViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.BaseImageAdjustViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterRequest
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterState
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.ResultCallback
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.ScanResult
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2
import viewbinding.ItemImageAdjustFilterBinding

/**
 * lifecycleOwner is a coroutine scope that runs all bitmap work. showCloseIcon works in reverse:
 * the close icon is made visible only when it is false.
 */
class ImageAdjustFilterViewHolder(
    private val lifecycleOwner: LifecycleCoroutineScope,
    handler: Handler,
    private val binding: ItemImageAdjustFilterBinding,
    private val showCloseIcon: Boolean,
    private val callback: FilterListener
) : BaseAdjustViewHolder(binding.root) {

    /**
     * Set to the selection flag on every bind. While it is true, the unselected load path in
     * loadAndShowImage does not display its result, and the selected path displays the origin
     * bitmap only if it is still true when loading finishes.
     */
    private val isAiLoading = AtomicBoolean(false)

    override fun bindItem(position: Int, image: ImageItem, isSelected: Boolean) {
        isAiLoading.set(isSelected)
        val context = binding.root.context
        val cropImageView = binding.cropImageView
        // The image id stored here is the identity check that every asynchronous callback in this
        // class uses before updating the view.
        cropImageView.tag = image.id
        cropImageView.setOnCloseIconClickListener { callback.onImageCleared(image) }

        // The selected path is taken only when the holder still sits at the given position.
        // Otherwise, including when the position is -1, the normal filtered path below runs.
        if (isSelected && position >= 0 && bindingAdapterPosition == position) {
            lifecycleOwner.launch {
                // The weak reference may have been collected. In that case the bitmap is rebuilt
                // from originConfig without a filter, cropped if needed, and cached again.
                var originBitmap = image.cachedOriginBitmap?.get()
                if (originBitmap == null) {
                    originBitmap = makeOriginBitmap(context, false, image, image.originConfig, false)
                    if (originBitmap != null) {
                        if (image.originConfig.hasAnyCropApplied()) {
                            originBitmap = cropBitmap(context, image.path, image.originConfig, originBitmap)
                        }
                        image.cachedOriginBitmap = WeakReference(originBitmap)
                    }
                }
                if (originBitmap != null) {
                    val tag = cropImageView.tag
                    // Both checks are needed because the coroutine can finish after the holder has
                    // been rebound or the selection has changed.
                    if (tag == image.id && isAiLoading.get()) {
                        showBitmap(image, originBitmap, false)
                    }
                }
            }
        } else {
            cropImageView.setCloseIconVisible(false)
            // Looks up a bitmap already prepared for cropConfig. When it is null, the final else
            // branch loads the image from scratch.
            val autoCropList = getOriginBitmap(image, image.cropConfig)
            val isCached = checkAiCache(image)
            // All three branches clear the AI overlay. The state is kept only for an AI filter
            // that has no cached file and has not failed, so its progress display can continue.
            if (isCached) {
                // Cache hit: không loading, không AI call
                clearAiState(image)
            } else if (image.cropConfig.aiFilter !is AiFilter) {
                // Không cần AI filter
                clearAiState(image)
            } else if (image.aiFailed) {
                clearAiState(image)
            }

            when {
                // The order of the branches matters. For example, an AiFilter page with no result
                // file and aiPending false skips the first branch and takes the second one.
                autoCropList != null && isCached -> {
                    showBitmap(image, autoCropList, true)
                    callback.onFilterApplied(
                        bindingAdapterPosition,
                        image,
                        image.cropConfig.aiFilter is RawFilter
                    )
                }
                autoCropList != null && image.cropConfig.aiFilter is AiFilter && !image.aiPending -> {
                    // The progress stage is shown only if the manager is already processing this
                    // cacheKey, so a bind during an active run resumes the animation.
                    if (NetworkUtils.isNetworkAvailable(context) && !image.aiFailed && AiFilterManager.isProcessing(
                            image.cacheKey
                        )
                    ) {
                        updateProgressStage(image)
                    }
                    callback.onImageLoading(image, bindingAdapterPosition)
                    loadAiFilter(image, false, context)
                    // The unprocessed bitmap is shown as a placeholder, with the AI icon hidden,
                    // until the AI result arrives.
                    showBitmap(image, autoCropList, false)
                }
                // Reached for filters other than AiFilter, or for an AiFilter page that is still
                // pending.
                autoCropList != null -> {
                    showBitmap(image, autoCropList, false)
                    callback.onFilterApplied(
                        bindingAdapterPosition,
                        image,
                        image.cropConfig.aiFilter is RawFilter
                    )
                }
                else -> {
                    // Nothing is prepared for this config yet, so a spinner is shown and the crop
                    // view is hidden while the image is loaded.
                    callback.onImageLoading(image, bindingAdapterPosition)
                    binding.progressBar.visibility = View.VISIBLE
                    cropImageView.visibility = View.INVISIBLE
                    binding.headerLayout.btnAdd.visibility = View.GONE
                    lifecycleOwner.launch {
                        val showBitmap =
                            loadAndShowImage(context, isCached, image, false)
                        showBitmap?.let {
                            // For an AiFilter without a cached result, onFilterApplied is left to
                            // loadAiFilter, which reports it only when there is no network or
                            // after an earlier failure.
                            if (image.cropConfig.aiFilter !is AiFilter || isCached) {
                                callback.onFilterApplied(
                                    bindingAdapterPosition,
                                    image,
                                    image.cropConfig.aiFilter is RawFilter
                                )
                            }
                            // When isCached is true, this call does nothing, because loadAiFilter
                            // acts only when its applyFilter argument is false.
                            loadAiFilter(image, isCached, context)
                        }
                    }
                }
            }
        }
    }

    override fun updateImage(
        image: ImageItem, isSelected: Boolean, position: Int, payload: ImageAdjustPayload
    ) {
        // Only the FILTER payload is handled here. Other payloads, and a FILTER payload with no
        // cached origin bitmap, fall through to super.updateImage.
        if (payload == ImageAdjustPayload.FILTER) {
            val originBitmap = image.cachedOriginBitmap?.get()
            if (originBitmap == null) {
                // With the origin bitmap gone, the stale preview is dropped so that it is rebuilt
                // later.
                image.previewBitmap = null
                image.previewKey = null
            } else {
                val context = binding.root.context
                lifecycleOwner.launch {
                    var isCached = false
                    if (image.cropConfig.aiFilter is AiFilter) {
                        isCached = checkAiCache(image)
                    }
                    if (isCached) {
                        // Cache hit: không loading, không AI call
                        clearAiState(image)
                    } else if (image.cropConfig.aiFilter !is AiFilter) {
                        clearAiState(image)
                    } else if (image.aiFailed) {
                        clearAiState(image)
                    }
                    // Three cases. An AI filter not yet cached shows the origin bitmap unchanged
                    // while the AI runs. A non-AI filter is applied to the origin bitmap. A cached
                    // AI result is rebuilt through makeOriginBitmap with filtering on, and cropped
                    // only when the filter is not an AiFilter.
                    val modifiedBitmap =
                        if (!isCached) {
                            if (image.cropConfig.aiFilter is AiFilter) originBitmap
                            else {
                                justFilterBitmap(context, image, image.cropConfig)
                                applyFilter(context, originBitmap, image.cropConfig.aiFilter)
                            }
                        } else makeOriginBitmap(context, true, image, image.cropConfig, false)?.run {
                            if (image.cropConfig.hasAnyCropApplied() && image.cropConfig.aiFilter !is AiFilter) {
                                cropBitmap(context, image.path, image.cropConfig, this)
                            } else this
                        }
                    if (modifiedBitmap != null) {
                        val tag = binding.cropImageView.tag
                        if (tag == image.id) showBitmap(image, modifiedBitmap, isCached)
                        // The bitmap is stored even when the tag no longer matches, so a later
                        // lookup through getOriginBitmap finds it.
                        setOriginBitmap(image, image.cropConfig, modifiedBitmap)
                        if (image.cropConfig.aiFilter !is AiFilter || isCached) {
                            callback.onFilterApplied(
                                bindingAdapterPosition,
                                image,
                                image.cropConfig.aiFilter is RawFilter
                            )
                        }
                        // Starts AI processing only for an AiFilter with no cached result.
                        loadAiFilter(image, isCached, context)
                    }
                }
                // Returning here keeps super.updateImage from running over the asynchronous
                // result.
                return
            }
        }
        super.updateImage(image, isSelected, position, payload)
    }

    override fun getBinding(): ImageAdjustHeaderBinding = binding.headerLayout

    override fun getCropView(): CropImageView2 = binding.cropImageView

    override fun updateProgressStage(image: ImageItem) {
        // No scan animation is started while TaskProgress.active is set.
        if (TaskProgress.active) return
        val cropImageView = binding.cropImageView
        // The empty listener replaces any listener set earlier on the crop view.
        cropImageView.setOnDrawAIFilterScanAnimListener { }
        cropImageView.isAiLoadingVisible = true
        super.updateProgressStage(image)
    }

    /**
     * Resets only the visible AI progress and lastAiTime. aiFailed and aiError are left for the
     * callers to manage.
     */
    private fun clearAiState(image: ImageItem) {
        image.lastAiTime = 0L
        stopProgressStage()
        binding.cropImageView.isAiLoadingVisible = false
        binding.headerLayout.btnDownload.visibility = View.GONE
    }

    /**
     * Returns true if the AI-processed file already exists for an AI filter;
     * in that case the AI error state is reset and the listener is notified.
     */
    private fun checkAiCache(
        image: ImageItem
    ): Boolean {
        // A processed result counts as present only when the filter is an AiFilter and a file
        // exists at filePath. A hit clears the error and reports a null error to the listener.
        return if (image.cropConfig.aiFilter is AiFilter && File(image.filePath).exists()) {
            image.aiFailed = false
            image.aiError = null
            callback.onFilterError(image, bindingAdapterPosition, null)
            true
        } else {
            false
        }
    }

    private fun loadAiFilter(image: ImageItem, applyFilter: Boolean, context: Context) {
        // Does nothing for filters other than AiFilter, or when the caller already has a cached
        // result (applyFilter true).
        if (image.cropConfig.aiFilter is AiFilter && !applyFilter) {
            // Without a network connection the page is marked failed with no error object, and
            // both callbacks fire so the caller stops showing loading.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                image.aiFailed = true
                image.aiError = null
                callback.onFilterApplied(bindingAdapterPosition, image, image.cropConfig.aiFilter is RawFilter)
                callback.onFilterError(image, bindingAdapterPosition, null)
            } else if (image.aiFailed) callback.onFilterApplied(
                bindingAdapterPosition,
                image,
                image.cropConfig.aiFilter is RawFilter
            )
            else {
                i_2.k("", "")
                i_2.k("", "")
                // The request carries cacheKey, which isProcessing is queried with above, and
                // filePath, the file that the result callback later checks for.
                AiFilterManager.process(
                    context,
                    AiFilterRequest(
                        image.cacheKey,
                        image.name,
                        image.filePath,
                        image
                    ),
                    object : ResultCallback() {
                        override fun onResult(isSuccess: Boolean, state: AiFilterState) {
                            // Results that arrive while the adapter's sProcessing flag is set are
                            // ignored.
                            if (ImageAdjustAdapter.sProcessing.get()) return
                            i_2.k("", "")
                            val tag = binding.cropImageView.tag
                            // Drops callbacks for an image this holder no longer shows.
                            if (tag != image.id) return
                            if (isSuccess) {
                                image.previewBitmap = null
                                image.previewKey = null
                            }
                            image.lastAiTime = 0L
                            if (image.cropConfig.aiFilter !is AiFilter) {
                                // The filter was changed away from AI in the meantime. The file is
                                // deleted so that switching back to the AI filter later does not
                                // count it as a cached result.
                                File(image.filePath).takeIf { it.exists() }?.apply { delete() }
                                return
                            }
                            lifecycleOwner.launch {
                                // A negative position means the holder is no longer attached to a
                                // position, so the view is left alone.
                                if (bindingAdapterPosition < 0) return@launch
                                val file = File(image.filePath)
                                // A success report with no file on disk is treated as a failure.
                                if (!isSuccess || !file.exists()) {
                                    binding.cropImageView.isAiFilterIconVisible = false
                                    clearAiState(image)
                                    when (state) {
                                        is AiFilterState.Failed -> {
                                            // A Failed state whose result is still
                                            // ScanResult.Initial leaves aiFailed unchanged and
                                            // reports no error.
                                            if (state.result != ScanResult.Initial) {
                                                image.aiFailed = true
                                                image.aiError = state.result.error
                                                callback.onFilterError(
                                                    image,
                                                    bindingAdapterPosition,
                                                    state.result.error
                                                )
                                            }
                                        }
                                        else -> {
                                            image.aiFailed = true
                                            image.aiError = null
                                            callback.onFilterError(image, bindingAdapterPosition, null)
                                        }
                                    }
                                } else {
                                    image.aiFailed = false
                                    image.aiError = null
                                    i_2.k("", "")
                                    clearAiState(image)
                                    // Reloads with applyFilter and postAIFilter both true, which
                                    // shows the AI result through the crop animation.
                                    loadAndShowImage(context, true, image, true)
                                }
                            }
                        }

                        override fun onCancel() {
                            val tag = binding.cropImageView.tag
                            // After a cancel, the progress display is restarted only if this
                            // holder still shows the image at a valid position.
                            if (tag == image.id && bindingAdapterPosition >= 0) {
                                updateProgressStage(image)
                            }
                            callback.onImageReset(image)
                            i_2.k("", "")
                        }
                    }
                )
            }
        }
    }

    /**
     * Runs auto-crop detection when needed, builds the origin bitmap, crops it, applies the
     * filter, displays it if still bound, and stores it under a config. It returns null only when
     * makeOriginBitmap fails.
     */
    private suspend fun loadAndShowImage(
        context: Context,
        applyFilter: Boolean,
        image: ImageItem,
        postAIFilter: Boolean
    ): Bitmap? {
        // Auto-crop detection runs once per image. The flag is then cleared so later binds skip
        // it.
        if (image.needsAutoCrop) {
            loadAutoCropArea(context, image)
            image.needsAutoCrop = false
        }
        val config = image.cropConfig
        val originBitmap = makeOriginBitmap(context, applyFilter, image, config, false) ?: return null
        // Reuses the origin config's auto-crop points when the current config has none and marks
        // the area as already found.
        if (
            config.autoCropList == null
            && image.originConfig.autoCropList != null
        ) {
            // take the auto crop points from the origin config
            config.autoCropList = image.originConfig.autoCropList
            config.isGetAutoCropArea = true
        }
        val newBitmap = if (!config.hasAnyCropApplied()) {
            originBitmap
        } else {
            // For an AiFilter on an image that already has a crop, the bitmap is left uncropped. A
            // failed crop falls back to the uncropped bitmap.
            if (config.aiFilter is AiFilter && image.hasCrop()) {
                originBitmap
            } else cropBitmap(context, image.path, config, originBitmap) ?: originBitmap
        }
        // Only the build without the applied filter is cached as the origin bitmap.
        if (!applyFilter) image.cachedOriginBitmap = WeakReference(newBitmap)
        justFilterBitmap(context, image, config)
        val modifiedBitmap = applyFilter(context, newBitmap, config.aiFilter)
        // After an AI result, the filtered bitmap is shown with the origin crop points, animated,
        // and then finalized through showBitmap. It is stored under originConfig rather than
        // cropConfig.
        if (postAIFilter) {
            val tag = binding.cropImageView.tag
            if (tag == image.id) {
                getCropView().setImageBitmap(modifiedBitmap)
                binding.cropImageView.setCropPointsOnPercent(image.originConfig.cropList)
                startCropAnimation(image) { showBitmap(image, modifiedBitmap, applyFilter) }
            }
            setOriginBitmap(image, image.originConfig, modifiedBitmap)
        } else {
            val tag = binding.cropImageView.tag
            // Display is suppressed while isAiLoading is true, but the bitmap is still stored for
            // later use.
            if (tag == image.id && !isAiLoading.get()) showBitmap(image, modifiedBitmap, applyFilter)
            setOriginBitmap(image, config, modifiedBitmap)
        }
        return modifiedBitmap
    }

    /**
     * Makes the crop view visible with the bitmap and hides the spinner. The applyFilter argument
     * decides between the AI-done look (icon on, AI state cleared) and the plain look.
     */
    private fun showBitmap(
        image: ImageItem, bitmap: Bitmap, applyFilter: Boolean
    ) {
        val cropImageView = binding.cropImageView
        cropImageView.visibility = View.VISIBLE

        cropImageView.setImageBitmap(bitmap)
        val selectedPosition = binding.root.tag as? Int
        // The root view's tag holds the selected position. The close icon is updated only on that
        // item.
        if (selectedPosition != null && selectedPosition == layoutPosition) {
            cropImageView.setCloseIconVisible(!showCloseIcon)
        }

        binding.progressBar.visibility = View.GONE
        if (applyFilter) {
            cropImageView.isAiFilterIconVisible = true
            clearAiState(image)
        } else cropImageView.isAiFilterIconVisible = false
        bindCropView(image, cropImageView)
    }

    /**
     * Callbacks to the list owner. Every call shown passes isPreProcess as true only when the
     * filter is a RawFilter, and a null error in onFilterError clears an earlier error.
     */
    interface FilterListener {
        fun onFilterApplied(position: Int, image: ImageItem, isPreProcess: Boolean)
        fun onImageLoading(image: ImageItem, position: Int)
        fun onImageReset(image: ImageItem)
        fun onImageCleared(image: ImageItem)
        fun onFilterError(image: ImageItem, position: Int, error: Throwable?)
    }
}
