/*
 * Tracks the scan pages being adjusted, the page mode (preview or filter) and whether a premium AI
 * filter is still pending. The mode picks which of each page's two configs edits go to: baseConfig
 * in preview mode, filterConfig in filter mode. The filter and rotate calls change configs, drop
 * cached bitmaps or set needsRefresh so pages get redrawn, and updateState recomputes the flag
 * that adjustStateFlow publishes.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AppUtils
import filters.AiFilter
import filters.AutoFilter
import filters.GpuFilter
import app.imageconfig.ImageConfig
import app.imageconfig.ImageItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustType
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode
import uistate.AdjustState
import uistate.ImageAdjustState
import java.io.File
import java.util.concurrent.CancellationException

class ImageAdjustViewModel : ViewModel() {
    private val modeState = MutableStateFlow(ImageAdjustState(ImageAdjustPageMode.PREVIEW))
    val mode = modeState

    private val adjustState = MutableStateFlow(AdjustState(false))
    val adjustStateFlow = adjustState
    /**
     * The pages in order, indexed by currentIndex; both mode switches hand this same list object
     * to imagesLive.
     */
    val images = arrayListOf<ImageItem>()
    private val imagesLive = MutableLiveData<List<ImageItem>>(emptyList())
    val imagesLiveData: MutableLiveData<List<ImageItem>> get() = imagesLive
    var autoEnhance: Boolean? = null
    var filterApplied: Boolean = false
    @JvmField
    var currentIndex: Int = 0

    /**
     * Returns null when currentIndex is out of range, for example with no pages, so callers below
     * must cope with null.
     */
    fun getCurrentImage(): ImageItem? = images.getOrNull(currentIndex)

    fun getPageMode(): ImageAdjustPageMode = mode.value.mode

    fun getCurrentAdjust(): ImageConfig? {
        return if (getPageMode() == ImageAdjustPageMode.PREVIEW) {
            getCurrentImage()?.baseConfig
        } else {
            getCurrentImage()?.filterConfig
        }
    }

    // True when any page still carries an AI filter that has not been skipped.
    fun hasUnfilteredImages(): Boolean {
        // Premium users never count as having pending filters.
        if (BillingConfigImpl.instance.isPremium()) return false
        return images.any {
            val a1 = it.baseConfig.aiFilter
            val a1c:Class<*>? = a1?.javaClass
            val a2 = it.filterConfig.aiFilter
            val a2c:Class<*>? = a2?.javaClass
            // Because ?: binds tighter than is, the filter config's aiFilter is used when set and
            // the base one otherwise; the page counts only if that filter is an AiFilter and
            // skipAutoFilter is false.
            it.filterConfig.aiFilter ?: it.baseConfig.aiFilter is AiFilter && !it.skipAutoFilter
        }
    }


    fun applyAutoFilter(context: Context, callback: () -> Unit) {
        viewModelScope.launch {
            // Works on a copy of the list, and every page's cancelSignal is cancelled before any
            // filter is replaced.
            val list = ArrayList(images)
            list.forEach { it.cancelSignal?.cancel() }
            list.forEach { item ->
                val needs = if (getPageMode() == ImageAdjustPageMode.PREVIEW) item.baseConfig.aiFilter is AiFilter || item.filterConfig.aiFilter is AiFilter else item.filterConfig.aiFilter ?: item.baseConfig.aiFilter is AiFilter
                if (needs && !item.skipAutoFilter) {
                    item.filterConfig.aiFilter = AutoFilter(context)
                    item.baseConfig.aiFilter = AutoFilter(context)
                    item.processedCache = null
                    item.previewCache = null
                    item.thumbnailCache = null
                    item.filterCache = null
                    item.needsRefresh = true
                }
            }
            updateState()
            callback.invoke()
        }
    }


    fun applyFilter(aiFilter: GpuFilter) {
        // Example: with currentIndex 4, pages 3, 4 and 5 keep their thumbnail and processed caches
        // and all others lose them; every page gets its processing flags reset and the result of
        // its own createFilter() call.
        val previous = currentIndex - 1
        val next = currentIndex + 1
        images.forEachIndexed { index, imageItem ->
            // Only the current page and its neighbours keep their cached bitmaps.
            if (previous > index || index > next) {
                imageItem.thumbnailCache = null
                imageItem.processedCache = null
            }
            imageItem.isProcessing = false
            imageItem.processError = null
            imageItem.filterConfig.aiFilter = aiFilter.createFilter()
        }
        updateState()
    }

    fun updateFilterChanges() {
        images.forEach {
            val config = it.baseConfig
            val config2 = it.filterConfig
            // A difference in rotation, filter, crop flags or crop points drops the page's filter
            // bitmap and marks it for refresh; this check runs before copyMatrixState, so it sees
            // the configs as they were before that call.
            if (config.rotate != config2.rotate ||
                config.expectRotate != config2.expectRotate ||
                config.aiFilter != config2.aiFilter ||
                config.isUserManualCrop != config2.isUserManualCrop ||
                config.isApplyAutoCrop != config2.isApplyAutoCrop ||
                config.isGetAutoCropArea != config2.isGetAutoCropArea ||
                config.cropList != config2.cropList
            ) {
                it.filterCache = null
                it.needsRefresh = true
            }
            AppUtils.copyMatrixState(config, config2)
        }
    }


    fun switchToFilterMode() {
        images.forEach {
            it.adjustType = ImageAdjustType.FILTER
            it.resetTask()
        }
        modeState.value = modeState.value.copy(mode = ImageAdjustPageMode.FILTER)
        imagesLive.value = images
    }

    fun switchToPreviewMode(clearCache: Boolean) {
        images.forEach {
            it.adjustType = ImageAdjustType.PREVIEW
            if (clearCache) it.previewCache = null
        }
        modeState.value = modeState.value.copy(mode = ImageAdjustPageMode.PREVIEW)
        imagesLive.value = images
    }

    fun rotateCurrent(): Int {
        val adjust = getCurrentAdjust() ?: return -1
        if (getCurrentImage()?.rotateLocked == true) return -1
        // Steps go negative and wrap at a full turn: 0, -90, -180, -270, then -360 resets to 0
        // because -360 % 360 == 0. Returns -1 unchanged when there is no current page or rotation
        // is locked, otherwise currentIndex.
        adjust.expectRotate -= 90
        if (adjust.expectRotate % 360 == 0) adjust.expectRotate = 0
        getCurrentImage()?.let {
            // Deletes the file at imagePath; pages whose base config holds an AiFilter also lose
            // their processed, preview and thumbnail caches.
            val oldFile = File(it.imagePath)
            if (oldFile.exists()) oldFile.delete()
            if (it.baseConfig.aiFilter is AiFilter) {
                it.processedCache = null
                it.previewCache = null
                it.thumbnailCache = null
            }
        }
        getCurrentImage()?.needsRefresh = true
        getCurrentImage()?.previewCache = null
        return currentIndex
    }

    fun updateState() {
        adjustState.update { AdjustState(hasUnfilteredImages()) }
    }


    fun clearCancelledTasks() {
        if (images.isEmpty()) return
        images.forEach { item ->
            val needsFilter: Boolean = item.baseConfig.aiFilter is AiFilter
            // Only AI-filtered pages left processing by a cancellation go back to idle; other
            // errors stay recorded.
            if (needsFilter && item.isProcessing && item.processError is CancellationException) {
                item.isProcessing = false
                item.processError = null
            }
        }
    }

    fun cancelPendingTasks() {
        images.forEach { it.cancelTask() }
    }
}
