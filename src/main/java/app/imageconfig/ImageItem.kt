package app.imageconfig

import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.CancellationSignal
import app.ocr.model.OcrResult
import filters.GpuFilter
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustType
import kotlinx.coroutines.Job
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * One image of a scan or image-to-PDF session: the picture file, the edits made to it (crop,
 * rotation, filter) and the bitmaps cached while it is shown. The callers name several of these
 * values under more than one name; the extra names below read and write the same value.
 */
class ImageItem {
    var id: String = UUID.randomUUID().toString()
    var path: String = ""
    var name: String? = null
    var uri: Uri? = null
    var size: Long = 0L
    var width: Int = 0
    var height: Int = 0
    var timestamp: Long = 0L
    var index: Int = 0
    var selected: Boolean = false
    var enabled: Boolean = true
    var copies: Int = 1
    var orientation: Int = 0
    var status: Int = 0
    var isAddItem: Boolean = false
    var isCameraCapture: Boolean = false
    var isAutoDetected: Boolean = false
    var type: ImageAdjustType = ImageAdjustType.PREVIEW

    /** The edits being made. */
    @JvmField
    var config: ImageConfig = ImageConfig()

    /** The edits as last confirmed, and the detected corners kept as they were found. */
    var originConfig: ImageConfig = ImageConfig()

    /** Document corners found at capture time, as crop fractions. */
    var corners: List<Float>? = null
    val crop = Crop()

    /** The processed copy written for the PDF. */
    var imageName: String? = null
    var imagePath: String? = null
    var aiResultPath: String? = null
    var aiThumbPath: String? = null
    var aiFilterKey: String? = null
    var enhancePath: String? = null
    var previewPath: String? = null
    var croppedPath: String? = null
    var maskPath: String? = null
    var previewKey: String? = null
    var ocrText: String? = null
    var ocrResult: OcrResult? = null
    var signature: String? = null

    var aiFilter: GpuFilter? = null
    var filterCache: GpuFilter? = null
    var aiProcessed: Boolean = false
    var aiPending: Boolean = false
    var aiFailed: Boolean = false
    var aiError: Throwable? = null
    var lastAiTime: Long = 0L
    var isProcessing: Boolean = false
    var processingTask: Job? = null
    var processError: Throwable? = null
    var hasError: Boolean = false
    var error: Throwable? = null
    var loadFailed: Boolean = false
    var loading: Boolean = false
    var loaded: Boolean = false
    var cached: Boolean = false
    var cropConfirmed: Boolean = false
    var skipAutoFilter: Boolean = false
    var needsRefresh: Boolean = false
    var needReload: Boolean = false
    var needsSave: Boolean = false
    var needsAutoCrop: Boolean = false
    var hasAutoCrop: Boolean = false
    var isLocked: Boolean = false
    var isEdited: Boolean = false
    @JvmField
    var changed: Boolean = false
    @JvmField
    var adjusted: Boolean = false
    @JvmField
    var adjustResult: Any? = null
    var cancelSignal: CancellationSignal? = null
    var cachedItem: ImageItem? = null
    var edited: ImageItem? = null
    var sourceItem: ImageItem? = null

    var rotationAngle: Float = -1f
    var scale: Float = -1f
    var focusPoint: PointF? = null
    var isCropAnimating: Boolean = false
    var loadStartTime: Long = 0L

    var bitmapRef: WeakReference<Bitmap>? = null
    var cachedOriginBitmap: WeakReference<Bitmap>? = null
    var cachedBitmap: WeakReference<Bitmap>? = null
    var croppedBitmap: WeakReference<Bitmap>? = null
    var originalBitmap: WeakReference<Bitmap>? = null
    @JvmField
    var cache: Bitmap? = null
    var previewBitmap: Bitmap? = null
    var cropBitmap: Bitmap? = null
    var displayBitmap: Bitmap? = null
    var cropPreview: Bitmap? = null
    var cropResult: Bitmap? = null
    var filteredImage: Bitmap? = null
    var rotationCache: Bitmap? = null
    var previewCache: Bitmap? = null
    var processedCache: Bitmap? = null
    var thumbnailCache: Bitmap? = null
    @JvmField var thumbnail: Bitmap? = null

    // Other names of the same values.
    var filePath by ::path
    var sourcePath by ::path
    val value get() = path
    var displayName by ::name
    val key get() = name
    val cacheKey get() = name
    var fileSize by ::size
    var timestampNanos by ::timestamp
    var orderIndex by ::index
    var selectOrder by ::index
    @set:JvmName("setIsSelected")
    var isSelected by ::selected
    var fromCamera by ::isCameraCapture
    var adjustType by ::type
    var defaultCrops by ::corners
    var cropPoints by ::corners
    var cropRegion by ::corners
    var autoCropDone by ::hasAutoCrop
    @set:JvmName("setProcessingFlag")
    var processing by ::isProcessing
    var currentCrop by ::config
    var originalCrop by ::originConfig
    var outputPath by ::imagePath
    var filterPath by ::imagePath
    var aiImagePath by ::aiResultPath
    var processedFile by ::aiFilterKey
    var aiApplied by ::aiProcessed
    var hasAiError by ::aiFailed
    var failed by ::hasError
    var needsReprocess by ::needsRefresh
    var pendingSave by ::needsSave
    var rotateLocked by ::isLocked
    var croppedBitmapRef by ::croppedBitmap
    var originalBitmapRef by ::originalBitmap
    var cropConfig by ::config
    var imageConfig by ::config
    var filterConfig by ::config
    var baseConfig by ::config
    var editConfig by ::config
    var adjustConfig by ::config
    var primaryConfig by ::config
    var currentState by ::config
    val appliedAdjust get() = config
    var adjustImageConfig by ::originConfig
    var previewConfig by ::originConfig
    var sourceConfig by ::originConfig
    var secondaryConfig by ::originConfig
    var confirmedState by ::originConfig

    inner class Crop {
        var points: List<Float>?
            get() = corners
            set(value) { corners = value }
    }

    fun setPosition(position: Int) { index = position }
    @JvmName("assignIndex")
    fun setIndex(position: Int) { index = position }
    fun setChecked(checked: Boolean) { selected = checked }
    @JvmName("assignStatus")
    fun setStatus(value: Int) { status = value }

    fun hasAiResult(): Boolean = aiResultPath?.let { File(it).exists() } == true
    fun isValid(): Boolean = hasAiResult()
    fun isInvalid(): Boolean = path.isNullOrEmpty() || !File(path!!).exists()
    fun hasAnyCropApplied(): Boolean = config.hasAnyCropApplied()
    fun hasCrop(): Boolean = config.hasAnyCropApplied()

    /** A name for the processed copy, the same for the same picture and edits. */
    fun generateName(): String =
        "${(path ?: id).hashCode().toUInt()}_${config.rotate}_${config.cropList.hashCode().toUInt()}"
    fun createName(): String = generateName()

    /** Drops the edits, as for a new shot taken in place of this one. */
    fun resetEdits() {
        config = ImageConfig()
        originConfig = ImageConfig()
        aiFilter = null
        aiResultPath = null
        aiProcessed = false
        aiFailed = false
        clearCache()
    }

    /** Gives up the crop being made: the edits go back to the last confirmed ones. */
    fun resetCrop() {
        config.cropList = originConfig.cropList
        config.autoCropList = originConfig.autoCropList
        config.rotate = originConfig.rotate
        config.expectRotate = originConfig.expectRotate
        config.isUserManualCrop = originConfig.isUserManualCrop
        config.isApplyAutoCrop = originConfig.isApplyAutoCrop
        config.isGetAutoCropArea = originConfig.isGetAutoCropArea
    }

    fun resetTask() {
        isProcessing = false
        processError = null
        processingTask = null
    }

    fun cancelTask() {
        cancelSignal?.cancel()
        cancelSignal = null
        resetTask()
    }

    fun clearCache() {
        cache = null
        previewCache = null
        processedCache = null
        thumbnailCache = null
        filterCache = null
        previewBitmap = null
        cropBitmap = null
        displayBitmap = null
        cropPreview = null
        filteredImage = null
        rotationCache = null
        bitmapRef = null
        cachedBitmap = null
        cachedOriginBitmap = null
        croppedBitmap = null
        originalBitmap = null
    }

    fun refresh() {
        clearCache()
        needsRefresh = true
    }

    companion object {
        @JvmField
        val DEFAULT_CROP: List<Float> = CropConstants.DEFAULT_CROP_LIST
        @JvmField
        val DEFAULT_CROP_POINTS: List<Float> = CropConstants.DEFAULT_CROP_LIST
        @JvmField
        val DEFAULT_CORNERS: List<Float> = CropConstants.DEFAULT_CROP_LIST
    }
}
