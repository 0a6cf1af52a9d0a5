/*
 * Default methods for image-adjust view holders that load a scanned page as a screen-sized bitmap,
 * detect document corners, resolve an automatic filter and run GPU filters off the main thread. A
 * load decodes the page, fills missing auto-crop corners into both of the item's configs, lets
 * initFilter turn an AutoFilter into a concrete processor, rotates, and in the filtered variant
 * applies the config's filter. cropBitmap later reads the stored corners, or DEFAULT_CROP, to cut
 * the bitmap. State is shared through mutable ImageConfig fields (autoCropList, isGetAutoCropArea,
 * cropList, aiFilter, expectRotate) and the item's aiFilter cache. Failures are swallowed, giving
 * null or the input bitmap.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

import android.content.Context
import android.graphics.Bitmap
import bitmaps.BitmapOps
import com.bumptech.glide.signature.ObjectKey
import solmevex.SolmeVexDetector
import filters.AiFilter
import filters.AutoFilter
import filters.GpuFilter
import filters.RawFilter
import app.imageconfig.ImageConfig
import app.imageconfig.ImageItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.TfliteScorer
import pdf.pdfreader.viewer.editor.free.pic.utils.BitmapUtil
import app.filter.SuperDocsFilterProcessor
import app.filter.SuperImageFilterProcessor
import tools.ScreenSize
import app.util.PdfUtils

/**
 * Implementers supply only bindItem and release; every other member has a default body.
 */
interface BaseImageAdjustViewHolder {

    companion object {
        /**
         * Fraction of the screen size used as the decode size.
         */
        private val scaleFactor: Float
            get() = if (BitmapUtil.sEnabled) 1f else 0.75f
    }

    fun bindItem(position: Int, image: ImageItem, isSelected: Boolean)

    fun release()

    /**
     * The default ignores payload and rebinds the whole item; override it to apply partial
     * updates.
     */
    fun updateImage(image: ImageItem, isSelected: Boolean, position: Int, payload: ImageAdjustPayload) {
        bindItem(position, image, isSelected)
    }

    /**
     * Crop bitmap from corners.
     * The auto crop area is detected once and kept in the image config.
     */
    suspend fun cropBitmap(
        context: Context,
        path: String,
        imageConfig: ImageConfig,
        bitmap: Bitmap
    ): Bitmap? {
        // Runs on the Default dispatcher; any exception inside runCatching falls through to
        // returning the input bitmap.
        return withContext(Dispatchers.Default) {
            runCatching {
                // Detection runs only for auto crop that has not been detected yet and has not
                // been replaced by a manual crop.
                if (imageConfig.isApplyAutoCrop && !imageConfig.isGetAutoCropArea && !imageConfig.isUserManualCrop) {
                    if (imageConfig.autoCropList == null) {
                        val solmeVexDetector = SolmeVexDetector(context)
                        try {
                            val points = solmeVexDetector.detectEdgesFromPath(context, path)
                            // Re-checked after detection so a list stored meanwhile is not
                            // overwritten; fewer than eight returned values throws here and is
                            // caught below.
                            if (imageConfig.autoCropList == null) {
                                imageConfig.autoCropList = listOf(
                                    points[0], points[1], points[2], points[3],
                                    points[4], points[5], points[6], points[7]
                                )
                            }
                            // Set only after detection succeeds, so a failed detection is retried
                            // on the next call.
                            imageConfig.isGetAutoCropArea = true
                        } catch (e: Throwable) {
                            // Corners stay undetected
                        } finally {
                            solmeVexDetector.release()
                        }
                    }
                }
                if (imageConfig.hasAnyCropApplied()) {
                    if (imageConfig.isApplyAutoCrop && !imageConfig.isUserManualCrop) {
                        val autoCropList = imageConfig.autoCropList
                        if (autoCropList != null) {
                            // Auto crop replaces cropList on every call unless the user cropped by
                            // hand; DEFAULT_CROP is used when no corners were detected.
                            imageConfig.cropList = autoCropList
                        } else {
                            imageConfig.setCropList(ImageItem.DEFAULT_CROP)
                        }
                    }

                    // Converts the stored crop values into corner points sized to this bitmap
                    // before cutting.
                    val listPoints = PdfUtils.toPoints(imageConfig, bitmap.width, bitmap.height)
                    return@withContext BitmapUtil.cropByCorners(bitmap, listPoints)
                }
            }
            // Reached when no crop applies or any step above threw.
            bitmap
        }
    }

    /**
     * Loads the image scaled to the screen size, without applying the filter.
     */
    suspend fun makeOriginBitmap(
        context: Context,
        isLoadAIImage: Boolean,
        image: ImageItem,
        imageConfig: ImageConfig,
        needAddFilter: Boolean
    ): Bitmap? {
        return withContext(Dispatchers.IO) {
            ScreenSize.ensureInit(context)
            // ensureInit runs before each ScreenSize read so width and height come from a measured
            // screen.
            val width: Int = (scaleFactor * ScreenSize.width).toInt()
            ScreenSize.ensureInit(context)
            val height: Int = (scaleFactor * ScreenSize.height).toInt()
            // Delegates to the loader that rotates but never filters, so the result is unfiltered.
            return@withContext makeOriginBitmapWithoutFilter(
                context,
                isLoadAIImage,
                image,
                width,
                height,
                imageConfig,
                needAddFilter
            )
        }
    }

    suspend fun makeOriginBitmap(
        context: Context,
        image: ImageItem,
        imageConfig: ImageConfig,
        needAddFilter: Boolean
    ): Bitmap? {
        return withContext(Dispatchers.IO) {
            ScreenSize.ensureInit(context)
            val width: Int = (scaleFactor * ScreenSize.width).toInt()
            ScreenSize.ensureInit(context)
            val height: Int = (scaleFactor * ScreenSize.height).toInt()
            // Same as the overload above with isLoadAIImage fixed to false.
            return@withContext makeOriginBitmapWithoutFilter(
                context,
                false,
                image,
                width,
                height,
                imageConfig,
                needAddFilter
            )
        }
    }

    suspend fun makeOriginBitmap(
        context: Context,
        isLoadAIImage: Boolean,
        image: ImageItem,
        width: Int,
        height: Int,
        imageConfig: ImageConfig,
        addFilter: Boolean
    ): Bitmap? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val imagePath = image.path
                if (imagePath.isNullOrEmpty()) {
                    return@withContext null
                }

                // AI images are read from filePath, others from path; a null decode makes the !!
                // throw, which runCatching turns into a null result.
                val loadedImage = if (isLoadAIImage) {
                    val key =
                        if (!image.filePath.isNullOrEmpty()) {
                            val file = File(image.filePath)
                            // The cache key joins the absolute path and last-modified time, so a
                            // rewritten AI image gets a new key instead of a stale cached bitmap.
                            ObjectKey("${file.absolutePath}_${file.lastModified()}")
                        } else null
                    BitmapUtil.getBitmapFromFilePath(image.filePath, context, width, height, key, false)
                } else {
                    BitmapUtil.getBitmapFromFilePath(image.path, context, width, height, null, false)
                }!!

                val itemConfig = image.imageConfig
                val adjustImageConfig = image.adjustImageConfig
                // Detection is skipped only when both configs already hold an auto-crop list.
                if (itemConfig.autoCropList == null || adjustImageConfig.autoCropList == null) {
                    getAutoCropArea(context, image.path, itemConfig, adjustImageConfig, loadedImage)
                }

                var resultImage = BitmapOps.copyMutable(loadedImage)
                // Must run before aiFilter is read below: if imageConfig is one of the item's own
                // configs, an AutoFilter there has already been replaced by the chosen processor.
                justFilterBitmap(context, image, imageConfig)
                val imageRotation: Int = imageConfig.rotate

                // AI images are never rotated here.
                if (imageRotation != 0 && !isLoadAIImage) {
                    resultImage = BitmapUtil.rotateBitmap(resultImage, imageRotation.toFloat())
                }
                // Recorded even when no rotation happened, unlike the unfiltered loader, which
                // sets it only after rotating.
                imageConfig.expectRotate = imageConfig.rotate

                val aiFilter: GpuFilter? = imageConfig.aiFilter

                // The AI filter (its result comes from the server) and RawFilter are never applied here, and the bitmap is returned as
                // is. Other filters run only when addFilter is set.
                if (aiFilter != null && aiFilter !is AiFilter && aiFilter !is RawFilter && addFilter) {
                    // The filtered bitmap from applyFilter becomes the result.
                    aiFilter.applyFilter(context, resultImage)
                } else {
                    resultImage
                }
            }.getOrNull()
        }
    }

    fun initFilter(context: Context, image: ImageItem, imageConfig: ImageConfig) {
        runCatching {
            // Either the passed config or the item's own config holding an AutoFilter triggers
            // resolution; the passed config itself is assigned nothing here.
            val isAutoFilter =
                imageConfig.aiFilter is AutoFilter || image.imageConfig.aiFilter is AutoFilter
            if (isAutoFilter) {
                val path = image.path
                if (path.isNullOrEmpty()) return@runCatching

                val itemConfig = image.imageConfig
                val cachedFilter = image.aiFilter
                val adjustImageConfig = image.adjustImageConfig
                // A filter cached on the item skips scoring, so the model runs at most once per
                // item while the cache holds.
                if (cachedFilter != null) {
                    itemConfig.aiFilter = cachedFilter
                    adjustImageConfig.aiFilter = cachedFilter
                } else {
                    val tfliteScorer = TfliteScorer(context)
                    val score = tfliteScorer.predictScore(image.path)
                    // Low scores get the document filter, the rest the image filter
                    if (score < 0.2) {
                        // A score of 0.15 lands here; exactly 0.2 goes to the image filter.
                        itemConfig.aiFilter = SuperDocsFilterProcessor(context)
                    } else {
                        itemConfig.aiFilter = SuperImageFilterProcessor(context)
                    }

                    adjustImageConfig.aiFilter = itemConfig.aiFilter
                    // Cached on the item so later calls reuse this choice for both configs.
                    image.aiFilter = itemConfig.aiFilter
                }
            }
        }
    }

    suspend fun justFilterBitmap(
        context: Context,
        image: ImageItem,
        imageConfig: ImageConfig
    ){
        // Only resolves the filter choice on the IO dispatcher; no bitmap is filtered.
        return withContext(Dispatchers.IO) {
            initFilter(context,image, imageConfig)
        }
    }

    suspend fun makeOriginBitmapWithoutFilter(
        context: Context,
        isLoadAIImage: Boolean,
        image: ImageItem,
        width: Int,
        height: Int,
        imageConfig: ImageConfig,
        needAddFilter: Boolean
    ): Bitmap? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val imagePath = image.path
                if (imagePath.isNullOrEmpty()) {
                    return@withContext null
                }

                val loadedImage = if (isLoadAIImage) {
                    val key =
                        if (!image.filePath.isNullOrEmpty()) {
                            val file = File(image.filePath)
                            ObjectKey("${file.absolutePath}_${file.lastModified()}")
                        } else null
                    // Same decoding as the filtered loader but with getBitmapFromFilePath's last
                    // argument left at its default.
                    BitmapUtil.getBitmapFromFilePath(image.filePath, context, width, height, key)
                } else {
                    BitmapUtil.getBitmapFromFilePath(image.path, context, width, height, null)
                }!!

                val itemConfig = image.imageConfig
                val adjustImageConfig = image.adjustImageConfig
                if (itemConfig.autoCropList == null || adjustImageConfig.autoCropList == null) {
                    getAutoCropArea(context, image.path, itemConfig, adjustImageConfig, loadedImage)
                }

                var resultImage = BitmapOps.copyMutable(loadedImage)
                justFilterBitmap(context, image, imageConfig)
                val imageRotation: Int = imageConfig.rotate

                if (imageRotation != 0 && !isLoadAIImage) {
                    resultImage = BitmapUtil.rotateBitmap(resultImage, imageRotation.toFloat())
                    // expectRotate changes only when a rotation was actually applied.
                    imageConfig.expectRotate = imageConfig.rotate
                }
                resultImage
            }.getOrNull()
        }
    }

    /**
     * Loads the image scaled to the screen size, applying the filter when needAddFilter is set.
     */
    suspend fun makeOriginBitmapWithoutFilter(
        context: Context,
        isLoadAIImage: Boolean,
        image: ImageItem,
        imageConfig: ImageConfig,
        needAddFilter: Boolean
    ): Bitmap? {
        return withContext(Dispatchers.IO) {
            ScreenSize.ensureInit(context)
            val width: Int = (scaleFactor * ScreenSize.width).toInt()
            ScreenSize.ensureInit(context)
            val height: Int = (scaleFactor * ScreenSize.height).toInt()
            // The seven-parameter makeOriginBitmap applies the config's filter when needAddFilter
            // is true.
            return@withContext makeOriginBitmap(
                context,
                isLoadAIImage,
                image,
                width,
                height,
                imageConfig,
                needAddFilter
            )
        }
    }

    /**
     * Detects the document corners and stores them as the crop list of both image configs.
     */
    suspend fun getAutoCropArea(
        context: Context,
        image: ImageItem
    ) {
        withContext(Dispatchers.Default) {
            // autoCropAreaBlock catches detection errors itself; this runCatching also covers the
            // detector constructor, which runs outside that try.
            runCatching { autoCropAreaBlock(context, image) }
        }
    }

    /**
     * Detects the auto crop area once and keeps it in both image configs.
     */
    suspend fun getAutoCropArea(
        context: Context,
        path: String,
        imageConfig: ImageConfig,
        adjustImageConfig: ImageConfig,
        bitmap: Bitmap
    ) {
        withContext(Dispatchers.Default) {
            runCatching {
                // The detector is built before the early-return check, and the finally block
                // releases it even when that return is taken.
                val solmeVexDetector = SolmeVexDetector(context)
                try {
                    // Both the flag and the list must be set in both configs to skip detection; a
                    // list with a false flag still triggers a new detection.
                    if (imageConfig.isGetAutoCropArea && imageConfig.autoCropList != null &&
                        adjustImageConfig.isGetAutoCropArea && adjustImageConfig.autoCropList != null
                    ) {
                        return@withContext
                    }

                    val points = solmeVexDetector.detectEdgesFromPath(context, path)
                    // An existing auto-crop list is kept; only the flag is refreshed.
                    if (imageConfig.autoCropList == null) {
                        imageConfig.autoCropList = listOf(
                            points[0], points[1], points[2], points[3],
                            points[4], points[5], points[6], points[7]
                        )
                    }
                    imageConfig.isGetAutoCropArea = true
                    if (adjustImageConfig.autoCropList == null) {
                        // The adjust config gets the same list instance as the item config when it
                        // has none.
                        adjustImageConfig.autoCropList = imageConfig.autoCropList
                    }
                    adjustImageConfig.isGetAutoCropArea = true
                } catch (e: Throwable) {
                    // Corners stay undetected
                } finally {
                    solmeVexDetector.release()
                }
            }
        }
    }

    suspend fun applyFilter(context: Context, originBitmap: Bitmap, aiFilter: GpuFilter?): Bitmap {
        // Returns originBitmap unfiltered for a null filter, the AI filter or RawFilter, and on any
        // failure.
        return withContext(Dispatchers.Default) {
            runCatching {
                if (aiFilter == null) {
                    return@withContext originBitmap
                }
                if (aiFilter is AiFilter) {
                    return@withContext originBitmap
                }
                if (aiFilter is RawFilter) {
                    return@withContext originBitmap
                }
                // A cached filter result wins over filtering originBitmap again, so the cached
                // bitmap is returned whatever bitmap is passed.
                return@runCatching aiFilter.getCachedBitmap() ?: aiFilter.applyFilter(
                    context,
                    originBitmap
                )

            }.getOrElse {
                originBitmap
            }
        }
    }
}

/**
 * Detects the document corners of [image] (on the calling thread) and stores them as the crop list
 * of both its configs. Unlike the detection with a bitmap, this always overwrites cropList in both
 * configs, each with its own list; it does not touch autoCropList.
 */
internal fun autoCropAreaBlock(context: Context, image: ImageItem) {
    val solmeVexDetector = SolmeVexDetector(context)
    try {
        // Any failure here, including fewer than eight values, leaves both crop lists unchanged.
        val points = solmeVexDetector.detectEdgesFromPath(context, image.path)
        image.imageConfig.cropList = listOf(
            points[0], points[1], points[2], points[3],
            points[4], points[5], points[6], points[7]
        )
        // Built from the same points as the list above, as a separate list.
        image.adjustImageConfig.cropList = listOf(
            points[0], points[1], points[2], points[3],
            points[4], points[5], points[6], points[7]
        )
    } catch (e: Throwable) {
        // Corners stay undetected
    } finally {
        solmeVexDetector.release()
    }
}
