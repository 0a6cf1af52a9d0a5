/*
 * Holds the state of one OCR result screen and turns a picture into recognised text. doOCR sets
 * the loading state, then uploadImage prepares the file through compressImage, sends the bytes
 * with AppConfig.upload and, on success, asks AppConfig.recognize for text in executeOCR, which
 * parses the JSON reply into OcrResult lists. Each step reports through mutableState, whose values
 * the init block forwards to OCRStateManager, so a failure shows as IMAGE_UPLOAD_ERROR or
 * OCR_ERROR and a finished run as HIDE_LOADING. Back presses, page finish and keyboard changes go
 * out on shared flows, while select mode and the chosen text sit in plain state flows.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.vm

import solmevex.SolmeVexDetector
import app.imageconfig.ImageItem
import app.ocr.model.OcrImage
import app.ocr.model.OcrResult
import app.util.PdfUtils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalratec.net.AppConfig

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale

import kotlin.collections.i_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRBlockFlatten
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult
import pdf.pdfreader.viewer.editor.free.feature.ocr.helper.OCRStateManager
import pdf.pdfreader.viewer.editor.free.pic.utils.BitmapUtil
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

class OCRResultViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Starts at HIDE_LOADING, so no spinner shows until doOCR sets SHOW_LOADING; being a
     * StateFlow, setting a value equal to the current one emits nothing new.
     */
    private val mutableState = MutableStateFlow(OcrUploadResult.HIDE_LOADING)
    val state: StateFlow<OcrUploadResult?> = mutableState
    // The screens that show the running OCR follow it through OCRStateManager.
    init { viewModelScope.launch { state.collect { OCRStateManager.update(it) } } }


    /**
     * Read through the SavedStateHandle so the blocks outlive process recreation; it stays an
     * empty list until a list is stored under that key.
     */
    val results = savedStateHandle.getStateFlow(i_2.k("", ""), emptyList<OCRBlockFlatten>())

    // Event onBackPressed
    private val backPressedEvents = MutableSharedFlow<Boolean>()
    val backPressedEvent = backPressedEvents

    // pageFinished
    private val pageFinishedEvents = MutableSharedFlow<Boolean>()
    val pageFinishedEvent = pageFinishedEvents

    // keyboard
    private val keyboardStateEvents = MutableSharedFlow<Boolean>()
    val keyboardStateEvent = keyboardStateEvents


    /**
     * Returns the parsed results, an empty list when recognition found no text, or null after any
     * failure; on null the state already holds IMAGE_UPLOAD_ERROR or OCR_ERROR.
     */
    private suspend fun uploadImage(context: Context, file: File, item: OcrImage, id: String): List<OcrResult>? {
        return try {
            // With the debug upload switch on, the counter is raised first and every even count
            // waits two seconds and then throws, which the catch below turns into
            // IMAGE_UPLOAD_ERROR.
            if (ReaderDebugActivity.debugUploadError && ++ReaderDebugActivity.debugRequestCount % 2 == 0) {
                delay(2_000)
                throw IllegalStateException()
            }

            // The debug OCR switch skips the upload on even counts; executeOCR then raises the
            // counter, e.g. 2 becomes 3, so its own forced failure does not fire on this path.
            if (ReaderDebugActivity.debugOcrError && ReaderDebugActivity.debugRequestCount % 2 == 0) {
                return executeOCR(context, file, id)
            }

            val bytes = compressImage(context, file, item)

            // A null response or one that is not successful counts as an upload error, and
            // recognition is not attempted.
            val response = AppConfig.upload(id, file, bytes)
            if (response?.isSuccess() == true) {
                executeOCR(context, file, id)
            } else {
                mutableState.update { OcrUploadResult.IMAGE_UPLOAD_ERROR }
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mutableState.update { OcrUploadResult.IMAGE_UPLOAD_ERROR }
            null
        }
    }

    /**
     * 根据 item 里的 rotate, expectRotate, cropList 等参数对图片进行压缩和处理。
     */
    private fun compressImage(
        context: Context,
        file: File,
        item: OcrImage
    ): ByteArray {
        if (!file.exists()) {
            throw FileNotFoundException(i_2.k("", ""))
        }
        // The first pass only fills outWidth and outHeight without allocating pixels;
        // inJustDecodeBounds has to be reset before the real decode or no bitmap comes back.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        options.inJustDecodeBounds = false

        // 目标最大尺寸
        val MAX_W = ContextExtensions.getScreenWidth(context).toFloat().coerceAtMost(2048f)
        // The bounds are the screen size, each side capped at 2048.
        val MAX_H = context.resources.displayMetrics.heightPixels.toFloat().coerceAtMost(2048f)
        if (options.outWidth > MAX_W || options.outHeight > MAX_H) {
            options.inSampleSize = 1
            // The side that overshoots its bound more decides the power-of-two sample size: a
            // 4000x3000 photo on a 1080x2340 screen gives 3.70 against 3000/2048 = 1.46, so width
            // rules and the size doubles 1, 2, 4, decoding about 1000x750.
            if (options.outWidth / MAX_W > options.outHeight / MAX_H) {
                while (options.outWidth * 1.0f / options.inSampleSize > MAX_W)
                    options.inSampleSize *= 2
            } else {
                while (options.outHeight * 1.0f / options.inSampleSize > MAX_H)
                    options.inSampleSize *= 2
            }
        }

        var bitmap = BitmapFactory.decodeFile(file.path, options)

        // 2. 根据EXIF信息旋转
        val exif = ExifInterface(file.path)
        val orientation = exif.getAttributeInt(
            i_2.k("", ""),
            ExifInterface.ORIENTATION_NORMAL
        )
        // Only the three plain rotations are handled; mirrored or transposed orientations fall to
        // 0 and are not turned.
        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        if (rotationAngle != 0) {
            bitmap = BitmapUtil.rotateBitmap(bitmap!!, rotationAngle.toFloat())
        }

        // 4. 如果需要自动裁边且还没有角点，先检测文档角点
        if (item.status.isApplyAutoCrop && item.status.autoCropList == null) {
            // Detection runs once per item: it stores the corners in autoCropList, so a later call
            // sees a non-null list and skips this block.
            val solmeVexDetector = SolmeVexDetector(ReaderPdfApplication.appContext())
            try {
                val autoCorners = solmeVexDetector.detectEdgesFromPath(
                    ReaderPdfApplication.appContext(),
                    file.path
                )
                // The first eight values of the detector output are copied into two separate
                // lists, autoCropList and autoCropListTemp.
                val corners = listOf<Float>(
                    autoCorners[0],
                    autoCorners[1],
                    autoCorners[2],
                    autoCorners[3],
                    autoCorners[4],
                    autoCorners[5],
                    autoCorners[6],
                    autoCorners[7]
                )
                item.status.autoCropList = corners
                item.status.autoCropListTemp = listOf<Float>(
                    autoCorners[0],
                    autoCorners[1],
                    autoCorners[2],
                    autoCorners[3],
                    autoCorners[4],
                    autoCorners[5],
                    autoCorners[6],
                    autoCorners[7]
                )
                item.status.isGetAutoCropArea = true
            } catch (e: Throwable) {
                // On a detection failure both lists stay null; when auto crop is applied below,
                // cropList then falls back to DEFAULT_CORNERS.
                i_2.k("", "")
            } finally {
                // The detector is released whether detection succeeded or threw.
                solmeVexDetector.release()
            }
        }
        // 3. 先根据 rotate （用户手动记录的预览旋转角度）再进行一次旋转
        if (item.status.rotate != 0) {
            // The manual angle is applied after the EXIF turn, so it rotates the picture as the
            // user saw it; expectRotate records the angle just applied.
            bitmap = BitmapUtil.rotateBitmap(bitmap!!, item.status.rotate.toFloat())
            item.status.expectRotate = item.status.rotate
        }

        // 5. 裁剪（如果自动裁剪被启用且用户还没有手动裁剪，则用自动裁剪角点进行裁剪）
        if (item.status.hasAnyCropApplied()) {
            // Auto corners replace cropList only when the user has not cropped by hand, so a
            // manual crop is kept.
            if (item.status.isApplyAutoCrop && !item.status.isUserManualCrop) {
                val list = item.status.autoCropList
                if (list != null) {
                    item.status.cropList = list
                } else {
                    item.status.cropList = ImageItem.DEFAULT_CORNERS
                }
            }
            // The corners are converted against the bitmap as it is after both rotations.
            val points = PdfUtils.toPoints(item.status, bitmap!!.width, bitmap.height)
            bitmap = BitmapUtil.cropByCorners(bitmap, points)
        }

        // 6. 如果裁剪后图片仍然过大，进行缩放（最大为 1152 x 768）
        if (bitmap.width > 1152f || bitmap.height > 768f) {
            val widthRatio = 1152f / bitmap.width
            val heightRatio = 768f / bitmap.height
            // The smaller ratio keeps the aspect and fits both limits: 2000x1000 gives 0.576 and
            // 0.768, so 0.576 scales it to 1152x576.
            val ratio = if (widthRatio < heightRatio) widthRatio else heightRatio
            bitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * ratio).toInt(),
                (bitmap.height * ratio).toInt(),
                true
            )
        }
        // 7. 如果裁剪后图片过小，则适当放大（最小尺寸 50）
        if (bitmap.width < 50f || bitmap.height < 50f) {
            val widthRatio = 50f / bitmap.width
            val heightRatio = 50f / bitmap.height
            // Here the larger ratio is taken so both sides reach at least 50: 40x200 gives 1.25
            // and 0.25, so it scales to 50x250.
            val ratio = if (widthRatio > heightRatio) widthRatio else heightRatio
            bitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * ratio).toInt(),
                (bitmap.height * ratio).toInt(),
                true
            )
        }

        // 8. 将 Bitmap 转成 ByteArray 并返回
        val outStream = ByteArrayOutputStream()
        val fileExt = file.extension
            .lowercase(Locale.ROOT)
        // The format follows the file extension compared in lower case; quality 100 keeps JPEG
        // loss lowest, and PNG ignores the quality value.
        bitmap.compress(
            if (fileExt == i_2.k("", "")) Bitmap.CompressFormat.PNG else
                Bitmap.CompressFormat.JPEG,
            100,
            outStream
        )
        return outStream.toByteArray()

    }


    fun hideLoading() {
        mutableState.update { OcrUploadResult.HIDE_LOADING }
    }
    /** Recognises the text of the picture; the lines land in the item's results (null when it failed). */
    suspend fun doOCR(context: Context, item: OcrImage): OcrImage =
        withContext(Dispatchers.IO) {
            // SHOW_LOADING is set before the work, and every path through uploadImage replaces it
            // with HIDE_LOADING or an error state.
            mutableState.update { OcrUploadResult.SHOW_LOADING }
            // The image id, as text, names the file both for the upload and for the recognition
            // request.
            item.results = uploadImage(context, File(item.path), item, item.imageId.toString())
            item
        }

    val uploadResult get() = state

    fun cancelTask() = hideLoading()

    fun retry() {
        mutableState.update { OcrUploadResult.HIDE_LOADING }
    }

    private suspend fun executeOCR(
        context: Context,
        file: File,
        id: String
    ): List<OcrResult>? {
        try {
            // With the debug OCR switch on, every even count waits two seconds and then throws,
            // ending as OCR_ERROR.
            val detectResult = if (ReaderDebugActivity.debugOcrError && ++ReaderDebugActivity.debugRequestCount % 2 == 0) {
                delay(2_000)
                throw IllegalStateException()
            } else {
                AppConfig.recognize(context, i_2.k("", ""), id, file.name)
            }

            // A null or unsuccessful reply becomes OCR_ERROR without an exception.
            if (detectResult == null || !detectResult.isSuccess()) {
                mutableState.update { OcrUploadResult.OCR_ERROR }
                return null
            }

            // data has to be a JSON array of objects, each with a string and an array of strings;
            // any other shape throws JSONException and ends as OCR_ERROR.
            val jsonArray =
                JSONArray(detectResult.data)
            if (jsonArray.length() > 0) {
                val results = mutableListOf<OcrResult>()
                repeat(jsonArray.length()) { idx ->
                    val item = jsonArray.getJSONObject(idx)
                    val md5 = item.getString(i_2.k("", ""))
                    val listArr =
                        item.getJSONArray(i_2.k("", ""))
                    val hasEdit = mutableListOf<OCRBlockFlatten>()
                    repeat(listArr.length()) { j ->
                        val title = listArr.getString(j)
                        // Only the first line of each block is created with true: a block of three
                        // lines gives true, false, false.
                        hasEdit.add(OCRBlockFlatten(title, j == 0))
                    }
                    results.add(OcrResult(md5, hasEdit))
                }
                mutableState.update { OcrUploadResult.HIDE_LOADING }
                return results
            } else {
                // An empty array counts as success with no text: the state returns to HIDE_LOADING
                // and an empty list, not null, goes back to the caller.
                mutableState.update { OcrUploadResult.HIDE_LOADING }
                return emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mutableState.update { OcrUploadResult.OCR_ERROR }
            return null
        }
    }

    fun finishPage(){
        // Launched in viewModelScope because emit suspends until collectors take the event; with
        // no collector the event is dropped.
        viewModelScope.launch {
            pageFinishedEvents.emit(true)
        }
    }

    fun onBackPressed() {
        viewModelScope.launch {
            backPressedEvents.emit(true)
        }
    }

    fun sendKeyboardStateEvent(isShow: Boolean) {
        viewModelScope.launch {
            keyboardStateEvents.emit(isShow)
        }
    }
    var counter: Long = 0

    /** The select-text screen picks words (true) or shows them (false). */
    val selectMode = MutableStateFlow(false)

    fun setSelectMode(selecting: Boolean) {
        selectMode.value = selecting
    }

    /** The words picked on the select-text screen, as the text that the result goes on with. */
    val resultText = MutableStateFlow<String?>(null)

    fun setOCRResultText(text: String) {
        resultText.value = text
    }

}
