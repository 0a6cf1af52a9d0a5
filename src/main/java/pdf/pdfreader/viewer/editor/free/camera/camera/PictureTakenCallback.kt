package pdf.pdfreader.viewer.editor.free.camera.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import app.callback3.IntCallback
import camerasize.FrameSize
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives a captured JPEG: drops the capture timeout, writes the picture to [path] turned
 * upright for the way the device was held ([rotation], 0/90/180/270), starts the preview again
 * and tells [callback] 1 when the file is written, 0 when it is not.
 */
class PictureTakenCallback(
    val controller: CameraPreviewController,
    val cameraId: Int,
    val path: String,
    val rotation: Int,
    val previewSize: FrameSize,
    val pictureSize: FrameSize,
    val displaySize: FrameSize,
    val displayRotation: Int,
    val continuousShot: Boolean,
    val callback: IntCallback
) : Camera.PictureCallback {

    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        controller.captureTimeoutRunnable?.let { controller.handler.removeCallbacks(it) }
        controller.captureTimeoutRunnable = null
        try {
            camera?.startPreview()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        if (data == null) {
            callback.accept(0)
            return
        }
        controller.lifecycleOwner.launch(Dispatchers.IO) {
            val written = try {
                save(data)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            withContext(Dispatchers.Main) { callback.accept(if (written) 1 else 0) }
        }
    }

    /** The turn that makes the picture upright: the sensor's own turn plus the device's. */
    fun pictureRotation(): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (info.orientation - rotation + 360) % 360
        } else {
            (info.orientation + rotation) % 360
        }
    }

    fun save(data: ByteArray) {
        val file = controller.createFileWithParents(path)
        val degrees = pictureRotation()
        if (degrees == 0) {
            file.writeBytes(data)
            return
        }
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: throw IllegalArgumentException("not a picture")
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        val upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        FileOutputStream(File(path)).use { upright.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        if (upright !== bitmap) upright.recycle()
        bitmap.recycle()
    }
}
