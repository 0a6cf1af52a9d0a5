/*
 * Moves a local image to remote storage through ImageEditorService, runs OCR or an edit process on
 * it, and turns the JSON replies into rectangles and text blocks. requestAndUploadImage asks for
 * an upload URL, stores the generated name, upload info and pixel size on the ImageEditData, and
 * then uploads the file. executeOCR and startAndQueryProcess later read that stored resultPath and
 * uploadInfo, so an upload has to come first. A process run is one start call followed by one
 * query. A 404 on start comes back as NotFound, and the caller can then use
 * reuploadAndRestartProcess, which uploads again and tries once more. successCount is shared by
 * both parsing paths.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import com.zalratec.net.core.Result2
import com.zalratec.net.service.ImageEditorService
import com.zalratec.net.translate.TranslatePDFUploadInfo
import java.io.File
import java.net.URLDecoder
import java.util.UUID
import kotlin.collections.i_2
import org.json.JSONArray
import org.json.JSONObject

class ImageEditorRepository {
    /**
     * Goes up by one on each OCR reply with code 200 and on every parseProcessData call, whatever
     * that call finds.
     */
    var successCount = 0

    /**
     * NotFound is kept apart from Failure so that a start reply of 404 can lead to a re-upload
     * instead of giving up.
     */
    sealed class ProcessResult {
        data class Success(val data: JSONObject) : ProcessResult()
        object NotFound : ProcessResult()
        object Failure : ProcessResult()
    }

    // 下载文件，成功时返回文件
    suspend fun downloadFile(
        fullUrl: String,
        imageData: File,
        outputFile: File
    ): File? {
        // Only the Success type of the result is checked; its data is ignored, and the caller gets
        // back the outputFile it passed in.
        val outFile = ImageEditorService.downloadFile(fullUrl, imageData, outputFile, fullUrl)

        if (outFile is Result2.Success) {
            return outputFile
        }
        return null
    }

    // 判断图片是否已上传（无上传信息时，上传）
    suspend fun shouldUpload(
        ctx: Context,
        imageData: ImageEditData
    ): Boolean {
        val localFile = File(imageData.path)
        // A missing local file is reported as false and never triggers a network call.
        if (!localFile.exists()) {
            return false
        }
        // Uploads when either the upload info or the remote name is absent; when both exist, it
        // returns true without any network call.
        if (imageData.uploadInfo == null || imageData.resultPath.isNullOrEmpty()) {
            return requestAndUploadImage(ctx, imageData)
        }
        return true
    }

    // 执行 OCR，返回识别结果
    suspend fun executeOCR(
        ctx: Context,
        resultPath: String?,
        uploadInfo: TranslatePDFUploadInfo?
    ): List<ImageTextOcrResult>? {
        if (uploadInfo == null) return null
        // A missing resultPath is passed on as is; only uploadInfo is required here.
        val ocrResult = ImageEditorService.ocrProcess(ctx, resultPath, uploadInfo)

        if (ocrResult is Result2.Success) {
            // If the body is not a JSON object, the JSONException is not caught here and leaves
            // this method.
            val ocrJson = JSONObject(ocrResult.data)
            if (ocrJson.optInt("code") == 200) {
                successCount++
                val ocrDataObj = ocrJson.optJSONObject("data")
                // The data object may be absent, and parseBlocks then returns null, the same as a
                // failed request.
                return parseBlocks(ocrDataObj)
            }
        }
        return null
    }

    // 解析处理结果数据：编辑框、原始分块、新图片
    fun parseProcessData(dataObj: JSONObject): ProcessData {
        val fullUrlEnc = dataObj.optString(i_2.k("", ""))
        val newObjName = dataObj.optString(i_2.k("", ""))
        val decodeUrl = URLDecoder.decode(fullUrlEnc, i_2.k("", ""))

        val editorBoxesArray = dataObj.optJSONArray(i_2.k("", ""))
        val editRects = ArrayList<RectF>()
        if (editorBoxesArray != null) {
            for (i in 0 until editorBoxesArray.length()) {
                val arr = editorBoxesArray.optJSONArray(i)
                // A box needs at least four numbers; optInt truncates fractions, so 10.7 becomes
                // 10.
                if (arr != null && arr.length() >= 4) {
                    val l = arr.optInt(0).toFloat()
                    val t = arr.optInt(1).toFloat()
                    val r = arr.optInt(2).toFloat()
                    val b = arr.optInt(3).toFloat()
                    // Boxes with zero or negative size are dropped; for example, [10, 20, 5, 40]
                    // has r below l and is skipped.
                    if (r > l && b > t) {
                        editRects.add(RectF(l, t, r, b))
                    }
                }
            }
        }

        val originData = dataObj.optJSONObject(i_2.k("", ""))
        val ocrBlocks = parseBlocks(originData)
        successCount++

        return ProcessData(decodeUrl, newObjName, editRects, ocrBlocks)
    }

    // 重新上传图片后执行处理
    // 服务端返回 404 时，再次重传并处理
    suspend fun reuploadAndRestartProcess(
        ctx: Context,
        imageData: ImageEditData,
        editorAllRects: List<RectF>,
        processedOcrBlocks: List<ImageTextOcrResult>,
        oriWidth: Float,
        oriHeight: Float,
        alignEditorAllRects: List<RectF>,
        alignProcessedOcrBlocks: List<ImageTextOcrResult>
    ): ProcessResult {
        // The upload writes fresh resultPath and uploadInfo into imageData, and the retry below
        // reads those values.
        if (!requestAndUploadImage(ctx, imageData)) return ProcessResult.Failure
        // 重传完毕，再执行一次处理
        val uploadInfo = imageData.uploadInfo ?: return ProcessResult.Failure

        val localResultPath = imageData.resultPath
        val retryResult = startAndQueryProcess(
            oriWidth,
            oriHeight,
            ctx,
            uploadInfo,
            localResultPath,
            editorAllRects,
            processedOcrBlocks,
            alignEditorAllRects,
            alignProcessedOcrBlocks
        )
        return when (retryResult) {
            is ProcessResult.Success -> retryResult
            // A second 404 becomes Failure, so re-uploading happens at most once for each call.
            ProcessResult.NotFound -> ProcessResult.Failure

            ProcessResult.Failure -> {
                ProcessResult.Failure
            }
        }
    }

    /**
     * The parameter order here differs from reuploadAndRestartProcess, with the sizes first and
     * ctx third, and it matches ImageEditorService.startProcess.
     */
    suspend fun startAndQueryProcess(
        oriWidth: Float,
        oriHeight: Float,
        ctx: Context,
        uploadInfo: TranslatePDFUploadInfo,
        localResultPath: String?,
        editorAllRects: List<RectF>,
        processedOcrBlocks: List<ImageTextOcrResult>,
        alignEditorAllRects: List<RectF>,
        alignProcessedOcrBlocks: List<ImageTextOcrResult>?
    ): ProcessResult {
        val start = ImageEditorService.startProcess(
            oriWidth,
            oriHeight,
            ctx,
            uploadInfo,
            localResultPath,
            editorAllRects,
            processedOcrBlocks,
            alignEditorAllRects,
            alignProcessedOcrBlocks
        )
        return when (start) {
            is Result2.Success -> {
                val startJson = JSONObject(start.data)
                val startCode = startJson.optInt("code")
                if (startCode != 200) {
                    // Only a 404 on start becomes NotFound; any other code that is not 200 is a
                    // plain Failure.
                    if (startCode == 404) return ProcessResult.NotFound
                    return ProcessResult.Failure
                }
                // ----- Query -----
                val queryRes = ImageEditorService.queryProcess(ctx, localResultPath, uploadInfo)
                when (queryRes) {
                    is Result2.Success -> {
                        val queryBody = JSONObject(queryRes.data)
                        if (queryBody.optInt("code") == 200) {
                            val dataObj =
                                queryBody.optJSONObject("data") ?: return ProcessResult.Failure
                            return ProcessResult.Success(dataObj)
                        }
                        return ProcessResult.Failure
                    }

                    else -> {
                        return ProcessResult.Failure
                    }
                }
            }

            else -> {
                ProcessResult.Failure
            }
        }
    }

    suspend fun requestAndUploadImage(ctx: Context, imageData: ImageEditData): Boolean {
        val localFile = File(imageData.path)
        if (!localFile.exists()) {
            return false
        }

        val digits = System.currentTimeMillis().toString()
        // Keeps the last six digits of the millisecond clock; for example, a clock string ending
        // in 654321 adds "654321" to the name.
        val shortSuffix = digits.takeLast(6)

        val randomStr = UUID.randomUUID().toString()

        val tempImgName = randomStr.replace(i_2.k("", ""), "") + shortSuffix

        // 请求上传地址
        val tokenResp = ImageEditorService.getS3UploadUrl(ctx, tempImgName)

        if (tokenResp is Result2.Success) {
            val obj = JSONObject(tokenResp.data)
            if (obj.optInt("code") == 200) {
                val d = obj.optJSONObject("data")
                if (d != null) {
                    val uploadUrl = d.optString("upload_url")

                    // 构造上传信息
                    val info = TranslatePDFUploadInfo().apply {
                        uniqueName = tempImgName
                        this.uploadUrl = uploadUrl
                        buck = d.optString("buck")
                        pack = d.optString("pack")
                        area = d.optString("area")
                        add = d.optString("add")
                        oth = d.optString("")
                    }

                    // 记录，后续 OCR 会用
                    imageData.resultPath = tempImgName
                    imageData.uploadInfo = info
                    // 图片尺寸
                    val sz = getImageSize(localFile.path)
                    imageData.width = sz.first
                    imageData.height = sz.second

                    val upRes = ImageEditorService.uploadFile(uploadUrl, localFile)
                    if (upRes !is Result2.Success) imageData.uploadInfo = null

                    return upRes is Result2.Success
                }
            }
        }
        return false

    }

    /** 仅解码边界，读取图片宽高 */
    private fun getImageSize(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return Pair(options.outWidth, options.outHeight)
    }


    /**
     * Returns null for a null input and an empty list when the pages array is missing or empty.
     * The get* calls throw JSONException when a block's type or polygon, or a line's text or
     * polygon, is missing, but a missing lines array just gives a block with no lines.
     */
    fun parseBlocks(dataObj: JSONObject?): List<ImageTextOcrResult>? {
        if (dataObj == null) return null
        val pages = dataObj.optJSONArray(i_2.k("", ""))
        if (pages == null || pages.length() == 0) return emptyList()

        val resultList = ArrayList<ImageTextOcrResult>()
        for (i in 0 until pages.length()) {
            val pageObj = pages.getJSONObject(i)
            val blocks = pageObj.optJSONArray(i_2.k("", ""))
            if (blocks != null) {
                for (j in 0 until blocks.length()) {
                    val blk = blocks.getJSONObject(j)
                    val typeStr = blk.getString(i_2.k("", ""))
                    val lines = blk.optJSONArray(i_2.k("", ""))
                    val lineList = ArrayList<ImageTextOCRBlock>()

                    if (lines != null) {
                        for (k in 0 until lines.length()) {
                            val lineObj = lines.getJSONObject(k)
                            val lineText = lineObj.getString(i_2.k("", ""))
                            val polygon = lineObj.getJSONArray(i_2.k("", ""))
                            val rect = boundingRect(polygon)
                            // 每个 block 的第一行 (k==0) 做标记
                            lineList.add(ImageTextOCRBlock(lineText, rect, k == 0))
                        }
                    }
                    // 当前 block 的整体 polygon
                    val polygon = blk.getJSONArray(i_2.k("", ""))
                    val blkRect = boundingRect(polygon)
                    resultList.add(ImageTextOcrResult(typeStr, lineList, blkRect))
                }
            }
        }
        return resultList
    }

    /** 计算传入的点数组的外接矩形 */
    fun boundingRect(arr: JSONArray): Rect {
        var minX = Int.MAX_VALUE
        var minY = Int.MAX_VALUE
        var maxX = Int.MIN_VALUE
        var maxY = Int.MIN_VALUE

        for (i in 0 until arr.length()) {
            val obj = arr.getJSONObject(i)
            val x = obj.optInt(i_2.k("", ""))
            val y = obj.optInt(i_2.k("", ""))
            if (x < minX) minX = x
            if (y < minY) minY = y
            if (x > maxX) maxX = x
            if (y > maxY) maxY = y
        }
        return Rect(minX, minY, maxX, maxY)
    }

    /**
     * Holds what parseProcessData returns: the decoded URL, the new remote object name, the valid
     * edit boxes, and the parsed blocks, which are null when the origin object is absent.
     */
    data class ProcessData(
        val decodeUrl: String,
        val newRemoteName: String,
        val editRects: ArrayList<RectF>,
        val ocrBlocks: List<ImageTextOcrResult>?
    )
}
