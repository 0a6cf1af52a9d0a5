/*
 * Resolves a document Uri handed in by an Intent to a readable local File and publishes each Uri's
 * parse state to observers. dispatchParse, startParseFromFile and parseAndDispatch put a PARSE
 * entry in statusMap. On the shared executor, parseUriToFileInternal then tries the readable
 * source file, a current ThirdFileDataBase record, the path derived from the Uri, a same-named
 * file in the download directory and finally a stream copy, which promoteToAccessibleDir may move
 * into a MediaStore documents folder. The resolved file is recorded in ThirdFileDataBase under the
 * Uri string, and upsertPreviewEntity builds its preview entity. The outcome is stored in
 * statusMap as DONE, NOT_SUPPORT, ERROR or INTERRUPT, and the whole map is pushed through
 * statusLiveData.
 */
package app.jalratec

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ads2.FileTypeUtil
import app.ads2.IntentUtils
import app.ads2.Logger2
import app.db2.FileTypeChecker
import app.db2.PdfPreviewCache
import app.files.PathRunnable
import base.HostActivity
import app.imageconfig.ImageItem
import app.tasks.FileParseTask
import app.ui.AnalyticsFactory
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileDataBase
import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileEntity
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.observer.PathFilter
import pdf.pdfreader.viewer.editor.free.utils.FileMimeTypeEnum
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor

object JalraTecParseManager {
    @JvmField
    val TAG: String = i_2.k("", "")

    @JvmField
    // app.async.ValueProvider kind 7, copied:
    // With a core size of 0 and an unbounded queue, a thread is started only when none
    // is running. Tasks therefore run one at a time, and the second thread is never
    // reached. Keep-alive 0 lets the idle thread exit as soon as the queue is empty.
    // CallerRunsPolicy applies only to rejected tasks, which here means after
    // shutdown.
    val executor: Lazy<Any?> = lazy { ThreadPoolExecutor(0, 2, 0L, java.util.concurrent.TimeUnit.MILLISECONDS, java.util.concurrent.LinkedBlockingQueue(), ThreadPoolExecutor.CallerRunsPolicy()) }

    /**
     * The lazy initializer's result is cast to Handler in getMainHandler, so whatever it produces
     * must be a Handler or that call throws ClassCastException.
     */
    @JvmField
    val mainHandler: Lazy<Any?> = lazy(AnalyticsFactory(10))

    /**
     * Starts as an empty map, and every later update sets it to the statusMap instance itself
     * rather than a snapshot, so observers read live entries. LiveData does not compare values, so
     * posting the same map still notifies. Several postValue calls made before the main thread
     * runs collapse into one delivery of the current map.
     */
    @JvmField
    val statusLiveData = MutableLiveData<Map<Uri, ParseRequest>>(emptyMap())

    /**
     * Refers to statusLiveData itself, so observers registered through parse receive exactly the
     * values set on statusLiveData.
     */
    @JvmField
    val publicStatusData: MutableLiveData<Map<Uri, ParseRequest>> = statusLiveData

    /**
     * Written both by executor tasks and by main-thread callers such as dispatchParse and
     * startParseFromFile, hence a concurrent map. It holds one entry per source Uri, replaced as
     * that Uri moves from PARSE to a final status.
     */
    @JvmField
    val statusMap = ConcurrentHashMap<Uri, ParseRequest>()

    /** The manager itself, as the office readers reach it (JalraTecParseManager.instance.parse). */
    @JvmStatic
    val instance: JalraTecParseManager get() = this

    /**
     * Hands [observer] the parse states of the shared documents while [owner] lives; the observer
     * picks its document's entry and stops observing once it is final.
     */
    fun parse(owner: LifecycleOwner, observer: Observer<in Map<Uri, ParseRequest>>) {
        publicStatusData.observe(owner, observer)
    }

    /**
     * Describes the original document. filePath is null when only the size could be learned.
     * lastModified is -1 when the time is unknown or would belong to an app-directory copy, which
     * makes compareSourceFileInfoWithDbEntity compare sizes only.
     */
    data class SourceFileInfo(
        val filePath: String?,
        val fileSize: Long,
        val lastModified: Long
    )

    /**
     * Carries what getSourceFileInfo learned from a temporary copy; fileSize is -1 when no copy
     * could be made.
     */
    data class TempFileResult(
        val fileSize: Long,
        val sourceFileInfo: SourceFileInfo?  // 如果找到了源文件路径，包含文件信息
    )

    /**
     * Outcome of parseUriToFileInternal: a null resultFile means no usable file.
     * shouldSaveToDatabase is true only for copied files. isNotSupport separates unsupported names
     * or types from other failures, so that parseAndDispatch can choose NOT_SUPPORT over ERROR.
     */
    data class ParseResult(
        val resultFile: File?,
        val sourceFilePath: String?,
        val shouldSaveToDatabase: Boolean,
        val isNotSupport: Boolean  // true表示文件不支持，false表示其他错误
    )

    @JvmStatic
    fun getExecutor(): ThreadPoolExecutor {
        /**
         * Creates the executor on first call; all background work of this object, including the
         * hand-off of temporary files in safeDeleteTempFile, goes through this one queue.
         */
        return executor.value as ThreadPoolExecutor
    }

    @JvmStatic
    fun getMainHandler(): Handler {
        return mainHandler.value as Handler
    }

    @JvmStatic
    fun isReadableSourceFile(activity: Activity, file: File): Boolean {
        // Both checks are needed, because canReadPath alone accepts any path when storage
        // permission is granted, even a missing file or a directory.
        return file.isRegularExistingFile() && file.absolutePath.canReadPath(activity)
    }

    @JvmStatic
    fun File.isRegularExistingFile(): Boolean {
        return exists() && isFile
    }

    /**
     * canonicalFile resolves ".", ".." and symbolic links before the parents are compared, so a
     * name such as "../x.pdf" or "sub/x.pdf" fails the test. An IOException while resolving counts
     * as not a child.
     */
    private fun isDirectChild(dir: File, file: File): Boolean {
        return try {
            file.canonicalFile.parentFile == dir.canonicalFile
        } catch (e: IOException) {
            false
        }
    }

    @JvmStatic
    fun String.canReadPath(activity: Activity): Boolean {
        // Readability is judged in three tiers: full storage permission accepts any path, then any
        // path under the app's own directory, then a listing probe of the parent.
        if (ContextExtensions.hasStoragePermission(activity)) {
            return true
        }
        if (MediaFileManager.isInAppDir(activity, this)) {
            return true
        }
        // listFiles returns null for a directory the app cannot list, which gives false. The match
        // is on the exact absolute path, so a relative string such as "a/b.pdf" never matches and
        // is treated as unreadable.
        val parser = File(this)
        // 文件需出现在其父目录的列表中
        val parentPath = parser.parentFile
        parentPath?.listFiles()?.forEach {
            if (it.absolutePath == this) {
                return true
            }
        }
        return false
    }

    /**
     * 根据 Intent 解析出待处理的 Uri。
     *
     * :param intent: 外部传入的 Intent
     * :return: 成功返回解析出的 Uri，不支持的 action 或缺失时返回 null
     */
    @JvmStatic
    fun parseUriFromIntent(intent: Intent?): Uri? {
        // Only two actions yield a Uri: the first takes it from the Intent data, the second from a
        // parcelable extra. Any other action, or a missing value, gives null.
        intent ?: return null
        val action = intent.action
        val type = intent.type
        val uri: Uri? = when (action) {
            i_2.k("", "") -> {
                intent.data
            }

            i_2.k("", "") -> {
                intent.getParcelableExtra(i_2.k("", ""))
            }

            else -> null
        }

        Logger2.log("JalraTecParseManager---third--- parseUri action = $action type = $type uri = $uri")
        return uri
    }

    /**
     * 将 URI 解析为本地文件。
     *
     * 查找顺序：
     * 1. 获取源文件信息，源文件可读时直接使用
     * 2. ThirdFileDataBase 中未变更的缓存文件
     * 3. 由 Uri 得到的本地路径
     * 4. 下载目录中的同名文件，否则通过 Uri 复制
     *
     * :param activity: 当前上下文
     * :param uri: 需要解析的原始 Uri
     * :param intent: 用以获取文件名
     * :param path: 可能的本地 path，null 表示不存在
     * :param allowCopy: true 时在复制前检查 Activity 是否已结束
     * :return: 解析结果，resultFile 为空时表示无法解析
     */
    @JvmStatic
    fun parseUriToFileInternal(
        activity: Activity,
        uri: Uri,
        intent: Intent?,
        path: String?,
        allowCopy: Boolean
    ): ParseResult {
        // The caller's saved path is tried first, because buildSourceFileInfo reads size and time
        // straight from the file, whereas getSourceFileInfo may query the ContentResolver or
        // create and then discard a temporary copy.
        Logger2.log("JalraTecParseManager---parseUriToFileInternal start parse, uri=$uri")

        // 首先尝试从已保存的路径获取源文件信息
        var sourceFileInfo: SourceFileInfo? = buildSourceFileInfo(path, activity)
        // 如果无法从 path 获取，则从 URI 获取
        if (sourceFileInfo == null) {
            sourceFileInfo = getSourceFileInfo(activity, uri, intent)
            val filePath = sourceFileInfo?.filePath
            val fileSize = sourceFileInfo?.fileSize
            val lastModified = sourceFileInfo?.lastModified
            Logger2.log("JalraTecParseManager---step1 parsed source file info: path=$filePath, size=$fileSize, lastModified=$lastModified")
        }

        // 检查源文件是否存在且可读，如果存在则直接使用（不生成缓存文件）
        sourceFileInfo?.let {
            // A readable source file ends the search here. tryUseSourceFileDirectly writes the
            // ThirdFileDataBase entry itself, which is why this early return can skip the
            // recording at the end of the method.
            val directResult = tryUseSourceFileDirectly(activity, uri, intent, it)
            if (directResult != null) {
                Logger2.log("JalraTecParseManager---step2 use source file directly: ${it.filePath}")
                return directResult
            }
            Logger2.log(i_2.k("", ""))
        }

        // 检查 ThirdFileDataBase 缓存
        val cachedFile = sourceFileInfo?.let { info ->
            val uriString = uri.toString()
            // The database cache is consulted only when source info exists, since the stored size
            // and time are what decide whether the cached copy still matches the document behind
            // this Uri.
            val thirdFileDao = ThirdFileDataBase.getInstance(ReaderPdfApplication.getAppContext()).thirdFileDao()
            val thirdFileEntity = thirdFileDao?.findByUri(uriString)

            if (thirdFileEntity != null && !TextUtils.isEmpty(thirdFileEntity.filePath)) {
                Logger2.log("JalraTecParseManager---step3 found in ThirdFileDataBase, dbPath=${thirdFileEntity.filePath}")
                // 比较源文件信息与数据库记录
                val isUnchanged = compareSourceFileInfoWithDbEntity(info, thirdFileEntity)
                if (isUnchanged) {
                    // 源文件未变化，检查数据库中的文件路径是否可用
                    val dbFilePath = thirdFileEntity.filePath
                    val cachedFile = File(dbFilePath)
                    if (isReadableSourceFile(activity, cachedFile)) {
                        // The matching record is rewritten here rather than through
                        // saveThirdFileEntity, so its stored id, size and time stay as they were
                        // and only isNewParser changes.
                        ThirdFileDataBase.getInstance(ReaderPdfApplication.getAppContext()).thirdFileDao()
                            ?.deleteById(uriString)
                        // The record is kept for the next open and the parse status, no longer new.
                        thirdFileEntity.isNewParser = false
                        thirdFileDao?.insert(thirdFileEntity)
                        Logger2.log("JalraTecParseManager---step3.1 source unchanged, use cached file: ${cachedFile.absolutePath}")
                        ReaderSplashActivity.log(i_2.k("", ""))
                        cachedFile
                    } else {
                        Logger2.log(i_2.k("", ""))
                        null
                    }
                } else {
                    Logger2.log(i_2.k("", ""))
                    null
                }
            } else {
                null
            }
        }

        // A cache hit returns with shouldSaveToDatabase false and skips the final
        // saveThirdFileEntity, since its record was already written back above.
        if (cachedFile != null) {
            val sourceFilePath = sourceFileInfo?.filePath
            return ParseResult(cachedFile, sourceFilePath, false, false)
        }

        // From here the derived local path drives the choice. A readable path leads to direct use
        // or a copy. An empty or unreadable one leads to the download-directory check and then a
        // stream copy.
        val filePath = PdfFileHelper.getPathFromUri(activity, uri)
        Logger2.log("JalraTecParseManager---step4 uri:$uri, path=$filePath")
        val result: ParseResult = run result@{
            if (!filePath.isNullOrEmpty() && filePath.canReadPath(activity)) {
                ReaderSplashActivity.log(i_2.k("", ""))

                val sourceFile = File(filePath)
                // A readable path that is not an existing regular file, such as a directory, ends
                // the parse with no file and isNotSupport false, so parseAndDispatch reports an
                // error.
                if (!sourceFile.isRegularExistingFile()) {
                    val sourcePath = sourceFileInfo?.filePath
                    return@result ParseResult(null, sourcePath, false, false)
                }

                // The else branch of this second check is reached only when the raw path passed
                // canReadPath but its absolute form fails it.
                val canReadFile = sourceFile.absolutePath.canReadPath(activity)
                Logger2.log("JalraTecParseManager---step4.1, canReadFile=$canReadFile, path=$filePath")

                if (canReadFile) {
                    // Non-PDF files go through prepareCopiedFile. A null from it is reported as
                    // unsupported, including when the name was fine but the copy failed or the
                    // host was finishing.
                    val fileType = FileTypeChecker.isPdf(sourceFile)
                    if (!fileType) {
                        val copiedFileResult = prepareCopiedFile(activity, uri, intent, sourceFile)
                        if (copiedFileResult != null) {
                            return@result ParseResult(
                                copiedFileResult.first,
                                sourceFileInfo?.filePath,
                                copiedFileResult.second,
                                false
                            )
                        }
                        return@result ParseResult(null, sourceFileInfo?.filePath, false, true)  // 文件不支持
                    } else {
                        ReaderSplashActivity.log(i_2.k("", ""))
                        // 直接使用源文件，不进行复制
                        Logger2.log(i_2.k("", ""))
                        return@result ParseResult(sourceFile, sourceFileInfo?.filePath, false, false)
                    }
                } else {
                    // With allowCopy true, a finishing host stops the parse before any copy.
                    // parseAndDispatch then sees the same finishing host and reports INTERRUPT
                    // rather than an error.
                    Logger2.log(i_2.k("", ""))
                    // 如果需要复制，检查 Activity 是否仍然有效
                    if (allowCopy && activity.isFinishingOrDestroyed()) {
                        val sourcePath = sourceFileInfo?.filePath
                        return@result ParseResult(null, sourcePath, false, false)
                    }
                    // The !! throws NullPointerException when no name can be derived from the Uri
                    // or Intent. A name starting with the excluded prefix is handled like an
                    // unsupported extension and ends with isNotSupport true.
                    val fileName = PdfFileHelper.getFileNameFromUri(activity, uri, intent)!!
                    val sanitizedName = fileName.takeIf { !it.startsWith(i_2.k("", "")) }
                    return@result if (sanitizedName != null && PathUtils.isSupportedFile(sanitizedName)) {
                        val isInGoodPosition = ContextExtensions.hasStoragePermission(activity)
                        // On Android 11 and later, or with storage permission, the copy is
                        // promoted to a MediaStore documents folder. Otherwise the app-directory
                        // copy itself is kept and flagged for saving.
                        if (IntentUtils.isAndroid11OrLater() || isInGoodPosition) {
                            Logger2.log(i_2.k("", ""))

                            // 如果需要复制，检查 Activity 状态
                            if (allowCopy && activity.isFinishingOrDestroyed()) {
                                val sourcePath = sourceFileInfo?.filePath
                                return@result ParseResult(null, sourcePath, false, false)
                            }
                            ReaderSplashActivity.log(i_2.k("", ""))

                            val cachedFile = copyUriToTempFile(activity, uri, sanitizedName)
                            if (cachedFile != null && cachedFile.exists()) {
                                // 先复制到公共目录，然后删除临时文件
                                val (accessibleFile, isPromoted) = promoteToAccessibleDir(activity, cachedFile)
                                val sourcePath = sourceFileInfo?.filePath
                                ParseResult(accessibleFile, sourcePath, isPromoted, false)
                            } else {
                                // When the copy fails, the derived path is still returned as the
                                // result, even though its absolute form failed the read check,
                                // with shouldSaveToDatabase false.
                                val sourcePath = sourceFileInfo?.filePath
                                // 即使失败，也尝试使用源文件路径
                                ParseResult(File(filePath), sourcePath, false, false)
                            }
                        } else {
                            Logger2.log(i_2.k("", ""))
                            ReaderSplashActivity.log(i_2.k("", ""))
                            val cachedMappedFile = copyUriToTempFile(activity, uri, sanitizedName)
                            if (cachedMappedFile != null) {
                                // 复制文件，需要保存到数据库
                                val sourcePath = sourceFileInfo?.filePath
                                ParseResult(cachedMappedFile, sourcePath, true, false)
                            } else {
                                val sourcePath = sourceFileInfo?.filePath
                                // 即使失败，也尝试使用源文件路径
                                ParseResult(File(filePath), sourcePath, false, false)
                            }
                        }
                    } else {
                        val sourcePath = sourceFileInfo?.filePath
                        ParseResult(null, sourcePath, false, true)  // 文件名无效
                    }
                }
            } else {
                // A same-named file in the download directory is reused only if it is readable,
                // sits directly in that directory and has exactly the source size. Example:
                // report.pdf from a 2048-byte source matches the file under root path plus
                // downloadDirName only when that file is 2048 bytes. A null name becomes the text
                // "null" in the path.
                val fileNameFromUri = PdfFileHelper.getFileNameFromUri(activity, uri, intent)
                val downloadDirPath = MediaFileManager.getInstance().getRootPath() +
                        MediaFileManager.downloadDirName
                val filePathTemp = downloadDirPath + File.separator + fileNameFromUri
                val exitedFile = File(filePathTemp)
                if (isReadableSourceFile(activity, exitedFile) && isDirectChild(File(downloadDirPath), exitedFile) &&
                    sourceFileInfo != null && exitedFile.length() == sourceFileInfo.fileSize) {
                    Logger2.log("JalraTecParseManager---step3.4 found in download dir, use directly: ${exitedFile.absolutePath}")
                    // 直接使用下载目录中的文件，不进行复制
                    val sourcePath = sourceFileInfo.filePath
                    ParseResult(exitedFile, sourcePath, false, false)
                } else {
                    // 如果需要复制，检查 Activity 状态
                    if (allowCopy && activity.isFinishingOrDestroyed()) {
                        val sourcePath = sourceFileInfo?.filePath
                        return@result ParseResult(null, sourcePath, false, false)
                    }

                    val isInGoodPosition = ContextExtensions.hasStoragePermission(activity)
                    // getFileFromUriSafely may return either a copy inside the app directory or a
                    // path outside it. The branches below treat the first as a copy to promote or
                    // keep, and the second as the source file itself.
                    val localFile = PdfFileHelper.getFileFromUriSafely(
                        activity, uri, intent, false,
                        IntentUtils.isAndroid11OrLater() || isInGoodPosition
                    )
                    val filePath2 = localFile?.absolutePath ?: i_2.k("", "")
                    Logger2.log("JalraTecParseManager---step4.2 copy via URI stream, path=$filePath2")

                    if (localFile != null && localFile.exists()) {
                        if (MediaFileManager.isInAppDir(activity, localFile.absolutePath)) {
                            // An app-directory path that is not a regular file gives no result.
                            // Before Android 11 and without storage permission, the copy is kept
                            // and flagged for saving; otherwise it is promoted.
                            val (accessibleFile, isPromoted) = if (!localFile.isRegularExistingFile()) {
                                Pair(null, false)
                            } else if (!IntentUtils.isAndroid11OrLater() && !isInGoodPosition) {
                                Logger2.log(i_2.k("", ""))
                                Pair(localFile, true)
                            } else {
                                promoteToAccessibleDir(activity, localFile)
                            }
                            val sourcePath = sourceFileInfo?.filePath
                            ParseResult(accessibleFile, sourcePath, isPromoted, false)
                        } else {
                            // 检查源文件是否可读
                            if (localFile.absolutePath.canReadPath(activity)) {
                                Logger2.log("JalraTecParseManager---step4.2 found source file path, use directly: ${localFile.absolutePath}")
                                val sourcePath = sourceFileInfo?.filePath
                                ParseResult(localFile, sourcePath, false, false)
                            } else {
                                Logger2.log("JalraTecParseManager---step4.2 source file not readable: ${localFile.absolutePath}")
                                val sourcePath = sourceFileInfo?.filePath
                                ParseResult(null, sourcePath, false, false)
                            }
                        }
                    } else {
                        // Reached when localFile is null or missing. A non-null but missing file
                        // is still returned, and the final step below records it in
                        // ThirdFileDataBase.
                        val sourcePath = sourceFileInfo?.filePath
                        ParseResult(localFile, sourcePath, false, false)
                    }
                }
            }
        }
        // 结果文件存在时记录到 ThirdFileDataBase
        if (result.resultFile != null) {
            // A lastModified of 0 or below, including the -1 used for unknown times, is passed as
            // null and stored as -1 by saveThirdFileEntity. A null size makes that method store
            // the result file's own length instead.
            val originalLastModified =
                if (sourceFileInfo?.lastModified != null && sourceFileInfo.lastModified > 0) {
                    sourceFileInfo.lastModified
                } else {
                    null // 使用 null，保存时记为 -1
                }
            val originalFileSize = sourceFileInfo?.fileSize
            saveThirdFileEntity(uri, result.resultFile, originalLastModified, originalFileSize)
        }
        return result
    }

    @JvmStatic
    fun buildSourceFileInfo(path: String?, activity: Activity): SourceFileInfo? {
        // Returns null for a null, empty or unreadable path, so parseUriToFileInternal falls back
        // to querying the Uri. Unlike getSourceFileInfo, an app-directory path keeps its real
        // lastModified here.
        if (path.isNullOrEmpty()) {
            return null
        }
        val file = File(path)
        return if (isReadableSourceFile(activity, file)) {
            SourceFileInfo(path, file.length(), file.lastModified())
        } else {
            null
        }
    }

    @JvmStatic
    fun safeDeleteTempFile(activity: Activity, tempFile: File?) {
        tempFile ?: return
        // Only existing files inside the app directory are handed to PathRunnable, so a source
        // file returned from a Uri is never passed on. The executor runs one task at a time, so a
        // call made from inside an executor task is processed only after that task ends.
        if (tempFile.exists() && MediaFileManager.isInAppDir(activity, tempFile.absolutePath)) {
            val filePath = tempFile.absolutePath
            getExecutor().execute(PathRunnable(filePath, 1))
        } else {
            Logger2.log("JalraTecParseManager---safeDeleteTempFileIfNeeded source file path, not delete: ${tempFile.absolutePath}")
        }
    }

    @JvmStatic
    fun getSourceFileInfo(activity: Activity, uri: Uri, intent: Intent?): SourceFileInfo? {
        // 首先尝试通过路径获取文件信息（快速路径）
        val path = PdfFileHelper.getPathFromUri(activity, uri)
        // This fast path gives the size of a readable file at the derived path directly. Files
        // under the app directory get lastModified -1, so a later comparison with the database
        // relies on size alone.
        if (!TextUtils.isEmpty(path)) {
            val file = File(path!!)
            val filePath = file.takeIf { isReadableSourceFile(activity, it) }?.let {
                val lastModified = if (MediaFileManager.isInAppDir(activity, it.absolutePath)) {
                    -1L
                } else {
                    it.lastModified()
                }
                SourceFileInfo(path, it.length(), lastModified)
            }
            if (filePath != null) {
                return filePath
            }
        }

        // 如果通过路径无法获取，根据 URI scheme 决定策略
        val scheme = uri.scheme
        // The first scheme branch asks the ContentResolver for a size and, failing that, measures
        // a temporary copy. Every other scheme measures a copy straight away.
        return when (scheme) {
            i_2.k("", "") -> {
                // 尝试从 ContentResolver 获取文件大小
                var fileSize = try {
                    val cursor = activity.contentResolver.query(uri, null, null, null, null)
                    cursor?.use {
                        if (it.moveToFirst()) {
                            // getColumnIndex returns -1 when the column is absent; that case, an
                            // empty cursor and a null cursor all give -1, which sends the code to
                            // the temporary-copy fallback below.
                            val sizeIndex = it.getColumnIndex(i_2.k("", ""))
                            if (sizeIndex >= 0) {
                                val fileSize = it.getLong(sizeIndex)
                                Logger2.log("JalraTecParseManager---getFileSizeFromContentResolver fileSize: $fileSize")
                                fileSize
                            } else -1L
                        } else {
                            -1L
                        }
                    } ?: -1L
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger2.log("JalraTecParseManager---getFileSizeFromContentResolver fileSize error : ${e.message}")
                    -1L
                }

                // 无法获取文件大小时，通过临时文件获取
                if (fileSize < 0) {
                    Logger2.log(i_2.k("", ""))
                    var tempFile: File? = null
                    val size = try {
                        tempFile = PdfFileHelper.getFileFromUriSafely(activity, uri, intent, false, false)
                        if (tempFile != null && tempFile.exists()) {
                            val fileSize = tempFile.length()
                            // A returned file outside the app directory is the document itself.
                            // When readable it yields full source info and getSourceFileInfo
                            // returns early; a file inside the app directory contributes only its
                            // size.
                            Logger2.log("JalraTecParseManager---getFileInfoFromTempFile got fileSize: $fileSize")
                            // 检查临时文件的路径是否指向源文件
                            if (!MediaFileManager.isInAppDir(activity, tempFile.absolutePath)) {
                                if (tempFile.absolutePath.canReadPath(activity)) {
                                    Logger2.log("JalraTecParseManager---getFileInfoFromTempFile found source file path: ${tempFile.absolutePath}")
                                    val sourceFileInfo = SourceFileInfo(
                                        tempFile.absolutePath,
                                        fileSize,
                                        tempFile.lastModified()
                                    )
                                    TempFileResult(fileSize, sourceFileInfo)
                                } else {
                                    Logger2.log("JalraTecParseManager---getFileInfoFromTempFile source file not readable: ${tempFile.absolutePath}")
                                    TempFileResult(fileSize, null)
                                }
                            } else {
                                // 临时文件在 app 目录中
                                TempFileResult(fileSize, null)
                            }
                        } else {
                            TempFileResult(-1L, null)
                        }
                    } finally {
                        // Runs even when the copy throws; there is no catch, so such an exception
                        // still leaves getSourceFileInfo. Only app-directory copies are actually
                        // handed on by safeDeleteTempFile.
                        safeDeleteTempFile(activity, tempFile)
                    }

                    // 如果找到了源文件路径
                    if (size.sourceFileInfo != null) {
                        return size.sourceFileInfo
                    }
                    fileSize = size.fileSize
                }

                // With no size from either route, the Uri yields no info at all. Otherwise only
                // the size is known, which is enough for the size-only comparison with the
                // database record.
                if (fileSize < 0) {
                    Logger2.log(i_2.k("", ""))
                    null
                } else {
                    // 无法获取文件路径，只记录文件大小
                    SourceFileInfo(null, fileSize, -1L)
                }
            }

            else -> {
                // 其他 scheme，尝试获取文件
                var file: File? = null
                try {
                    // Follows the same rules as the temporary-copy fallback above, except that any
                    // existing file yields info, and a null or missing file gives null.
                    file = PdfFileHelper.getFileFromUriSafely(activity, uri, intent, false, false)
                    if (file != null && file.exists()) {
                        val fileSize = file.length()
                        // 如果文件在应用目录中，不记录源文件路径；如果源文件可以访问，记录源文件路径
                        if (!MediaFileManager.isInAppDir(activity, file.absolutePath)) {
                            if (file.absolutePath.canReadPath(activity)) {
                                SourceFileInfo(file.absolutePath, fileSize, file.lastModified())
                            } else {
                                SourceFileInfo(null, fileSize, -1L)
                            }
                        } else {
                            // 记录文件大小，但不记录源文件路径（文件在应用目录中）
                            SourceFileInfo(null, fileSize, -1L)
                        }
                    } else {
                        null
                    }
                } finally {
                    safeDeleteTempFile(activity, file)
                }
            }
        }
    }

    // 根据源文件信息和数据库记录判断是否未变更，避免不必要的重新解析
    @JvmStatic
    fun compareSourceFileInfoWithDbEntity(
        sourceFileInfo: SourceFileInfo,
        thirdFileEntity: ThirdFileEntity
    ): Boolean {
        // 比较文件大小
        val sizeMatch = sourceFileInfo.fileSize == thirdFileEntity.fileSize
        // 比较最后修改时间（如果都有值）
        // 如果 sourceFileInfo.lastModified 为 -1，说明无法获取，只比较文件大小
        // 如果 thirdFileEntity.lastModified 为 -1，说明保存时无法获取（但文件大小相同也认为未变更）
        val timeMatch = when {
            // Example: a source of size 1000 and time -1 against a record of size 1000 and time
            // 5000 counts as unchanged. With both times known, 5000 against 6000 counts as changed
            // even when the sizes are equal.
            sourceFileInfo.lastModified == -1L || thirdFileEntity.lastModified == -1L -> {
                // 至少有一个是 -1，只比较文件大小
                sizeMatch
            }

            else -> {
                // 两个都有值，比较文件大小和 lastModified
                sizeMatch && sourceFileInfo.lastModified == thirdFileEntity.lastModified
            }
        }
        // 如果文件大小和时间都匹配，认为未变更
        val match = timeMatch
        Logger2.log("JalraTecParseManager---compareSourceFileInfoWithDbEntity: sourcePath=${sourceFileInfo.filePath}, sourceSize=${sourceFileInfo.fileSize} vs dbSize=${thirdFileEntity.fileSize}, sourceLastModified=${sourceFileInfo.lastModified} vs dbLastModified=${thirdFileEntity.lastModified}, match=$match")
        return match
    }

    @JvmStatic
    fun copyUriToTempFile(activity: Activity, uri: Uri, fileName: String): File? {
        // The copy lands in the documents directory from PdfFileHelper, and
        // PdfFileHelper.copyUriToFileCached returns null when it cannot write.
        val appTempDir = PdfFileHelper.getDocumentsDir(activity)
        val candidate = File(appTempDir, fileName)
        // The name must resolve to a direct child of that directory. "x.pdf" passes, while
        // "a/x.pdf" or "../x.pdf" returns null before anything is copied.
        if (!isDirectChild(File(appTempDir, "."), candidate)) {
            return null
        }
        PathFilter.addIgnoredPaths(candidate.absolutePath ?: i_2.k("", ""))

        val copiedFile = PdfFileHelper.copyUriToFileCached(
            activity, uri,
            fileName, appTempDir
        )
        val textPath = copiedFile?.absolutePath ?: i_2.k("", "")
        return copiedFile
    }

    /***
     * 将文件复制到公共目录，成功后删除临时文件
     * @return 可访问的文件（失败时为原文件）, isPromoteToAccessibleDir
     */
    @JvmStatic
    fun promoteToAccessibleDir(activity: Activity, sourceFile: File): Pair<File, Boolean> {
        var promotedFile: File? = null
        // Only an existing regular file whose lowercased extension is in the table below is
        // written to MediaStore. Any other file, including one with no extension, leaves
        // promotedFile null.
        if (sourceFile.isRegularExistingFile()) {
            // 获取文件类型
            val extension = sourceFile.extension.lowercase()
            if (extension.isEmpty()) {
                Logger2.log(i_2.k("", ""))
            } else {
                val mimeType = when (extension) {
                    i_2.k("", "") -> FileMimeTypeEnum.PDF.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.XLS.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.CSV.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.DOC.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.DOCX.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.PPT.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.PPTX.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.DOTX.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.XLSX.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.POT.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.POTM.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.POTX.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.PPTM.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.XLSM.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.XLTM.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.XLTX.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.DOTM.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.DOT.mimeType
                    i_2.k("", "") -> FileMimeTypeEnum.XLT.mimeType
                    // 不支持的文件类型
                    else -> null
                }
                if (mimeType == null) {
                    Logger2.log("JalraTecParseManager---saveFileToPublicDir unsupported file type: $extension")
                } else {
                    // 保存到公共目录
                    val mediaFileManager = MediaFileManager.getInstance()
                    val sourceFileSize = sourceFile.length()
                    val subDir = i_2.k("", "")
                    val applicationContext = activity.applicationContext
                    // A non-empty subDir is nested under MediaFileManager.primaryDirName. The
                    // write uses the documents directory type and keeps the source file's name.
                    val relativeDir = if (!TextUtils.isEmpty(subDir)) {
                        MediaFileManager.primaryDirName + File.separator + subDir
                    } else {
                        MediaFileManager.primaryDirName
                    }
                    val savedFilePath = MediaFileManager.writeFileToMediaStore(
                        applicationContext,
                        sourceFile,
                        mimeType,
                        MediaFileManager.documentsDirType,
                        relativeDir,
                        sourceFile.name,
                        false,
                        0,
                        null
                    )
                    Logger2.log("JalraTecParseManager---saveFileToPublicDir savedPath=$savedFilePath, sourceFileSize=$sourceFileSize")

                    // Android 11 and later accept any non-empty saved path. Earlier versions also
                    // require the saved copy to be non-empty and equal in length to the source:
                    // 4096 against 4096 passes, while 0 bytes or 4000 against 4096 leaves
                    // promotedFile null.
                    if (!savedFilePath.isNullOrEmpty()) {
                        // 在 Android 11+ 上，不验证文件大小
                        // 在 Android 10 及以下，验证文件大小
                        if (IntentUtils.isAndroid11OrLater()) {
                            Logger2.log("JalraTecParseManager---saveFileToPublicDir success (Android 11+): $savedFilePath")
                            promotedFile = File(savedFilePath)
                        } else {
                            val copiedFileSize = File(savedFilePath).length()
                            if (copiedFileSize > 0 && copiedFileSize == sourceFileSize) {
                                Logger2.log("JalraTecParseManager---saveFileToPublicDir success: $savedFilePath, size=$copiedFileSize")
                                promotedFile = File(savedFilePath)
                            } else {
                                Logger2.log("JalraTecParseManager---saveFileToPublicDir size mismatch: expected=$sourceFileSize, actual=$copiedFileSize")
                            }
                        }
                    }
                }
            }
        }

        // On success the temporary copy is handed to safeDeleteTempFile and the MediaStore file is
        // returned. The Boolean is true in both outcomes, so callers flag the result for saving
        // either way.
        return if (promotedFile != null && (IntentUtils.isAndroid11OrLater() || promotedFile.run {
                exists() && length() > 0
            })) {
            // 删除临时文件
            safeDeleteTempFile(activity, sourceFile)
            Logger2.log("JalraTecParseManager---promoteFileToPublicDir success: ${promotedFile.absolutePath}")
            Pair(promotedFile, true)
        } else {
            Logger2.log("JalraTecParseManager---promoteFileToPublicDir failed, use temp file: ${sourceFile.absolutePath}")
            Pair(sourceFile, true)
        }
    }

    // 通过 Uri 复制文件，必要时转存到公共位置
    @JvmStatic
    fun prepareCopiedFile(
        activity: Activity,
        uri: Uri,
        intent: Intent?,
        sourceFile: File
    ): Pair<File, Boolean>? {
        // Both callers reach this only for non-PDF files, so for them a null return means no
        // usable copy.
        val fileType = FileTypeChecker.isPdf(sourceFile)

        if (fileType) {
            return null  // 不需要复制，直接使用
        } else {
            // The !! throws when no name can be derived. A name with the excluded prefix returns
            // null, and an unsupported extension falls through to the final return null.
            val sanitizedName =
                PdfFileHelper.getFileNameFromUri(activity, uri, intent)!!.takeIf { !it.startsWith(i_2.k("", "")) }
                    ?: return null

            if (PathUtils.isSupportedFile(sanitizedName)) {
                ReaderSplashActivity.log(i_2.k("", ""))
                // 复制前检查 Activity 状态
                if (activity.isFinishingOrDestroyed()) {
                    return null
                }
                val sourceFileSize = sourceFile.length()

                val copiedFile = copyUriToTempFile(activity, uri, sanitizedName)
                // Promotion follows the same rule as parseUriToFileInternal: Android 11 and later,
                // or storage permission, promote; otherwise the app-directory copy is kept with
                // the save flag set.
                val promotionResult: Pair<File?, Boolean> = if (copiedFile != null && copiedFile.exists()) {
                    // Android 11+ 或在安全位置时，复制到可访问的公共位置
                    if (IntentUtils.isAndroid11OrLater() || ContextExtensions.hasStoragePermission(activity)) {
                        promoteToAccessibleDir(activity, copiedFile)
                    } else {
                        // 其他情况返回临时文件
                        Pair(copiedFile, true)
                    }
                } else {
                    Logger2.log(i_2.k("", ""))
                    Pair(null, false)
                }

                val (finalFile, shouldSave) = promotionResult
                // The existence check is skipped on Android 11 and later, matching
                // promoteToAccessibleDir, which skips its size check there too.
                if (finalFile != null && (IntentUtils.isAndroid11OrLater() || finalFile.exists())) {
                    return Pair(finalFile, shouldSave)
                }
                // 复制失败，返回 null
                return null
            }
        }
        return null
    }

    @JvmStatic
    fun upsertPreviewEntity(file: File?): PdfPreviewEntity? {
        // Only PDFs are looked up in and written to PdfPreviewCache. For other types a fresh
        // entity is built and returned without being stored here.
        file ?: return null
        ReaderSplashActivity.log(i_2.k("", ""))
        val isPdf = FileTypeChecker.isPdf(file)
        val targetPath = file.absolutePath
        var shouldInsert = false
        var previewEntity = if (isPdf) {
            PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext()).findByPath(targetPath)
        } else {
            null
        }
        if (previewEntity == null) {
            shouldInsert = true
            previewEntity = PdfPreviewEntity().also { entity ->
                entity.path = targetPath
                val path = entity.path
                // The name is the part after the last separator with its extension removed. When
                // the separator is absent, lastIndexOf gives -1, so the whole path is kept.
                entity.name =
                    PdfFileHelper.removeExtension(targetPath.substring(path.lastIndexOf(i_2.k("", "")) + 1))
                val sourceFile = File(targetPath)
                entity.setSize(sourceFile.length())
                entity.date = sourceFile.lastModified()
                Logger2.log("JalraTecParseManager---third step3 insert db, size=${entity.size}, date=${entity.date} ${targetPath}")
            }
        } else {
            Logger2.log("JalraTecParseManager---third step3 db contains the file, name = ${previewEntity.path}")
        }
        // The type label is recomputed on every call. Only when it equals the compared label is
        // the password check run and otherIntOne set.
        previewEntity.otherStrOne = FileTypeUtil.typeLabel(targetPath)  // 根据文件路径更新文件类型
        if (TextUtils.equals(previewEntity.getOtherStrOne(), i_2.k("", ""))) {
            previewEntity.setOtherBoolOne(
                PdfFileHelper.isPasswordProtected(
                    ReaderPdfApplication.getAppContext(),
                    targetPath
                )
            ) // 根据文件路径更新加密类型
            previewEntity.otherIntOne = 1
        }
        // Every call clears deleted and sets recent with the current time, whether the entity was
        // found in the cache or newly built.
        previewEntity.deleted = 0
        previewEntity.recent = 1
        previewEntity.recentDate = System.currentTimeMillis()
        if (isPdf) {
            // For a new PDF the cache is called first, then the row is read back by path. Only
            // when a row comes back is it sent to FileRepository.updatePreviewAsync and returned
            // in place of the built object.
            if (shouldInsert) {
                PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext()).removePreview(previewEntity)
                val insertedEntity =
                    PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext()).findByPath(previewEntity.path)
                if (insertedEntity != null) {
                    FileRepository.updatePreviewAsync(insertedEntity)
                    previewEntity = insertedEntity
                }
            } else {
                // 更新已有记录
                PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext()).syncPreviewState(previewEntity)
                FileRepository.updatePreviewWithCallback(
                    previewEntity,
                    null
                )
            }
        }
        ReaderSplashActivity.log(i_2.k("", ""))
        return previewEntity
    }

    fun saveParsedPreview(file: File, sourceUri: Uri, filePath: String?) {
        // 完成 PDF 解析，通知观察者
        val previewEntity = upsertPreviewEntity(file)
        if (previewEntity != null) {
            // 将文件路径存入状态（ParseRequest.filePath）
            markParseDone(sourceUri, previewEntity, filePath, null)
        } else {
            ReaderSplashActivity.log(i_2.k("", ""))
            markParseError(sourceUri)
        }
    }

    /**
     * 保存或更新 ThirdFileEntity
     * 根据 uri 检查是否存在记录，存在时沿用其 id
     * 如果 filePath 与数据库中的值不同，设置 isNewParser = true
     */
    @JvmStatic
    fun saveThirdFileEntity(
        uri: Uri,
        resultFile: File,
        lastModified: Long?,
        fileSize: Long?
    ) {
        if (resultFile.absolutePath.isEmpty()) {
            return
        }
        val uriString = uri.toString()
        // The id is copied from an existing row, so the insert targets the record already held for
        // this Uri. isNewParser is true for a first record or a changed path, such as /a/x.pdf
        // replaced by /b/x.pdf, and false when the path is the same.
        val thirdFileEntity = ThirdFileEntity().apply {
            this.thirdUri = uriString
            this.filePath = resultFile.absolutePath
            this.fileName = resultFile.name
            this.fileSize = fileSize ?: resultFile.length()
            this.lastModified = lastModified ?: -1
        }
        // 根据 uriString 查询是否存在记录
        val existingEntity =
            ThirdFileDataBase.getInstance(ReaderPdfApplication.getAppContext()).thirdFileDao()?.findByUri(uriString)
        if (existingEntity != null) {
            // 存在记录，更新
            thirdFileEntity.id = existingEntity.id
            // 比较 filePath 是否有变化
            val oldFilePath = existingEntity.filePath
            val newFilePath = thirdFileEntity.filePath
            if (oldFilePath != newFilePath) {
                // filePath 变化，设置 isNewParser = true
                thirdFileEntity.isNewParser = true
                Logger2.log("JalraTecParseManager---saveOrUpdateThirdFileEntity found existing: id=${existingEntity.id}, oldPath=$oldFilePath, newPath=$newFilePath, isNewParser=true")
            } else {
                // filePath 未变化，保持 isNewParser = false
                thirdFileEntity.isNewParser = false
                Logger2.log("JalraTecParseManager---saveOrUpdateThirdFileEntity found existing: id=${existingEntity.id}, samePath=$newFilePath, isNewParser=false")
            }
        } else {
            // 不存在记录，首次插入，设置 isNewParser = true
            thirdFileEntity.isNewParser = true
            Logger2.log("JalraTecParseManager---saveOrUpdateThirdFileEntity creating new: uri=$uriString, path=${thirdFileEntity.filePath}, isNewParser=true")
        }
        val result =
            ThirdFileDataBase.getInstance(ReaderPdfApplication.getAppContext()).thirdFileDao()?.insert(thirdFileEntity)
        Logger2.log("JalraTecParseManager---saveOrUpdateThirdFileEntity result: uri=$uri, path=${thirdFileEntity.filePath} result=${result}, entityId=${thirdFileEntity.id}")
    }

    /**
     * 尝试直接使用源文件，如果文件检查通过
     * @return 成功时返回 ParseResult，否则 null
     */
    @JvmStatic
    fun tryUseSourceFileDirectly(
        activity: Activity,
        uri: Uri,
        intent: Intent?,
        sourceFileInfo: SourceFileInfo
    ): ParseResult? {
        // Returns null when there is no path, when the file is unreadable, or when a non-PDF copy
        // fails. parseUriToFileInternal then continues with its database cache check.
        val sourcePath = sourceFileInfo.filePath
        if (sourcePath.isNullOrEmpty()) {
            return null
        }

        val sourceFile = File(sourcePath)
        // 检查源文件是否存在且可读
        if (!isReadableSourceFile(activity, sourceFile)) {
            return null
        }

        Logger2.log("JalraTecParseManager---tryUseSourceFileDirectly: source file exists and readable: $sourcePath")

        val fileType = FileTypeChecker.isPdf(sourceFile)
        val fileSize = sourceFileInfo.fileSize
        val lastModified = sourceFileInfo.lastModified

        if (fileType) {
            // 直接使用源文件
            ReaderSplashActivity.log(i_2.k("", ""))
            // 使用 ThirdFileEntity 存储文件信息（直接使用源文件）
            saveThirdFileEntity(uri, sourceFile, lastModified, fileSize)
            return ParseResult(sourceFile, sourcePath, false, false)
        } else {
            Logger2.log(i_2.k("", ""))
            val copiedFileResult = prepareCopiedFile(activity, uri, intent, sourceFile)
            return if (copiedFileResult != null) {
                // 使用 ThirdFileEntity 存储复制后的文件信息
                saveThirdFileEntity(uri, copiedFileResult.first, lastModified, fileSize)
                ParseResult(copiedFileResult.first, sourcePath, copiedFileResult.second, false)
            } else {
                // 复制失败，返回 null
                null
            }
        }
    }

    // 标记错误状态并通知观察者
    @JvmStatic
    fun markParseError(uri: Uri) {
        ReaderSplashActivity.logEnd(i_2.k("", ""))
        statusMap[uri] = ParseRequest(uri, ThirdOpenStatus.ERROR)
        // postValue works from any thread, which matters because these markers are called both
        // from executor tasks and from dispatchParse. The map is written first, so the delivered
        // value already holds the new status.
        statusLiveData.postValue(statusMap)
    }

    // 标记中断状态并通知观察者
    @JvmStatic
    fun markParseInterrupted(uri: Uri) {
        ReaderSplashActivity.logEnd(i_2.k("", ""))
        statusMap[uri] = ParseRequest(uri, ThirdOpenStatus.INTERRUPT)
        statusLiveData.postValue(statusMap)
    }

    // 标记解析成功，存储 Preview 实体及相关元数据
    @JvmStatic
    fun markParseDone(
        uri: Uri,
        previewEntity: PdfPreviewEntity,
        filePath: String? = null,
        preCreatedThirdFileEntity: ThirdFileEntity? = null
    ) {
        // Without a pre-built entity, the ThirdFileDataBase record for the Uri is read here. A
        // record written by parseUriToFileInternal earlier in the same parse therefore reaches
        // observers together with the preview entity and source path.
        ReaderSplashActivity.logEnd(i_2.k("", ""))
        // 未传入 entity 时，从数据库查询该 uri 对应的 entity
        val thirdFileEntity = preCreatedThirdFileEntity
            ?: ThirdFileDataBase.getInstance(ReaderPdfApplication.getAppContext()).thirdFileDao()
                ?.findByUri(uri.toString())
        statusMap[uri] = ParseRequest(
            uri,
            ThirdOpenStatus.DONE,
            previewEntity,
            filePath,
            thirdFileEntity
        )
        statusLiveData.postValue(statusMap)
    }

    @JvmStatic
    fun buildImageInfo(file: File, position: Int): ImageItem {
        val imageItem = ImageItem()
        imageItem.timestampNanos = SystemClock.elapsedRealtimeNanos()
        imageItem.enabled = true
        imageItem.setPosition(position)
        imageItem.size = file.length()
        imageItem.name = file.name
        imageItem.path = file.absolutePath
        imageItem.filePath = file.absolutePath

        try {
            // inJustDecodeBounds reads only the image header. BitmapFactory reports -1 for width
            // and height when the file cannot be decoded; the 1 by 1 fallback applies only when an
            // exception is thrown.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, options)
            imageItem.width = options.outWidth
            imageItem.height = options.outHeight
        } catch (e: Exception) {
            e.printStackTrace()
            imageItem.width = 1
            imageItem.height = 1
        }

        return imageItem
    }

    /**
     * 将 Uri 对应的文件与解析请求关联，并在解析成功后分发响应。
     *
     * 处理流程：
     * 1. 若 [statusMap] 中已有解析完成的请求，直接在后台分发
     * 2. 否则标记为解析中，并在 Activity 有效时开始后台解析
     * 3. 最后向线程池提交后续任务
     */
    @JvmStatic
    fun dispatchParse(
        activity: HostActivity,
        sourceUri: Uri?,
        mightBeReusedIntent: Intent?
    ) {
        val lastIntent = ReaderPdfApplication.getAppViewModel()
        // 清除旧的 Intent
        lastIntent.setPendingIntent(null)
        sourceUri?.let { lastSourceUri ->
            // 从 statusMap 中获取 ParseRequest 对象
            val cachedParseRequest = statusMap[lastSourceUri]
            // 检查缓存的解析请求是否存在，并且状态是否已经是 DONE
            when {
                // A DONE request with a preview entity is reused through CachedParseTask without
                // parsing again. Any other state, including a missing entry or a DONE without a
                // preview, starts over with PARSE.
                cachedParseRequest != null && cachedParseRequest.status == ThirdOpenStatus.DONE &&
                        cachedParseRequest.previewEntity != null -> {
                    getExecutor().execute(
                        CachedParseTask(
                            cachedParseRequest,
                            activity,
                            lastSourceUri,
                            mightBeReusedIntent
                        )
                    )
                }

                else -> {
                    // 如果状态不是 DONE 或者为空，则开始转存文件
                    statusMap[lastSourceUri] = ParseRequest(lastSourceUri, ThirdOpenStatus.PARSE)
                    ReaderSplashActivity.logStart(i_2.k("", ""))
                    // Setting value requires the main thread, so dispatchParse must be called
                    // there. Without an Intent, the PARSE entry is stored but neither published
                    // nor parsed.
                    mightBeReusedIntent?.let {
                        statusLiveData.value = statusMap

                        if (activity.isFinishingOrDestroyed()) {
                            markParseInterrupted(lastSourceUri)
                        } else {
                            // 开始解析文件
                            getExecutor().execute {
                                parseAndDispatch(activity, lastSourceUri, mightBeReusedIntent, null)
                            }
                        }
                    }
                }
            }
        }
        // This task is queued after any parse task above on the same one-at-a-time executor, so
        // showOpenAdOrJump is posted only after that parse has finished. It runs only for a
        // ReaderSplashActivity host that is still available.
        getExecutor().execute {
            val hostActivity = activity
            // The work is reposted to the main handler, so it runs on a later pass of the main
            // loop, not inside this run.
            getMainHandler().post {
                if (ActivityExtensions.isAvailable(hostActivity) && hostActivity is ReaderSplashActivity) {
                    hostActivity.showOpenAdOrJump()
                }
            }
        }
    }

    /**
     * Uses the same start sequence as dispatchParse, but for a file already in hand. PARSE is
     * published with value, so the method must be called on the main thread; FileParseTask then
     * runs on the executor unless the host is finishing.
     */
    @JvmStatic
    fun startParseFromFile(activity: ReaderSplashActivity, uri: Uri?, file: File?) {
        // 如果 URI 为空直接返回，避免处理无效数据
        if (uri == null) return

        // 创建并更新解析请求状态为“正在解析”
        val parseRequest = ParseRequest(uri, ThirdOpenStatus.PARSE)
        val latestStatusMap = statusMap.apply {
            put(uri, parseRequest)
        }
        ReaderSplashActivity.logStart(i_2.k("", ""))
        statusLiveData.value = latestStatusMap

        // 如果活动已结束，则中断解析过程并退出
        if (activity.isFinishingOrDestroyed()) {
            markParseInterrupted(uri)
            return
        }

        // 在后台解析文件
        getExecutor().execute(FileParseTask(1, file, uri, activity))
    }

    fun parseAndDispatch(
        activity: HostActivity,
        sourceUri: Uri,
        mightBeReusedIntent: Intent?,
        path: String?
    ) {
        val uriString = sourceUri.toString()
        Logger2.log("JalraTecParseManager---third step1 start parse, uri=$uriString")

        // A DONE entry is reset to PARSE before parsing, so an observer waiting for a final state
        // sees the Uri as in progress again. Other states are left as they are.
        val existingRequest = statusMap[sourceUri]
        when (existingRequest?.status) {
            ThirdOpenStatus.DONE -> {
                // 状态已完成，重新标记为解析中
                statusMap[sourceUri] = ParseRequest(sourceUri, ThirdOpenStatus.PARSE)
                statusLiveData.postValue(statusMap)
                Logger2.log(i_2.k("", ""))
            }

            else -> {}
        }
        // allowCopy is true, so a host that starts finishing during the parse stops it before any
        // copy is made.
        val parseResult = parseUriToFileInternal(
            activity,
            sourceUri,
            mightBeReusedIntent,
            path,
            true
        )

        // When no file came back, a finishing host takes precedence: INTERRUPT is reported even
        // for unsupported files. Otherwise isNotSupport selects NOT_SUPPORT, and everything else
        // becomes ERROR.
        parseResult.resultFile?.let { resultFile ->
            saveParsedPreview(resultFile, sourceUri, parseResult.sourceFilePath)
        } ?: run {
            // 未得到结果文件
            val isHostFinishingOrDestroyed = activity.isFinishingOrDestroyed()
            if (isHostFinishingOrDestroyed) {
                markParseInterrupted(sourceUri)
            } else if (parseResult.isNotSupport) {
                // 文件不支持，通知 UI
                ReaderSplashActivity.logEnd(i_2.k("", ""))
                statusMap[sourceUri] = ParseRequest(sourceUri, ThirdOpenStatus.NOT_SUPPORT)
                statusLiveData.postValue(statusMap)
            } else {
                markParseError(sourceUri)
            }
        }
    }
}
