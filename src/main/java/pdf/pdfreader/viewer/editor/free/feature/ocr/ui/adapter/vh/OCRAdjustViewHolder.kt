/*
 * Binds an OcrImage to a list item holding a crop view (ivDraw) and a progress indicator. A full
 * bind takes the bitmap from the image's weak thumbnail reference, or loads it from file on the IO
 * dispatcher, and then onImageBitmapReady chooses which crop list the view shows from the
 * ImageConfig flags. Payload binds apply rotation and crop-state changes in place, and fall back
 * to a full bind when no bitmap is at hand. getAutoCropArea fills autoCropList, which both paths
 * reuse. ivDraw.tag holds the bound imageId, so coroutine results touch the view only while it
 * still shows that image.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.vh

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBinding
import solmevex.SolmeVexDetector
import app.imageconfig.ImageConfig
import app.imageconfig.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Arrays
import app.ocr.model.OcrImage
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload
import pdf.pdfreader.viewer.editor.free.pic.utils.BitmapUtil
import util.ActivityAdTask
import util.mirrorHorizontal
import java.lang.ref.WeakReference

/**
 * Coroutines are launched in the supplied lifecycle scope, so pending loads and detections stop
 * when that lifecycle ends.
 */
class OCRAdjustViewHolder(
    private val scope: LifecycleCoroutineScope,
    private val binding: ItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Payload bind for partial updates; any payload other than the two rotations and CROP_STATE,
     * including null, does a full bind.
     */
    fun onBinding(image: OcrImage, payload: ImageAdjustPayload?) {
        val context = binding.root.context
        val status = image.status
        when (payload) {
            ImageAdjustPayload.ROTATE_CLOCK_WISE, ImageAdjustPayload.ROTATE_ANTI_CLOCK_WISE -> {
                // Rotation can only run on an image the view already holds; otherwise a full bind
                // loads it, and status.rotate is applied during that load.
                if (binding.ivDraw.bitmap != null) {
                    val isRotateClockWise = payload == ImageAdjustPayload.ROTATE_CLOCK_WISE
                    binding.ivDraw.rotateImage(isRotateClockWise)
                    status.mirrorHorizontal(isRotateClockWise)
                    // Records the rotation the view now shows as current, then stores the view's
                    // crop points so they follow the rotated image.
                    status.rotate = status.expectRotate
                    status.setCropList(binding.ivDraw.cropPointsOnPercent)
                    // Caches the view's bitmap as the thumbnail, so a later full bind reuses it
                    // instead of loading from file again.
                    scope.launch {
                        val bitmap =  binding.ivDraw.bitmap
                        if (bitmap != null) {
                            image.thumbnailRef = WeakReference(bitmap)
                        }
                    }
                } else {
                    onBinding(image)
                }
            }

            ImageAdjustPayload.CROP_STATE -> {
                // The bitmap lookup only decides whether this path can run; when neither the view
                // nor the cache has one, a full bind is done instead.
                scope.launch {
                    val bitmap = binding.ivDraw.bitmap
                        ?: image.thumbnailRef?.get() as? Bitmap
                        ?: run {
                            onBinding(image)
                            return@launch
                        }

                    when {
                        // Auto crop switched off resets the crop to DEFAULT_CROP_POINTS.
                        !status.isApplyAutoCrop -> {
                            status.setCropList(ImageItem.DEFAULT_CROP_POINTS)
                            binding.ivDraw.cropPointsOnPercent = image.status.cropList
                            binding.ivDraw.invalidate()
                        }

                        // A stored detection result is reused without running the detector again.
                        status.autoCropList != null -> {
                            status.cropList = status.autoCropList!!
                            status.isGetAutoCropArea = true
                            binding.ivDraw.cropPointsOnPercent = status.cropList
                            binding.ivDraw.invalidate()
                        }

                        else -> {
                            // Runs detection now, falling back to DEFAULT_CROP_POINTS when it
                            // yields nothing; the view is updated only if it is still tagged with
                            // this image.
                            getAutoCropArea(context, image.path, status)
                            if (status.autoCropList != null) {
                                status.cropList = status.autoCropList!!
                            } else {
                                status.setCropList(ImageItem.DEFAULT_CROP_POINTS)
                            }
                            if (binding.ivDraw.tag == image.imageId) {
                                binding.ivDraw.cropPointsOnPercent = image.status.cropList
                                binding.ivDraw.invalidate()
                            }

                        }
                    }
                }
            }

            else -> {
                onBinding(image)
            }
        }
    }

    /**
     * Full bind: shows the image and wires crop edits back into image.status.
     */
    fun onBinding(image: OcrImage) {
        val context = binding.root.context
        val bitmap = image.thumbnailRef?.get() as? Bitmap
        // Set before any async work, so later results can check that the holder was not rebound
        // meanwhile.
        binding.ivDraw.tag = image.imageId

        if (bitmap != null) {
            onImageBitmapReady(context, image.path, image.status, bitmap)
        } else {
            // Show loading
            binding.progressImgAdjust.visibility = View.VISIBLE
            binding.ivDraw.visibility = View.INVISIBLE

            // Screen width and height are passed to BitmapUtil.getBitmapFromFilePath with the path
            // and context.
            scope.launch {
                ActivityAdTask.initScreenSize(context)
                val screenWidth = ActivityAdTask.screenWidth
                ActivityAdTask.initScreenSize(context)
                val screenHeight = ActivityAdTask.screenHeight

                val loadedBitmap = withContext(Dispatchers.IO) {
                    try {
                        // An empty path, a failed decode or any thrown error gives null, and the
                        // view then stays in its loading state.
                        if (image.path.isEmpty()) return@withContext null

                        var bmp = BitmapUtil.getBitmapFromFilePath(
                            image.path,
                            context,
                            screenWidth,
                            screenHeight
                        ) ?: return@withContext null


                        // Detection runs here on the IO thread, so onImageBitmapReady usually
                        // finds autoCropList already set.
                        if (image.status.autoCropList == null) {
                            getAutoCropArea(context, image.path, image.status)
                        }

                        // A saved rotation is baked into the loaded bitmap; for example, rotate 90
                        // gives a bitmap turned by 90 with expectRotate set to 90. With rotate 0,
                        // expectRotate is left unchanged.
                        if (image.status.rotate != 0) {
                            bmp = BitmapUtil.rotateBitmap(bmp, image.status.rotate)
                            image.status.expectRotate = image.status.rotate
                        }
                        bmp
                    } catch (e: Throwable) {
                        null
                    }
                }

                if (loadedBitmap != null) {
                    // Only show it if this holder has not been rebound to another image meanwhile
                    if (binding.ivDraw.tag == image.imageId) {
                        onImageBitmapReady(context, image.path, image.status, loadedBitmap)
                    }
                    // Cached even when the holder was rebound, so the next bind of this image
                    // skips the file load.
                    image.thumbnailRef = WeakReference(loadedBitmap)
                }
            }
        }

        // Each drag of crop points writes them straight into the bound image's status.
        binding.ivDraw.setOnCropPointChangeListener { _, points ->
            image.status.setCropList(points)
        }
    }

    /**
     * Shows the bitmap, hides the progress indicator, then picks the crop to show: a manual crop
     * wins, then auto crop, otherwise the default.
     */
    fun onImageBitmapReady(
        context: Context,
        imagePath: String,
        imageConfig: ImageConfig,
        bitmap: Bitmap
    ) {
        binding.ivDraw.visibility = View.VISIBLE
        binding.ivDraw.setImageBitmap(bitmap)
        binding.progressImgAdjust.visibility = View.GONE

        when {
            imageConfig.isUserManualCrop -> {
                binding.ivDraw.cropPointsOnPercent = imageConfig.cropList
            }

            imageConfig.isApplyAutoCrop -> {
                when {
                    // First use of auto crop: adopt a stored result at once, or detect in the
                    // background.
                    !imageConfig.isGetAutoCropArea -> {
                        if (imageConfig.autoCropList != null) {

                            imageConfig.cropList = imageConfig.autoCropList!!
                            imageConfig.isGetAutoCropArea = true
                            binding.ivDraw.cropPointsOnPercent = imageConfig.autoCropList!!
                        } else {
                            // The tag is captured before launching and compared afterwards, so a
                            // result for an old image is not drawn on a rebound holder.
                            val imageTag = binding.ivDraw.tag
                            scope.launch {
                                getAutoCropArea(context, imagePath, imageConfig)
                                if (imageConfig.autoCropList != null) {
                                    imageConfig.cropList = imageConfig.autoCropList!!
                                    imageConfig.isGetAutoCropArea = true
                                } else {
                                    imageConfig.setCropList(ImageItem.DEFAULT_CROP_POINTS)
                                }
                                // Only when this holder still shows that image (it may be rebound meanwhile)
                                if (binding.ivDraw.tag == imageTag) binding.ivDraw.cropPointsOnPercent = imageConfig.cropList
                            }
                        }
                    }

                    else -> {
                        // Detection was already marked as done; the stored result is used if
                        // present, else the default points.
                        if (imageConfig.autoCropList != null) {
                            imageConfig.cropList = imageConfig.autoCropList!!
                        } else {
                            imageConfig.setCropList(ImageItem.DEFAULT_CROP_POINTS)
                        }
                        binding.ivDraw.cropPointsOnPercent = imageConfig.cropList
                    }
                }

            }

            else -> {
                // No manual or auto crop: the status is reset to the default points.
                imageConfig.setCropList(ImageItem.DEFAULT_CROP_POINTS)
                binding.ivDraw.cropPointsOnPercent = imageConfig.cropList
            }
        }
    }

    /**
     * Runs edge detection on the Default dispatcher and stores the first eight values it returns
     * as autoCropList, marking the area as found.
     */
    private suspend fun getAutoCropArea(context: Context, path: String, imageConfig: ImageConfig) {
        withContext(Dispatchers.Default) {
            // runCatching also covers failures in creating the detector; on any failure,
            // autoCropList and isGetAutoCropArea keep their earlier values.
            runCatching {
                val detector = SolmeVexDetector(context)
                try {
                    val res = detector.detectEdgesFromPath(context, path)
                    imageConfig.autoCropList =
                        Arrays.asList(
                            res[0], res[1], res[2], res[3],
                            res[4], res[5], res[6], res[7]
                        )
                    imageConfig.isGetAutoCropArea = true
                } catch (e: Throwable) {
                    // Detection failed: the auto crop area stays unset
                } finally {
                    // Releases the detector whether detection succeeded or threw.
                    detector.release()
                }
            }
        }
    }
}
