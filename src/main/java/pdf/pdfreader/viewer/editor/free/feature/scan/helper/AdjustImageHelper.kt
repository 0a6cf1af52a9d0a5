/*
 * Prepares scanned ID card images: it finds the corner points, crops to them, rotates to the
 * needed orientation, and loads or caches the full bitmap. Detected corners are written into two
 * ImageConfig objects, and cropBitmap reads them back, so detection must run first for any crop to
 * happen. The instance methods only move the companion functions onto Dispatchers.Default or
 * Dispatchers.IO. Bitmaps are cached through weak references on the ImageItem.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.helper

import android.content.Context
import android.graphics.Bitmap
import solmevex.SolmeVexDetector
import app.imageconfig.ImageConfig
import app.imageconfig.ImageItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Arrays
import logging.Logger
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.pic.utils.BitmapUtil

class AdjustImageHelper {

    var enabled = true

    companion object {
        /**
         * 获取裁剪后的 Bitmap
         */
        suspend fun cropBitmap(
            context: Context,
            path: String,
            config: ImageConfig,
            img: Bitmap
        ): Bitmap {
            // Crops from the file at path, not from img; img comes back unchanged when no crop
            // area is stored.
            return withContext(Dispatchers.Default) {
                // 进行图片剪裁
                var cropBitmap: Bitmap? = null
                // 获取裁剪区域
                if (config.isGetAutoCropArea) {
                    config.autoCropList?.let {
                        // The stored list of boxed floats is copied into a FloatArray for the crop
                        // call.
                        cropBitmap = BitmapUtil.cropBitmap(context,
                            path,
                            FloatArray(it.size) { i -> it[i] })
                    }
                }
                cropBitmap ?: img
            }
        }

        /**
         * 获取自动裁剪区域并写到配置，已有的区域不会被覆盖
         */
        fun detectCropCorners(
            context: Context,
            path: String?,
            imageConfig: ImageConfig,
            adjustImageConfig: ImageConfig
        ) {
            // runCatching also covers a failure in the detector's constructor, which the inner try
            // does not reach.
            runCatching {
                val detector = SolmeVexDetector(context)
                try {
                    // 获取裁剪区域所有点
                    val corners: List<Float> = detector.detectEdgesFromPath(context, path)
                    // Leaves both configs untouched when each already has a crop area; the return
                    // leaves the whole function, and finally still releases the detector.
                    if (imageConfig.isGetAutoCropArea && imageConfig.autoCropList != null
                        && adjustImageConfig.isGetAutoCropArea && adjustImageConfig.autoCropList != null
                    ) {
                        return
                    }
                    if (imageConfig.autoCropList == null) {
                        // Only the first eight values are kept; fewer than eight throws, which the
                        // catch below swallows, leaving both configs as they were.
                        imageConfig.autoCropList = Arrays.asList(
                            *arrayOf(
                                corners[0], corners[1], corners[2], corners[3],
                                corners[4], corners[5], corners[6], corners[7]
                            )
                        )
                    }
                    imageConfig.isGetAutoCropArea = true

                    if (adjustImageConfig.autoCropList == null) {
                        // The adjust config gets the same list object, not a copy, so a later
                        // change to one list shows in both.
                        adjustImageConfig.autoCropList = imageConfig.autoCropList
                    }
                    adjustImageConfig.isGetAutoCropArea = true
                } catch (e: Throwable) {
                    // 识别失败时忽略
                    Logger.level
                    kotlin.collections.i_2.k("NG8KRSBjPXAAaTxuTiA=", "jcBOFxSY")
                } finally {
                    // Runs on every path, including the early return and a failed detection.
                    detector.release()
                }
            }
        }

        /**
         * 判断是否需要旋转，如果需要旋转，就进行旋转操作
         */
        fun rotateIfNeeded(config: ImageConfig, orientation: Int, img: Bitmap): Bitmap {
            var image = img
            // Orientation 13 needs the height at least the width; any other value needs the width
            // at least the height. A failed rotation keeps the unrotated image.
            if (orientation == 13) {
                if (image.height < image.width) {
                    kotlin.runCatching {
                        image = BitmapUtil.rotateBitmap(image, 90f)
                    }
                }
            } else {
                if (image.height > image.width) {
                    runCatching {
                        image = BitmapUtil.rotateBitmap(image, 90f)
                    }
                }
            }
            return image
        }

        /**
         * 缓存图片
         */
        fun cacheBitmap(image: ImageItem, config: ImageConfig, bitmap: Bitmap) {
            // Weak references let the bitmap be collected under memory pressure, so readers must
            // handle get() returning null.
            if (config.hasAnyCropApplied()) {
                image.croppedBitmap = WeakReference(bitmap)
            } else {
                image.originalBitmap = WeakReference(bitmap)
            }
        }
    }

    suspend fun getAutoCropArea(
        context: Context,
        path: String,
        imageConfig: ImageConfig,
        adjustImageConfig: ImageConfig
    ) {
        withContext(Dispatchers.Default) {
            detectCropCorners(context, path, imageConfig, adjustImageConfig)
        }
    }

    suspend fun justIdCardImageRotate(
        config: ImageConfig,
        orientation: Int,
        globalLargeBitmap: Bitmap
    ): Bitmap {
        return withContext(Dispatchers.Default) {
            rotateIfNeeded(config, orientation, globalLargeBitmap)
        }
    }

    suspend fun makeOriginBitmap(
        activity: IDCardScanConvertActivity,
        imageItem: ImageItem,
        config: ImageConfig,
        needReload: Boolean
    ): Bitmap {
        return withContext(Dispatchers.IO) {
            val imagePath = imageItem.sourcePath
            // needReload skips the cache; a cleared weak reference also falls through to decoding
            // the file in ARGB_8888.
            val cachedBitmap = if (needReload) null else imageItem.originalBitmap?.get()
            val originBitmap = cachedBitmap ?: BitmapUtil.getLargeBitmap(
                activity,
                imagePath,
                imageItem.uri,
                Bitmap.Config.ARGB_8888,
                false
            )
            originBitmap
        }
    }
}
