/*
 * Collects file and content-URI helpers for a document reader: it builds app directory paths,
 * copies URI content into local files, renames, moves and deletes files with a Storage Access
 * Framework fallback, renders and stores thumbnails, sends PDFs to the print service, and formats
 * names and sizes. resolveUriToFile is the main import path: it names the URI with
 * getFileNameFromUri, reuses a same-named local copy or a MediaStore or storage-scan match of
 * equal name and size, and otherwise copies the data with copyUriToFileWithRetry. Each copy into a
 * caller-chosen folder first passes isWithinDir. Shared state is externalDirCache, which
 * getExternalDir fills, and the PathFilter lists that renameFile updates around a move.
 */
package pdf.pdfreader.viewer.editor.free.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.print.PrintAttributes
import android.print.PrintManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlin.collections.i_2
import kotlin.math.log10
import kotlin.math.pow

import lib.zj.pdfeditor.ReaderPDFCore

import app.ads2.CacheFileFilter
import app.ads2.CpuUsageMonitor
import app.ads2.DateNameComparator
import app.ads2.FileScanner
import app.ads2.IntentUtils
import app.ads2.Logger2
import app.ads2.MediaPathResolver
import app.ads2.ToastHelper
import app.ads2.ViewModelCallback
import app.ads4.AppOpenAdManager
import app.callback.ReaderUtils
import app.compat.LocaleListHelper
import app.crash.AppLogger
import app.db2.FileTypeChecker
import app.db2.PdfPreviewCache
import files.FileUtils
import app.folderlist.FilePrintAdapter
import app.imageconfig.ImageItem
import app.pdfreader.bridge.helpers.AttributionCallback
import app.pdfreader.bridge.PathStrings
import pdf.pdfreader.viewer.editor.free.utils.StorageAccess.SafHelper
import app.ui.ActionDialog
import app.ui.ProgressDialog2
import app.ui.ShareInfoDialog
import settings.TextSize

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.observer.PathFilter
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils

object PdfFileHelper {
    init {
        i_2.k("", "")
        i_2.k("", "")
    }

    /**
     * Authority passed by getUriForFile; FileProvider.getUriForFile only accepts an authority that
     * matches a provider declared in the manifest.
     */
    @JvmField
    val FILE_PROVIDER_AUTHORITY: String = i_2.k("", "")

    /**
     * Tag that copyUriToFile passes to ReaderUtils.logMessage.
     */
    @JvmField
    val LOG_TAG: String = i_2.k("", "")

    /**
     * Cache of getExternalFilesDir results keyed by directory name, with the i_2.k value as key
     * for the null (root) directory. Only non-null directories are stored, so while shared storage
     * is missing each call asks the platform again; once stored, an entry is returned for the rest
     * of the process. ConcurrentHashMap lets callers on several threads read and fill it without a
     * lock.
     */
    @JvmField
    val externalDirCache = ConcurrentHashMap<String, File>()

    /**
     * Megabytes added to every estimate in getTotalSizeMb.
     */
    const val EXTRA_SIZE_OFFSET = 20

    /**
     * Read from string resources when the object is initialized, so the application context must
     * already exist at the first use of PdfFileHelper; getRootFolderPrefix appends it. It is a var
     * and can be replaced at run time.
     */
    @JvmField
    var rootFolderName: String = ReaderPdfApplication.getAppContext()
        .getString(R.string.app_name_app)

    /** The lowercase hex MD5 of [text]'s UTF-8 bytes (the password tasks name their output by the source path's). */
    @JvmStatic
    fun md5(text: String): String =
        java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }

    /**
     * A null file gives an empty label; otherwise the FileTypeChecker tests run in the order PDF,
     * Word, Excel, PowerPoint and the first that matches picks the label, while any other type
     * yields an empty string.
     */
    @JvmStatic
    fun getFileTypeLabel(file: File?): String {
        if (file == null) {
            return ""
        }
        return when {
            FileTypeChecker.isPdf(file) -> i_2.k("", "")
            FileTypeChecker.isWord(file) -> i_2.k("", "")
            FileTypeChecker.isExcel(file) -> i_2.k("", "")
            FileTypeChecker.isPowerPoint(file) -> i_2.k("", "")
            else -> ""
        }
    }

    /** The last part of [path], the file's name. */
    @JvmStatic
    fun getFileName(path: String?): String = File(path ?: "").name

    /** [name] without its last extension ("a.b.pdf" gives "a.b"); a leading dot stays. */
    @JvmStatic
    fun removeExtension(name: String?): String {
        val value = name ?: return ""
        val dot = value.lastIndexOf('.')
        // With no dot, lastIndexOf gives -1 and the name comes back unchanged, e.g. "readme" stays
        // "readme"; a null name gives an empty string.
        return if (dot > 0) value.substring(0, dot) else value
    }

    /**
     * Takes the extension from the file name alone, through PathUtils.
     */
    @JvmStatic
    fun getExtension(file: File?): String = PathUtils.getExtension(file?.name)

    /**
     * Reduces the path to its last part first, so a dot in a folder name such as "/docs.v2/readme"
     * is not read as an extension.
     */
    @JvmStatic
    fun getExtension(path: String?): String = PathUtils.getExtension(getFileName(path))

    /**
     * Grants read access on the uri to the package named by the i_2.k value. Any Throwable is
     * printed and logged but never rethrown, so callers go on to open the stream whether or not
     * the grant worked.
     */
    @JvmStatic
    fun grantUriReadPermission(context: Context, uri: Uri?) {
        try {
            context.grantUriPermission(i_2.k("", ""), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger2.logInfo(i_2.k("", "") + e)
        }
    }

    /**
     * Hex digest of the string with the MessageDigest algorithm named by the i_2.k value; if that
     * algorithm is missing, the decimal String.hashCode is returned instead, which is shorter and
     * may start with a minus sign. getThumbnailPath names thumbnails with this result, so the
     * output for a given path must stay the same or stored thumbnails stop being found.
     */
    @JvmStatic
    fun hashString(s: String): String {
        try {
            val digest = MessageDigest
                .getInstance(i_2.k("", ""))
            // Kotlin's toByteArray() encodes as UTF-8, so the digest does not depend on the device
            // charset.
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                // Bytes are masked to 0..255 and padded to two digits: byte -1 gives "ff", byte 10
                // gives "a" and then "0a", so every byte adds exactly two characters.
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
        }
        return s.hashCode().toString()
    }

    /**
     * True only when file lies strictly inside dir. Canonical paths resolve ".." and symbolic
     * links, so a name like "../x.pdf" under /base/docs resolves to /base/x.pdf and fails.
     * Appending the separator stops /base/docs2/x.pdf from matching /base/docs, and dir itself
     * does not count as inside. An IOException while resolving counts as outside, so callers
     * refuse to write.
     */
    private fun isWithinDir(dir: File, file: File): Boolean {
        return try {
            val base = dir.canonicalFile.path
            file.canonicalFile.path.startsWith(base + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Path of a data subfolder under the app directory, made if missing.
     */
    @JvmStatic
    fun getAppDataPath(): String = getAppSubDirPath(i_2.k("", ""))

    /**
     * Returns an empty string for a null context. The base is the external files directory when
     * getExternalDir finds one, else the internal filesDir. mkdirs is tried a second time when the
     * first call did not leave a directory; the absolute path is returned whether or not creation
     * worked, so callers that write there must cope with a missing folder.
     */
    @JvmStatic
    fun getSubDirPath(context: Context?, dirName: String): String {
        if (context == null) {
            return ""
        }
        // A null directory name asks for the root external files directory, cached after the first
        // non-null answer.
        var dir = getExternalDir(context, null)
        if (dir == null) {
            dir = context.filesDir
        }
        val subDir = File(dir, dirName)
        if (!subDir.exists()) {
            subDir.mkdirs()
            if (!subDir.isDirectory()) {
                subDir.mkdirs()
            }
        }
        return subDir.absolutePath
    }

    /**
     * Same steps as getSubDirPath but with the application context, so it never returns an empty
     * string.
     */
    @JvmStatic
    fun getAppSubDirPath(dirName: String): String {
        val context = ReaderPdfApplication.getAppContext()
        var dir = getExternalDir(context, null)
        if (dir == null) {
            dir = context.filesDir
        }
        val subDir = File(dir, dirName)
        if (!subDir.exists()) {
            subDir.mkdirs()
            if (!subDir.isDirectory()) {
                subDir.mkdirs()
            }
        }
        return subDir.absolutePath
    }

    /**
     * Unlike getAppSubDirPath, always lives under the internal filesDir and never on external
     * storage, so the two helpers give different folders for the same dirName.
     */
    @JvmStatic
    fun getAppSubDir(dirName: String): File {
        val subDir = File(ReaderPdfApplication.getAppContext().filesDir, dirName)
        if (!subDir.exists()) {
            subDir.mkdirs()
            if (!subDir.isDirectory()) {
                subDir.mkdirs()
            }
        }
        return subDir
    }

    /**
     * Two-level folder joined with File.separator and created by getSubDirPath; an empty string
     * when context is null.
     */
    @JvmStatic
    fun getCacheDirPath(context: Context?): String {
        return getSubDirPath(context, i_2.k("", "") + File.separator + i_2.k("", ""))
    }

    /**
     * A null or empty subDir gives the base named folder itself; anything else becomes a child of
     * it, both under the internal filesDir and created on demand.
     */
    @JvmStatic
    fun getNamedDir(subDir: String?): File {
        return if (TextUtils.isEmpty(subDir)) {
            getAppSubDir(i_2.k("", ""))
        } else {
            getAppSubDir(i_2.k("", "") + File.separator + subDir)
        }
    }

    /**
     * Computed on every read, and each read creates the folder again if it is gone.
     */
    @JvmStatic
    val folderPath: String
        get() = getAppSubDirPath(i_2.k("", ""))

    /**
     * Two-level folder under the internal filesDir, created on every read if missing.
     */
    @JvmStatic
    val defaultFolder: File
        get() = getAppSubDir(i_2.k("", "") + File.separator + i_2.k("", ""))

    /**
     * Prints only an existing file that PdfRenderer can open, and on devices below Android 9 only
     * while ReaderPdfApplication.printFallbackUsed is still false. A readable file goes to the
     * system PrintManager through FilePrintAdapter in colour mode; a missing PrintManager returns
     * quietly and a RuntimeException shows a toast. Every other case, a null file included, ends
     * in the ActionDialog at the bottom. noCancelActivity hosts toasts, dialogs and logs, while
     * topActivity supplies the print service.
     */
    @JvmStatic
    fun printPdf(noCancelActivity: Context, topActivity: Context, file: File?) {
        if (file != null && file.exists() &&
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || !ReaderPdfApplication.printFallbackUsed)
        ) {
            // the file must be readable by PdfRenderer before it is handed to the print service
            var pdfOK: Boolean
            try {
                // use closes the descriptor and the renderer is closed at once; this only tests
                // that the file opens, since PdfRenderer throws on files it cannot parse or that
                // need a password.
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                    PdfRenderer(fd).close()
                }
                pdfOK = true
            } catch (ex: Throwable) {
                pdfOK = false
            }
            if (pdfOK) {
                try {
                    val printManager = topActivity.getSystemService(i_2.k("", "")) as PrintManager?
                    if (printManager != null) {
                        AppOpenAdManager.getInstance().firstForeground = false
                        AppLogger.logMessage(
                            noCancelActivity,
                            i_2.k("", "")
                        )

                        val b = PrintAttributes.Builder()
                        b.setColorMode(PrintAttributes.COLOR_MODE_COLOR)

                        val printAdapter = FilePrintAdapter(file.absolutePath)
                        printManager.print(
                            i_2.k("", ""),
                            printAdapter,
                            b.build()
                        )
                    }
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    ToastHelper.showShortToast(
                        noCancelActivity,
                        i_2.k("", "")
                    )
                    Logger2.logError(
                        i_2.k("", ""), e
                    )
                }

                // Returns after any print attempt, so the dialog below is reached only by files
                // that failed the checks.
                return
            } else {
                // On Android 8.1 and lower one unreadable file sets this process-wide flag, after
                // which every later call skips the check and goes straight to the dialog.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ReaderPdfApplication.printFallbackUsed =
                    true
                AppLogger.logWarning(
                    "Cannot print this pdf " + file.absolutePath + " length " + file.length()
                )
            }
        }
        val errorDialog = ActionDialog(
            noCancelActivity,
            noCancelActivity.resources.getString(R.string.app_pay_fail),
            noCancelActivity.resources.getString(R.string.pro_trync),
            ""
        )
        errorDialog.show()
    }

    /**
     * Null gives false. When the path starts with the first i_2.k value, it is cut at the index
     * where the second value is found plus the length of the third, and only the rest is tested
     * with File.exists.
     */
    @JvmStatic
    fun fileExists(filePath: String?): Boolean {
        if (filePath == null) return false
        i_2.k("", "")
        var path: String = filePath
        if (path.startsWith(i_2.k("", ""))) {
            val index = path.indexOf(i_2.k("", ""))
            path = path.substring(i_2.k("", "").length + index)
        }
        return File(path).exists()
    }

    /**
     * Opens the file with ReaderPDFCore only to ask needsPassword, then releases it with
     * onDestroy. An empty path gives false, and so does any exception while opening, which is
     * logged, so a file that cannot be opened is reported as not protected.
     */
    @JvmStatic
    fun isPasswordProtected(context: Context, pdfPath: String?): Boolean {
        if (TextUtils.isEmpty(pdfPath)) return false

        var isPasswordNeeded = false
        try {
            val core: ReaderPDFCore =
                ReaderPDFCore(ReaderPdfApplication.getAppContext(), pdfPath)
            isPasswordNeeded = core.needsPassword()
            core.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logException(context, e)
        }
        return isPasswordNeeded
    }

    /**
     * A null entity does nothing; otherwise the entity is handed to the PdfPreviewCache
     * singleton's syncPreviewState.
     */
    @JvmStatic
    fun removePreviewEntity(noCancelActivity: Context?, entity: PdfPreviewEntity?) {
        if (entity != null) {
            entity.path
            val ins: PdfPreviewCache =
                PdfPreviewCache.getInstance(noCancelActivity)
            ins.syncPreviewState(entity)
        }
    }

    /**
     * Copies the data behind uri into a subfolder of folderPath and returns the new file, or null.
     * Steps: size from the file descriptor, else by reading the whole stream; reject a zero or
     * unknown size; name from getFileNameFromUri; accept only names ending in one of five i_2.k
     * suffixes; check the target stays inside the folder; delete an older copy; then write a
     * freshly opened stream through writeStreamToFile. Both folders are created if missing.
     */
    @JvmStatic
    fun copyUriToFile(activity: ReaderSplashActivity, uri: Uri?, intent: Intent?): File? {
        val logTag = LOG_TAG
        if (uri == null) return null
        val baseDir = File(folderPath)
        if (!baseDir.exists()) baseDir.mkdirs()
        val targetDir = File(baseDir, i_2.k("", ""))
        if (!targetDir.exists()) {
            targetDir.mkdir()
        }

        // -1 marks an unknown size until one of the two measurements below succeeds.
        var fileLength: Long = -1
        var pfd: ParcelFileDescriptor? = null
        try {
            pfd = activity.contentResolver.openFileDescriptor(uri, i_2.k("", ""))
            // statSize is -1 when the descriptor is not a regular file, which sends the code to
            // the stream count below. The descriptor is closed right away since only its size is
            // needed.
            fileLength = pfd!!.statSize
            try {
                pfd.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ReaderUtils.logMessage(logTag, i_2.k("", ""))

            try {
                pfd?.close()
            } catch (eClose: IOException) {
                eClose.printStackTrace()
            }

            fileLength = -1
        }
        // the descriptor gave no size, so count the bytes of the stream
        if (fileLength <= 0) {
            var inputStream: InputStream? = null
            try {
                inputStream = activity.contentResolver.openInputStream(uri)
                fileLength = 0
                // The bytes are only counted and dropped, so on this path the source is read twice
                // in all, once here and once by the copy. The buffer is 8 KB, or 4 KB on low-RAM
                // devices.
                var buffer = ByteArray(8192)

                if (IntentUtils.isLowRamDevice(activity)) {
                    i_2.k("", "")
                    buffer = ByteArray(4096)
                }
                fileLength = 0

                while (true) {
                    val length = inputStream!!.read(buffer)
                    // read returns -1 at the end of the stream; stopping at <= 0 ends the loop
                    // there.
                    if (length <= 0) break
                    fileLength += length.toLong()
                }
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ReaderUtils.logMessage(logTag, i_2.k("", ""))

                try {
                    if (inputStream != null) {
                        inputStream.close()
                    }
                } catch (eClose: IOException) {
                    eClose.printStackTrace()
                }
            }
        }

        // Covers both a source that could not be measured (-1) and an empty one (0); nothing is
        // written for either.
        if (fileLength <= 0) {
            ReaderUtils.logMessage(logTag, i_2.k("", ""))

            return null
        }

        val entryName = getFileNameFromUri(activity, uri, intent)
        if (entryName == null || TextUtils.isEmpty(entryName)) {
            ReaderUtils.logMessage(logTag, i_2.k("", ""))

            return null
        }
        // The suffix test is case-insensitive: the name is lowercased first, so an upper-case name
        // passes the same test as its lower-case form.
        val lowerEntryName = entryName.lowercase(Locale.getDefault())
        if (!lowerEntryName
                .endsWith(i_2.k("", ""))
            && !lowerEntryName
                .endsWith(i_2.k("", ""))
            && !lowerEntryName
                .endsWith(i_2.k("", ""))
            && !lowerEntryName
                .endsWith(i_2.k("", ""))
            && !lowerEntryName
                .endsWith(i_2.k("", ""))
        ) {
            ReaderUtils.logMessage(logTag, i_2.k("", ""))

            return null
        }
        val dstf = File(targetDir, entryName)
        // The name comes from the content provider and may hold separators or "..", so a target
        // resolving outside targetDir is refused rather than written.
        if (!isWithinDir(targetDir, dstf)) {
            return null
        }
        var inputStream: InputStream? = null
        try {
            // A failure to open leaves inputStream null, and writeStreamToFile then returns null
            // without writing.
            inputStream = activity.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
        }
        // Removing the old copy makes writeStreamToFile take its create-new branch, so the result
        // replaces targetDir/entryName instead of going into a new timestamp folder.
        if (dstf.exists()) {
            dstf.delete()
        }
        try {
            // writeStreamToFile closes only its output, so this finally closes the source stream.
            return writeStreamToFile(activity, inputStream, entryName, targetDir)
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                    i_2.k("", "")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * An empty name or missing file shows a toast and stops. The size in decimal megabytes (bytes
     * / 1000 / 1000), doubled when a password is given, is compared with
     * CpuUsageMonitor.getUsage(); only a usage above it goes on, else ShareInfoDialog is shown.
     * E.g. a 3,000,000-byte file gives 3.0 without a password and 6.0 with one. Without a password
     * the file is printed as it is; with one, PrintUtil.encryptPDF runs first.
     */
    @JvmStatic
    fun printFile(noCancelActivity: Context, topActivity: Context, fileName: String?, filePwd: String?) {
        if (TextUtils.isEmpty(fileName)) {
            ToastHelper.showShortToast(
                noCancelActivity,
                i_2.k("", "")
            )
            return
        }
        val file = File(fileName)
        if (!file.exists()) {
            ToastHelper.showShortToast(
                noCancelActivity,
                i_2.k("", "")
            )
            return
        }

        val cpuUsageMonitor = CpuUsageMonitor()
        val fileSize = file.length() / 1000f / 1000f
        val cpuUsage = cpuUsageMonitor.getUsage()

        val thr = if (TextUtils.isEmpty(filePwd)) fileSize else fileSize * 2
        val isFree = thr < cpuUsage
        if (isFree) {
            if (TextUtils.isEmpty(filePwd)) {
                printPdf(noCancelActivity, topActivity, file)
            } else {
                // Here the size is in binary megabytes (bytes / 1024 / 1024). Above 5.1 the
                // ProgressDialogListener path is taken; at or below it a bare callback prints the
                // result when encryption finishes.
                val mSize = (file.length() / 1024f / 1024f)
                if (mSize > 5.1) {
                    val title = arrayOf(noCancelActivity.getString(R.string.pro_clog))
                    // One-element arrays are shared by reference, so ProgressDialogListener can
                    // store or replace the dialog and title in them.
                    val dialog: Array<ProgressDialog2?> = arrayOfNulls(1)
                    PrintUtil.encryptPDF(
                        file,
                        filePwd,
                        ProgressDialogListener(
                            dialog,
                            noCancelActivity,
                            topActivity,
                            title
                        )
                    )
                } else {
                    PrintUtil.encryptPDF(
                        file,
                        filePwd,
                        object : ViewModelCallback {
                            override fun onProgress(progress: Int, max: Int) {
                            }

                            override fun onStart() {
                            }

                            // A null data file reaches printPdf, which then shows its dialog.
                            override fun onFinish(data: File?) {
                                printPdf(noCancelActivity, topActivity, data)
                            }
                        })
                }
            }
        } else {
            ShareInfoDialog(noCancelActivity, 0).show()
        }
    }

    /**
     * Renames file to a path that PathStrings.join builds from the source extension and
     * file.parent joined to toPath, and returns [File?, Int] as described below. Before touching
     * the disk it puts the old path on PathFilter's ignored list and the lower-cased target on its
     * blocked list, so events the move causes are filtered. An existing target gives code 0 and
     * clears both entries; otherwise moveFile is tried twice, and on success both paths go to the
     * media scanner. topMarginPx only positions the toasts.
     */
    @JvmStatic
    fun renameFile(
        ctx: Context?,
        file: File?,
        toPath: String,
        topMarginPx: Int
    ): Array<Any?> {
        // Trả về mảng: [File? resultFile, Int statusCode]
        // statusCode 1 = success, 0 = already exists, -1 = failed
        if (file == null) return arrayOf<Any?>(null, -1)

        val extension = PathUtils.getExtension(file.path)
        val moveToFile = File(
            PathStrings.join(
                "", "", extension,
                StringBuilder().append(file.parent).append(i_2.k("", "")).append(toPath)
            )
        )
        val oldFile: String = file.absolutePath

        AppLogger.logMessage(
            ctx,
            i_2.k("", "") + oldFile
        )

        //add path to ignore list when get event from file observer
        PathFilter.addIgnoredPaths(oldFile)
        //add path to blocking list when get event from file observer, the final path should lower case
        val targetPath = moveToFile.path
        // Locale.ROOT keeps the lower-casing the same in every device language; a Turkish locale,
        // for one, would turn "I" into a dotless "ı".
        synchronized(PathFilter.lock) {
            PathFilter.blockedPaths.add(
                targetPath.lowercase(
                    Locale.ROOT
                )
            )
        }
        if (moveToFile.exists()) {
            Logger2.logInfo(
                i_2.k("", "") + moveToFile.path
            )
            if (ctx != null) ToastHelper.showToastAtOffset(
                ctx,
                ctx.getString(R.string.session_expired2),
                false,
                null,
                topMarginPx
            )
            // Nothing moved, so both filter entries are cleared before returning code 0.
            PathFilter.removeIgnoredPath(oldFile)
            PathFilter.removeBlockedPath(moveToFile.path)
            return arrayOf<Any?>(null, 0)
        } else {
            if (moveFile(file, moveToFile)) {
                if (ctx != null) ToastHelper.showToastAtOffset(
                    ctx,
                    ctx.getString(R.string.advert_error_otherform_n),
                    false,
                    ctx.getDrawable(R.drawable.ic_successfully),
                    topMarginPx
                )
                val paths = ArrayList<String?>()
                paths.add(moveToFile.absolutePath)
                if (!TextUtils.isEmpty(oldFile)) paths.add(oldFile)
                // The old path is passed to the scan as well, since it no longer holds a file
                // after the move.
                MediaFileManager.scanMediaFiles(ctx, paths)
                return arrayOf<Any?>(moveToFile, 1)
            }

            // the first attempt failed, try once more
            Logger2.logInfo(
                i_2.k("", "") + oldFile + i_2.k("", "") + moveToFile.path
            )

            // Second and last attempt; unlike the first it is wrapped, so an exception only logs
            // and falls through to the failure toast.
            try {
                if (moveFile(file, moveToFile)) {
                    if (ctx != null) ToastHelper.showToastAtOffset(
                        ctx,
                        ctx.getString(R.string.advert_error_otherform_n),
                        false,
                        ctx.getDrawable(R.drawable.ic_successfully),
                        topMarginPx
                    )

                    val paths = ArrayList<String?>()
                    paths.add(moveToFile.absolutePath)
                    if (!TextUtils.isEmpty(oldFile)) paths.add(oldFile)
                    MediaFileManager.scanMediaFiles(ctx, paths)
                    return arrayOf<Any?>(moveToFile, 1)
                } else {
                    Logger2.logInfo(i_2.k("", ""))
                }
            } catch (e: Exception) {
                Logger2.logInfo(
                    i_2.k("", "") + e.message
                )
            }

            if (ctx != null) ToastHelper.showToastAtOffset(
                ctx,
                ctx.getString(R.string.advert_error_otherform_m),
                false,
                null,
                topMarginPx
            )
            // Only the blocked entry for the target is removed here; the old path stays on the
            // ignored list. Code -1 means both attempts failed.
            PathFilter.removeBlockedPath(moveToFile.path)
            return arrayOf<Any?>(null, -1)
        }
    }

    /**
     * A null source gives false. File.renameTo is tried first; when it fails, the file is looked
     * up as a Storage Access Framework DocumentFile and renamed there to newFile's name only, so
     * the SAF route keeps the file in its current folder and fits renames inside one parent, as
     * renameFile makes. No DocumentFile, or a SecurityException, gives false.
     */
    @JvmStatic
    fun moveFile(file: File?, newFile: File?): Boolean {
        if (file != null) {
            val ctx = ReaderPdfApplication.getAppContext()
            val renameTo = file.renameTo(newFile)
            if (!renameTo) {
                // fall back to the Storage Access Framework
                val sourceDocumentFile =
                    SafHelper.getDocumentFile(ctx, file) ?: return false
                try {
                    return sourceDocumentFile.renameTo(newFile!!.name)
                } catch (ignored: SecurityException) {
                }
            }
            return renameTo
        } else return false
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to the path from getThumbnailPath, then recycles it,
     * so the caller must not use the bitmap afterwards. A null bitmap does nothing; exceptions are
     * printed and logged, not thrown.
     */
    @JvmStatic
    fun saveThumbnail(context: Context, filePath: String, bitmap: Bitmap?) {
        if (bitmap == null) return
        val appContext = context.applicationContext
        try {
            val thumbFile = File(getThumbnailPath(appContext, filePath))
            if (thumbFile.exists()) {
                thumbFile.length()
            }
            if (thumbFile.exists()) {
                thumbFile.deleteOnExit()
                thumbFile.createNewFile()
            }
            // FileOutputStream truncates an existing file, so an older thumbnail at this path is
            // overwritten in place.
            val fos = FileOutputStream(thumbFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.flush()
            fos.close()
            bitmap.recycle()
            i_2.k("", "")
            thumbFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logException(context, e)
        }
    }

    /**
     * Renders a thumbnail of the document at path and stores it through saveThumbnail. Work is
     * skipped when a thumbnail exists and is newer than the file: a file modified at 1000 ms with
     * a thumbnail from 2000 ms stops here, while a later edit at 3000 ms renders again. A document
     * that fails to open is reported through AttributionCallback and nothing is written.
     */
    @JvmStatic
    fun generateThumbnail(context: Context, path: String?, password: String?) {
        if (TextUtils.isEmpty(path)) return
        val thumbnailFilePath = getThumbnailPath(context, path!!)

        // Skip if thumbnail already exists and is newer than the source file.
        val thumbFile = File(thumbnailFilePath)
        val pdfFile = File(path)
        if (thumbFile.exists() && pdfFile.exists()
            && pdfFile.lastModified() < thumbFile.lastModified()
        ) return

        var doc: ReaderPDFCore? = null
        try {
            doc = ReaderPDFCore(context.applicationContext, path)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //handle error
        if (doc == null) {
            AttributionCallback.reportError("", "", AppLogger.getInstance())
            return
        }

        doc.countPages()

        //password protected & missing or wrong password
        if (doc.needsPassword() && (TextUtils.isEmpty(password) || !doc.authenticatePassword(password))) {
            val staleThumbFile = File(thumbnailFilePath)
            if (staleThumbFile.exists()) {
                staleThumbFile.delete()
            }
        } else {
            // Target size comes from the thumbnail_width and thumbnail_height dimension resources,
            // in pixels; a RuntimeException while rendering is ignored and leaves any older
            // thumbnail in place.
            val thumbWidth = context.resources
                .getDimensionPixelSize(R.dimen.thumbnail_width)
            val thumbHeight = context.resources
                .getDimensionPixelSize(R.dimen.thumbnail_height)

            try {
                saveThumbnail(context, path, doc.renderThumbnail(thumbWidth, thumbHeight))
            } catch (e: RuntimeException) {
            }
        }

        //release file instance
        try {
            // The core is released on every path once it opened, the locked case included.
            doc.onDestroy()
        } catch (e: Exception) {
        }
    }

    /**
     * Sorts the list in place with a DateNameComparator built from preferences; null or empty
     * lists are left alone, and any exception from the sort is printed and swallowed.
     */
    @JvmStatic
    fun sortFiles(preferences: TextSize?, files: MutableList<PdfPreviewEntity>?) {
        if (files != null && files.size > 0) {
            try {
                Collections.sort(files, DateNameComparator(preferences))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * getAppSubDirPath creates the folder if needed, and then the whole folder is handed to
     * FileUtils.delete.
     */
    @JvmStatic
    fun clearTempDir() {
        val tmpDir = File(
            getAppSubDirPath(
                i_2.k("", "")
            )
        )
        FileUtils.delete(tmpDir)
    }

    /**
     * Besides the folder handed to FileUtils.delete, entries of its parent that CacheFileFilter
     * accepts are deleted one by one. File.delete does not remove a non-empty directory, so only
     * files and empty folders go there; errors are ignored.
     */
    @JvmStatic
    fun clearPdfCache() {
        val dir = File(
            getAppSubDirPath(i_2.k("", ""))
        )
        FileUtils.delete(dir)

        val parentDir = dir.parentFile
        if (parentDir != null && parentDir.isDirectory) {
            try {
                val fileArr = parentDir.listFiles(CacheFileFilter())
                if (fileArr != null) {
                    for (file in fileArr) {
                        file.delete()
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Hands the named app subfolder, created first if missing, to FileUtils.delete.
     */
    @JvmStatic
    fun clearCacheDir() {
        val dir = File(
            getAppSubDirPath(
                i_2.k("", "")
            )
        )
        FileUtils.delete(dir)
    }

    /**
     * Copies input to output until read returns -1 (or 0), with a 100 KB buffer, or 8 KB when a
     * context is given and the device is low on RAM. Neither stream is flushed or closed here;
     * callers own both. An IOException is printed, logged and rethrown so the caller can give up
     * on the partial file.
     */
    @JvmStatic
    fun copyStream(context: Context?, input: InputStream, output: FileOutputStream) {
        var buffer = ByteArray(100 * 1024)
        if (context != null && IntentUtils.isLowRamDevice(context)) {
            i_2.k("", "")
            buffer = ByteArray(8 * 1024)
        }
        try {
            while (true) {
                val length = input.read(buffer)
                if (length <= 0) break
                output.write(buffer, 0, length)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            AppLogger.logException(context, e)
            throw e
        }
    }

    /**
     * Copies uri into targetDir/fileName after the containment check. When that file already
     * exists it is kept, and the copy goes into a new subfolder named by the current time in
     * milliseconds, e.g. targetDir/<millis>/a.pdf. Read permission is granted before the stream
     * opens. If the resolver gives no stream, nothing is copied and the empty file is still
     * returned. Security, state, IO and null-pointer failures, a null pdfUri among them, return
     * null and leave the created file on disk.
     */
    @JvmStatic
    fun copyUriToFileWithRetry(
        context: Context,
        pdfUri: Uri?,
        fileName: String,
        targetDir: File
    ): File? {
        val time = System.currentTimeMillis()
        var outFile = File(targetDir, fileName)
        if (!isWithinDir(targetDir, outFile)) {
            return null
        }
        if (outFile.exists()) {
            val dir = File(targetDir, "" + System.currentTimeMillis())
            if (!dir.exists()) {
                dir.mkdirs()
            }
            outFile = File(dir, fileName)
            i_2.k("", "")
        } else {
            i_2.k("", "")
            try {
                outFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            i_2.k("", "")
        }

        var src: InputStream? = null
        var dst: FileOutputStream? = null

        try {
            i_2.k("", "")
            dst = FileOutputStream(outFile)
            src = null

            grantUriReadPermission(context, pdfUri)
            src = context.contentResolver.openInputStream(pdfUri!!)
            if (src != null) {
                copyStream(context, src, dst)
            }

            dst.flush()
            val timeEnd = System.currentTimeMillis()
            Logger2.logInfo(
                i_2.k("", "") + (timeEnd - time) + i_2.k("", "") + outFile.absolutePath
            )
            return outFile
        } catch (e: SecurityException) {
            e.printStackTrace()
            Logger2.logError(
                i_2.k("", ""), e
            )
            return null
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            AppLogger.logException(context, e)
            Logger2.logError(
                i_2.k("", ""), e
            )
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            AppLogger.logException(context, e)
            Logger2.logError(
                i_2.k("", ""), e
            )
            return null
        } catch (e: NullPointerException) {
            e.printStackTrace()
            AppLogger.logException(context, e)
            Logger2.logError(
                i_2.k("", ""), e
            )
            return null
        } finally {
            i_2.k("", "")
            i_2.k("", "")

            try {
                dst?.close()
                src?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same naming rule as copyUriToFileWithRetry: an existing file is kept and the copy goes into
     * a new timestamp folder. A null stream gives null. Any exception during the copy is printed
     * and gives null, leaving the created file behind. The output is flushed and closed in
     * finally, but src is not closed: the caller owns it.
     */
    @JvmStatic
    fun writeStreamToFile(
        activity: ReaderSplashActivity,
        src: InputStream?,
        fileName: String,
        targetDir: File
    ): File? {
        if (src == null) return null
        i_2.k("", "")
        var dstf = File(targetDir, fileName)
        if (!isWithinDir(targetDir, dstf)) {
            return null
        }

        // avoid overwriting an existing file
        if (dstf.exists()) {
            val dir = File(targetDir, "" + System.currentTimeMillis())
            if (!dir.exists()) {
                dir.mkdirs()
            }
            dstf = File(dir, fileName)
            i_2.k("", "")
        } else {
            i_2.k("", "")

            try {
                dstf.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            i_2.k("", "")
        }

        var dst: FileOutputStream? = null

        try {
            i_2.k("", "")
            dst = FileOutputStream(dstf)
            copyStream(activity, src, dst)
            dst.flush()
            i_2.k("", "")
            dstf.path
            return dstf
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            i_2.k("", "")
            i_2.k("", "")

            try {
                dst?.flush()
                dst?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return null
    }

    /**
     * Copies uri to targetDir/fileName unless that file exists, in which case it is returned at
     * once without any check of its size or content. On a failure the half-written file is
     * deleted, so a later call does not return it as a cached copy.
     */
    @JvmStatic
    fun copyUriToFileCached(
        context: Context,
        uri: Uri,
        fileName: String,
        targetDir: File
    ): File? {
        val start = System.currentTimeMillis()
        val cached = File(targetDir, fileName)
        if (!isWithinDir(targetDir, cached)) {
            return null
        }
        if (cached.exists()) {
            return cached
        }
        // create outfile
        try {
            cached.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        i_2.k("", "")

        var src: InputStream? = null
        var dst: FileOutputStream? = null

        try {
            i_2.k("", "")
            dst = FileOutputStream(cached)
            src = null

            grantUriReadPermission(context, uri)

            src = context.contentResolver.openInputStream(uri)
            // When the resolver returns no stream, the empty file is still returned, and since it
            // now exists later calls return it as well.
            if (src != null) {
                copyStream(context, src, dst)
            }

            dst.flush()
            val end = System.currentTimeMillis()
            Logger2.logInfo(
                i_2.k("", "") + (end - start) + i_2.k("", "") + cached.absolutePath
            )
            return cached
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logError(
                i_2.k("", ""), e
            )
            cached.delete()
            return null
        } finally {
            try {
                if (dst != null) {
                    dst.close()
                }
                if (src != null) {
                    src.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null context or file, or a missing file, gives false. The path is registered with
     * StorageFileObserver.ignorePath before deleting, so the observer does not treat this delete
     * as an outside change. A plain delete is tried first, then the Storage Access Framework
     * DocumentFile; no document or a SecurityException gives false.
     */
    @JvmStatic
    fun deleteFile(noCancelActivity: Context?, file: File?): Boolean {
        if (noCancelActivity != null && file != null) {
            if (!file.exists()) {
                return false
            }
            StorageFileObserver.ignorePath(file.absolutePath)
            if (file.delete()) {
                return true
            }
            // Try with Storage Access Framework.
            val document = SafHelper.getDocumentFile(
                noCancelActivity,
                file
            )
            return try {
                document?.delete() ?: false
            } catch (ignored: SecurityException) {
                false
            }
        } else {
            return false
        }
    }

    /**
     * Returns the first path whose file has exactly this name and byte length. HashSet order is
     * not defined, so when several files match, which one comes back is not fixed. File.length()
     * is 0 for a missing file, so with fileSize above 0 stale paths never match.
     */
    @JvmStatic
    fun findMatchingFile(allFiles: HashSet<String>, fileName: String, fileSize: Long): File? {
        if (allFiles.size > 0) {
            for (absFilePath in allFiles) {
                val temp = File(absFilePath)
                if ((fileName == temp.name && temp.length() == fileSize)) {
                    i_2.k("", "")
                    temp.absolutePath
                    return temp
                }
            }
        }
        return null
    }

    /**
     * rootFolderName after the i_2.k value; it reflects any later change to rootFolderName.
     */
    @JvmStatic
    fun getRootFolderPrefix(): String {
        return i_2.k("", "") + rootFolderName
    }

    /**
     * The path is the external Pictures folder, or filesDir when there is none, then
     * hashString(filePath) and the i_2.k value. The same path string always maps to the same file,
     * but only the exact string counts: "/a/b.pdf" and "/a//b.pdf" get different thumbnails. mkdir
     * makes only the last folder level.
     */
    @JvmStatic
    fun getThumbnailPath(context: Context, filePath: String): String {
        val appContext = context.applicationContext
        val builder = StringBuilder()
        var folder = getExternalDir(appContext, Environment.DIRECTORY_PICTURES)
        if (folder == null) {
            folder = appContext.filesDir
        }
        if (folder != null && !folder.exists()) folder.mkdir()

        return builder.append(folder!!.absolutePath)
            .append(File.separator)
            .append(hashString(filePath))
            .append(
                i_2.k("", "")
            )
            .toString()
    }

    @JvmStatic
    fun getDocumentsDir(context: Context): File {
        // External Documents folder, or filesDir when shared storage gives none; created with
        // mkdirs if missing.
        var folder = getExternalDir(context, Environment.DIRECTORY_DOCUMENTS)
        if (folder == null) {
            //in case no external dir available
            folder = context.filesDir
        }
        if (folder != null && !folder.exists()) folder.mkdirs()
        return folder!!
    }

    /**
     * Looks up the cache by directoryName, or by the i_2.k key for null. On a miss with a context,
     * getExternalFilesDir is asked, and a non-null answer is cached and returned. A miss with a
     * null context, or a null from the platform when shared storage is not available, returns
     * null, and callers fall back to filesDir.
     */
    @JvmStatic
    fun getExternalDir(context: Context?, directoryName: String?): File? {
        val key = directoryName ?: i_2.k("", "")
        val dir = externalDirCache.get(key)
        if (dir == null && context != null) {
            val externalFilesDir = context.getExternalFilesDir(directoryName)
            if (externalFilesDir != null) {
                externalDirCache.put(key, externalFilesDir)
                return externalFilesDir
            }
        }
        return dir
    }

    /** The app's own folder on the shared storage, or its private files folder when there is none. */
    @JvmStatic
    fun getAppDir(context: Context): File = getExternalDir(context, null) ?: context.filesDir

    /**
     * Text after the last dot of the whole path. No dot, or a dot at index 0 or at the end, gives
     * "": "a.pdf" gives "pdf", while ".pdf" and "a." give "". The whole path is searched, so
     * "/dir.v2/readme" gives "v2/readme".
     */
    @JvmStatic
    fun getFileExtension(path: String): String {
        val indexDot = path.lastIndexOf('.')
        return if (indexDot <= 0 || indexDot >= path.length - 1) ""
        else path.substring(indexDot + 1)
    }

    /**
     * Wraps resolveUriToFile so that any exception is printed, logged and turned into a null
     * result.
     */
    @JvmStatic
    fun getFileFromUriSafely(
        context: Context?, uri: Uri?,
        data: Intent?,
        forcefullyDownload: Boolean,
        addIgnoredPath: Boolean
    ): File? {
        try {
            return resolveUriToFile(context, uri, data, forcefullyDownload, addIgnoredPath)
        } catch (e: SecurityException) {
            e.printStackTrace()
            Logger2.logError(i_2.k("", ""), e)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Logger2.logError(i_2.k("", ""), e)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logError(i_2.k("", ""), e)
        }
        return null
    }

    /**
     * Turns a content uri into a local file. A same-named copy in the documents folder is reused
     * when its length equals the source's. Unless forcefullyDownload is set, a file with the same
     * name and size is then looked for, first through MediaStore and then by a full storage scan,
     * and a zero-size source stops with null. When nothing matches, the data is copied into the
     * documents folder. A null uri or context gives null.
     */
    @JvmStatic
    fun resolveUriToFile(
        context: Context?,
        uri: Uri?,
        data: Intent?,
        forcefullyDownload: Boolean,
        addIgnoredPath: Boolean
    ): File? {
        if (uri == null || context == null) return null
        val appContext = context.applicationContext
        val documentsFolder = getDocumentsDir(appContext)
        Logger2.logInfo(
            i_2.k("", "") + documentsFolder.absolutePath
        )

        var startTime = System.currentTimeMillis()
        // getFileNameFromUri returns a non-empty name for any non-null uri, so this check only
        // guards a null result.
        val fileName = getFileNameFromUri(appContext, uri, data)
        if (fileName == null || TextUtils.isEmpty(fileName)) {
            ReaderSplashActivity.logStart(i_2.k("", ""))
            return null
        }
        Logger2.logInfo(
            i_2.k("", "")
                    + (System.currentTimeMillis() - startTime)
                    + i_2.k("", "")
                    + fileName
        )
        val duplicatedFile = File(documentsFolder, fileName)
        // The name comes from the provider, so a name that resolves outside documentsFolder is
        // refused.
        if (!isWithinDir(documentsFolder, duplicatedFile)) {
            return null
        }

        // Registered before anything can be written at this path, so the observer skips the events
        // of the coming copy.
        if (addIgnoredPath) PathFilter.addIgnoredPaths(duplicatedFile.absolutePath)

        var fileSize = 0L
        var len: InputStream? = null
        // a copy with the same name already exists: compare its size with the source
        if (duplicatedFile.exists() && duplicatedFile.length() > 0) {
            try {
                grantUriReadPermission(appContext, uri)
                len = appContext.contentResolver.openInputStream(uri)
                // available() is only an estimate, and 0 is read as unknown. When it equals the
                // local length the copy is reused at once, e.g. both 2048.
                val available = try {
                    len!!.available()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                if (available != 0 && available.toLong() == duplicatedFile.length()) {
                    Logger2.logInfo(i_2.k("", ""))
                    ReaderSplashActivity.log(i_2.k("", ""))
                    return duplicatedFile
                }
                // Otherwise the whole source is read and counted: available 0 but 2048 bytes read
                // still matches a 2048-byte copy below.
                if (len != null) {
                    startTime = System.currentTimeMillis()
                    var buf = ByteArray(100 * 1024)
                    if (IntentUtils.isLowRamDevice(appContext)) {
                        i_2.k("", "")
                        buf = ByteArray(8 * 1024)
                    }
                    var l = 0L
                    while (true) {
                        val length = len.read(buf)
                        if (length <= 0) break
                        l += length.toLong()
                    }
                    Logger2.logInfo(
                        i_2.k("", "") + l + i_2.k("", "") + available + i_2.k("", "") +
                                (System.currentTimeMillis() - startTime)
                    )
                    fileSize = l
                }
            } catch (e: SecurityException) {
                // Any failure reading the source aborts the whole lookup with null, even though a
                // local copy exists.
                e.printStackTrace()
                Logger2.logError(i_2.k("", ""), e)
                return null
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                AppLogger.logException(appContext, e)
                Logger2.logError(i_2.k("", ""), e)
                return null
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                AppLogger.logException(appContext, e)
                Logger2.logError(i_2.k("", ""), e)
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                AppLogger.logException(appContext, e)
                Logger2.logError(i_2.k("", ""), e)
                return null
            } finally {
                try {
                    len?.close()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // When the counted size differs, fileSize keeps that count, above zero, so the size
            // probe below is skipped.
            if (fileSize == duplicatedFile.length()) {
                i_2.k("", "")
                ReaderSplashActivity.log(i_2.k("", ""))
                return duplicatedFile
            }
        }

        // With forcefullyDownload the searches are skipped and the source is copied afresh.
        if (!forcefullyDownload) {
            //zero byte, let try to read the size of the source
            if (fileSize == 0L) {
                // Same probe as above: available() first, then a full count when it gives nothing.
                try {
                    grantUriReadPermission(appContext, uri)
                    len = appContext.contentResolver.openInputStream(uri)
                    try {
                        fileSize = len!!.available().toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (fileSize <= 0 && len != null) {
                        startTime = System.currentTimeMillis()
                        var buf = ByteArray(100 * 1024)
                        if (IntentUtils.isLowRamDevice(appContext)) {
                            i_2.k("", "")
                            buf = ByteArray(8 * 1024)
                        }
                        while (true) {
                            val length = len.read(buf)
                            if (length <= 0) break
                            fileSize += length.toLong()
                        }
                        Logger2.logInfo(
                            i_2.k("", "") + fileSize + i_2.k("", "") + (System.currentTimeMillis() - startTime)
                        )
                    }
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    Logger2.logError(i_2.k("", ""), e)
                    return null
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    AppLogger.logException(appContext, e)
                    Logger2.logError(i_2.k("", ""), e)
                    return null
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    AppLogger.logException(appContext, e)
                    Logger2.logError(i_2.k("", ""), e)
                    return null
                } catch (e: IOException) {
                    e.printStackTrace()
                    AppLogger.logException(appContext, e)
                    Logger2.logError(i_2.k("", ""), e)
                    return null
                } finally {
                    try {
                        len?.close()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            //zero byte no need continue, just return null
            if (fileSize == 0L) return null

            // look for an existing file with the same name and size in MediaStore
            startTime = System.currentTimeMillis()
            // Searches MediaStore on every external volume for the document mime types listed
            // below.
            ReaderSplashActivity.log(i_2.k("", ""))

            // Three columns are read; only the one looked up by name below feeds the path.
            val PROJECTIONS = arrayOf(
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", "")
            )
            val segment = StringBuilder(
                i_2.k("", "")
            )
            // ContentResolver.query binds these 18 values, in order, to the placeholders of
            // SELECTION, which is built from an opening segment, 17 appended pieces and a closing
            // one, so this array and the loop count must change together.
            val ARG_MIME_TYPES = arrayOf(
                FileMimeTypeEnum.PDF.mimeType,
                FileMimeTypeEnum.DOC.mimeType,
                FileMimeTypeEnum.DOCX.mimeType,
                FileMimeTypeEnum.DOT.mimeType,
                FileMimeTypeEnum.DOTX.mimeType,
                FileMimeTypeEnum.DOTM.mimeType,
                FileMimeTypeEnum.XLS.mimeType,
                FileMimeTypeEnum.XLSX.mimeType,
                FileMimeTypeEnum.XLT.mimeType,
                FileMimeTypeEnum.XLTX.mimeType,
                FileMimeTypeEnum.XLTM.mimeType,
                FileMimeTypeEnum.XLSM.mimeType,
                FileMimeTypeEnum.PPT.mimeType,
                FileMimeTypeEnum.PPTX.mimeType,
                FileMimeTypeEnum.POT.mimeType,
                FileMimeTypeEnum.PPTM.mimeType,
                FileMimeTypeEnum.POTX.mimeType,
                FileMimeTypeEnum.POTM.mimeType
            )
            for (j in 0 until 17) {
                segment.append(i_2.k("", ""))
            }
            val SELECTION = segment.append(i_2.k("", "")).toString()
            val allFiles = HashSet<String>()
            // Below Android 10 there are no volume names: the one external volume is read.
            for (volume in if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.getExternalVolumeNames(context) else setOf(MediaStore.VOLUME_EXTERNAL)) {
                // Files collection of this volume.
                val contentUri = MediaStore.Files.getContentUri(volume)
                try {
                    // A null cursor skips the volume; an exception from one volume is printed and
                    // the next volume is still searched.
                    val mCur = context.contentResolver.query(contentUri, PROJECTIONS, SELECTION, ARG_MIME_TYPES, null)
                        ?: continue
                    mCur.use { cursor ->
                        while (cursor.moveToNext()) {
                            var path: String? = ""
                            // The column index is looked up for each row; when the column is
                            // missing, path stays empty and the row is dropped.
                            val columnIndex = cursor.getColumnIndex(i_2.k("", ""))
                            if (columnIndex > -1) {
                                path = cursor.getString(columnIndex)
                            }

                            //path is not valid or extension is not supported
                            if (!TextUtils.isEmpty(path) && PathUtils.isSupported(path)) {
                                allFiles.add(path!!)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            ReaderSplashActivity.log(
                i_2.k("", "") + (System.currentTimeMillis() - startTime) + i_2.k("", "") + allFiles.size
            )

            // First match on exact name and byte size among the MediaStore paths.
            var duplicatedFile2: File? = findMatchingFile(allFiles, fileName, fileSize)
            i_2.k("", "")
            allFiles.size
            i_2.k("", "")
            System.currentTimeMillis()
            if (duplicatedFile2 != null) {
                i_2.k("", "")
                ReaderSplashActivity.log(i_2.k("", ""))
                return duplicatedFile2
            }

            //deep scans
            startTime = System.currentTimeMillis()
            ReaderSplashActivity.log(i_2.k("", ""))
            // FileScanner walks the storage itself and can find files MediaStore has not indexed;
            // it runs only after the MediaStore search found nothing.
            val allStorageFiles = FileScanner.scanForFiles(context)
            ReaderSplashActivity.log(
                i_2.k("", "") + (System.currentTimeMillis() - startTime) + i_2.k("", "") + allStorageFiles.size
            )
            i_2.k("", "")
            allStorageFiles.size
            i_2.k("", "")
            System.currentTimeMillis()

            // files found by the storage scan but not by MediaStore
            val diffFiles = HashSet<String>()
            // Paths MediaStore already gave were tested above, so only the new ones are tested
            // again.
            for (file in allStorageFiles) {
                if (!allFiles.contains(file.absolutePath)) {
                    diffFiles.add(file.absolutePath)
                }
            }

            //and then find duplicated again
            duplicatedFile2 = findMatchingFile(diffFiles, fileName, fileSize)
            if (duplicatedFile2 != null) {
                i_2.k("", "")
                ReaderSplashActivity.log(i_2.k("", ""))
                return duplicatedFile2
            }
        }

        // no match found: copy the content into the documents folder
        i_2.k("", "")
        ReaderSplashActivity.log(i_2.k("", ""))
        // No match: copy into documentsFolder; an existing file of that name is kept and the copy
        // goes into a timestamp subfolder.
        return copyUriToFileWithRetry(appContext, uri, fileName, documentsFolder)
    }

    /**
     * Calculates a version of the file from the thumbnail modification time and the pdf file size and modification time.
     *
     * @return 0 if path is null or empty
     */
    @JvmStatic
    fun getFileVersion(path: String?): Long {
        //file is empty
        if (TextUtils.isEmpty(path)) return 0

        val context = ReaderPdfApplication.getAppContext()
        //get thumbnail file
        val generator: String? = getThumbnailPath(context, path!!)
        val pdfFile = File(path)
        // Sum of the file's modification time and length, 0 when the file is missing or empty.
        // Adding the thumbnail's modification time (0 when no thumbnail exists) makes the value
        // change after an edit or a new thumbnail: modified 1000, length 500 and thumbnail 4000
        // give 5500.
        val len = if (pdfFile.exists() && pdfFile.length() > 0) (pdfFile.lastModified() + pdfFile.length()) else 0L
        if (!TextUtils.isEmpty(generator)) {
            val thumbFile = File(generator)
            return len + thumbFile.lastModified()
        }

        return len
    }

    /**
     * Text after the last '/'. Null and empty come back as they are, and so does a path ending in
     * '/': "/a/b.pdf" gives "b.pdf", "/a/" stays "/a/".
     */
    @JvmStatic
    fun getFileNameFromPath(path: String?): String? {
        var result = path
        if (result != null && result.length > 0) {
            val index = result.lastIndexOf('/')
            if (index > -1 && index < result.length - 1) {
                result = result.substring(index + 1)
            }
        }
        return result
    }

    /**
     * Extracts a file name from the Uri.
     */
    @JvmStatic
    fun getFileNameFromUri(context: Context?, uri: Uri?, data: Intent?): String? {
        // Branches on the scheme, compared with i_2.k values: no scheme or the first scheme take
        // the decoded path after its last separator; the next scheme asks MediaPathResolver and,
        // when that gives nothing, tries document authorities and other schemes. A null uri gives
        // null; any other empty result is replaced by a name built around the current time in
        // milliseconds, so a non-null uri always yields a non-empty name.
        val tag = MediaPathResolver.TAG
        var filename: String? = null
        if (null != uri) {
            val scheme = uri.scheme
            if (scheme == null) {
                filename = Uri.decode(uri.path)
                filename =
                    filename!!.substring(filename.lastIndexOf(i_2.k("", "")) + 1)
                ReaderUtils.logMessage(
                    tag,
                    i_2.k("", "")
                )
            } else if (i_2.k("", "") == scheme) {
                ReaderUtils.logMessage(
                    tag,
                    i_2.k("", "")
                )
                filename = Uri.decode(uri.path)
                filename =
                    filename!!.substring(filename.lastIndexOf(i_2.k("", "")) + 1)
            } else if (i_2.k("", "") == scheme) {
                ReaderUtils.logMessage(
                    tag,
                    i_2.k("", "")
                )
                filename = MediaPathResolver.resolveFileName(
                    context,
                    uri,
                    data,
                    null,
                    null,
                    false
                )
                if (filename == null) {
                    AppLogger.logMessage(context, i_2.k("", ""))
                    ReaderUtils.logMessage(
                        tag,
                        i_2.k("", "")
                    )
                    if (context != null) {
                        if (DocumentsContract.isDocumentUri(context, uri)) {
                            ReaderUtils.logMessage(
                                tag,
                                i_2.k("", "")
                            )
                            if (i_2.k("", "") == uri.authority) {
                                val localPath = MediaPathResolver.getLocalStoragePath(uri)
                                if (localPath != null) {
                                    filename =
                                        localPath.substring(localPath.lastIndexOf(i_2.k("", "")) + 1)
                                    ReaderUtils.logMessage(
                                        tag,
                                        i_2.k("", "") + filename
                                    )
                                }
                            } else if (i_2.k("", "") == uri.authority) {
                                ReaderUtils.logMessage(
                                    tag,
                                    i_2.k("", "")
                                )
                                // The document id becomes a content uri through
                                // MediaPathResolver.uriWithAppendedId; when that gives null, a
                                // time-based name is used.
                                val newUri = MediaPathResolver.uriWithAppendedId(
                                    DocumentsContract.getDocumentId(uri)
                                )
                                if (newUri != null) {
                                    filename = MediaPathResolver.resolveFileName(
                                        context,
                                        newUri,
                                        null,
                                        null,
                                        null,
                                        true
                                    )
                                } else {
                                    filename = i_2.k("", "") + System.currentTimeMillis() + i_2.k("", "")
                                }
                            } else if (i_2.k("", "") == uri.authority) {
                                ReaderUtils.logMessage(
                                    tag,
                                    i_2.k("", "")
                                )
                                // getMediaContentInfo returns uri, selection and selection
                                // arguments at indexes 0, 1 and 2; the casts depend on that order.
                                val newInfo = MediaPathResolver.getMediaContentInfo(uri)
                                filename = MediaPathResolver.resolveFileName(
                                    context,
                                    newInfo[0] as Uri,
                                    null,
                                    newInfo[1] as String?,
                                    newInfo[2] as Array<String>?,
                                    true
                                )
                            }
                        } else if (i_2.k("", "").equals(uri.scheme, ignoreCase = true)) {
                            if (i_2.k("", "") == uri.authority) {
                                // For this authority the last path segment is taken as the name.
                                filename = uri.lastPathSegment
                            } else {
                                ReaderUtils.logMessage(
                                    tag,
                                    i_2.k("", "")
                                )
                                filename = MediaPathResolver.resolveFileName(
                                    context,
                                    uri,
                                    null,
                                    null,
                                    null,
                                    true
                                )
                            }
                        } else if (i_2.k("", "").equals(uri.scheme, ignoreCase = true)) {
                            // For this scheme the raw path is used, folders included.
                            filename = uri.path
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(filename)) {
                Logger2.logInfo(i_2.k("", ""))
                filename = i_2.k("", "") + System.currentTimeMillis() + i_2.k("", "")
            }
        }
        return filename
    }

    @JvmStatic
    fun getFileNameWithoutExtension(name: String?): String? {
        var result = name
        if (result != null && result.length > 0) {
            val index = result.lastIndexOf('.')
            // index < length always holds once a dot is found, so everything from the last dot is
            // cut, even a leading one or one in a folder name: "a.pdf" gives "a", ".pdf" gives "",
            // "/d.v2/readme" gives "/d".
            if (index > -1 && index < result.length) {
                result = result.substring(0, index)
            }
        }
        return result
    }

    /**
     * Like getFileNameFromUri but returns a full path instead of a name, and may return null or an
     * empty string. Plain and first-scheme uris give the decoded path. Document uris are resolved
     * by authority: one gives MediaPathResolver's local storage path or a path built from the
     * document id, others query a decoded column. Non-document uris, and document ones that gave
     * nothing, fall back to querying the uri itself, and a result beginning with an i_2.k value is
     * dropped to an empty string.
     */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        val tag = MediaPathResolver.TAG
        var filename: String? = null
        if (null != uri) {
            val scheme = uri.scheme
            if (scheme == null) {
                filename = Uri.decode(uri.path)
                ReaderUtils.logMessage(tag, i_2.k("", "") + filename)
            } else if (i_2.k("", "") == scheme) {
                ReaderUtils.logMessage(
                    tag,
                    i_2.k("", "")
                )
                filename = Uri.decode(uri.path)
            } else if (i_2.k("", "") == scheme) {
                ReaderUtils.logMessage(
                    tag,
                    i_2.k("", "")
                )
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    ReaderUtils.logMessage(
                        tag,
                        i_2.k("", "")
                    )
                    if (i_2.k("", "") != uri.authority) {
                        if (i_2.k("", "") == uri.authority) {
                            ReaderUtils.logMessage(
                                tag,
                                i_2.k("", "")
                            )
                            val downloadUri = MediaPathResolver.uriWithAppendedId(
                                DocumentsContract.getDocumentId(uri)
                            )
                            if (downloadUri != null) {
                                filename = MediaPathResolver.queryDecodedColumn(context, downloadUri, null, null)
                                ReaderUtils.logMessage(tag, i_2.k("", "") + filename)
                            } else {
                                filename = ""
                            }
                        } else if (i_2.k("", "") == uri.authority) {
                            ReaderUtils.logMessage(
                                tag,
                                i_2.k("", "")
                            )
                            val contentInfo = MediaPathResolver.getMediaContentInfo(uri)
                            filename = MediaPathResolver.queryDecodedColumn(
                                context,
                                contentInfo[0] as Uri,
                                contentInfo[1] as String?,
                                contentInfo[2] as Array<String>?
                            )
                            ReaderUtils.logMessage(tag, i_2.k("", "") + filename)
                        } else {
                            filename = ""
                        }
                    } else {
                        ReaderUtils.logMessage(
                            tag,
                            i_2.k("", "")
                        )
                        filename = MediaPathResolver.getLocalStoragePath(uri)
                        if (filename == null) {
                            // dropLastWhile removes trailing empty parts, as Java's String.split
                            // does; at least two parts are needed, and parts[0] and parts[1] build
                            // the path.
                            val parts = DocumentsContract.getDocumentId(uri)
                                .split(Regex(i_2.k("", "")))
                                .dropLastWhile { it.isEmpty() }
                            if (parts.size > 1) {
                                val root = parts[0]
                                filename = i_2.k("", "") + root + i_2.k("", "") + parts[1]
                                ReaderUtils.logMessage(tag, i_2.k("", "") + filename)
                            } else {
                                ReaderUtils.logMessage(
                                    tag,
                                    i_2.k("", "")
                                )
                                filename = null
                            }
                        }
                    }
                } else {
                    filename = null
                }
                if (!TextUtils.isEmpty(filename)) {
                    ReaderUtils.logMessage(tag, i_2.k("", "") + filename)
                } else {
                    filename = MediaPathResolver.queryDecodedColumn(context, uri, null, null)
                    if (!TextUtils.isEmpty(filename) && filename!!.startsWith(
                            i_2.k("", "")
                        )
                    ) {
                        filename = ""
                    }
                }
            }
        }
        Logger2.logInfo(i_2.k("", "") + filename)
        return filename
    }

    /**
     * Non-positive sizes give the i_2.k value. digitGroups is the whole part of the base-1024
     * logarithm of size and picks the unit from the four-entry list, indexes 0 to 3, while size is
     * divided by 1024 to that power. E.g. 1536 bytes: the log ratio is about 1.06, giving 1, and
     * 1536 / 1024 = 1.5 with units[1]. Digits use the symbols of the first configured locale, so
     * separators follow the user's language.
     */
    @JvmStatic
    fun formatFileSize(context: Context, size: Long): String {
        if (size <= 0) return i_2.k("", "")

        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleListHelper.firstLocale(context.resources.configuration.getLocales())
        } else {
            context.resources.configuration.locale
        }

        // value
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        val formatter = DecimalFormat(
            i_2.k("", ""),
            DecimalFormatSymbols.getInstance(locale)
        )
        val sizeMB = size / 1024.0.pow(digitGroups)

        val units: MutableList<String> = ArrayList<String>()
        units.add(i_2.k("", ""))
        units.add(i_2.k("", ""))
        units.add(i_2.k("", ""))
        units.add(i_2.k("", ""))

        return (formatter.format(sizeMB) + " "
                + units[digitGroups])
    }

    /**
     * FileProvider throws IllegalArgumentException for a file outside the provider's configured
     * paths; that and any other exception is logged and gives null.
     */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri? {
        try {
            return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logInfo(
                i_2.k("", "") + e.message
            )
        }
        return null
    }

    /**
     * SecurityException and IllegalStateException from copyUriToFile are logged and give null;
     * other exceptions reach the caller.
     */
    @JvmStatic
    fun getPdfFile(activity: ReaderSplashActivity, uri: Uri?, intent: Intent?): File? {
        try {
            return copyUriToFile(activity, uri, intent)
        } catch (se: SecurityException) {
            se.printStackTrace()
            AppLogger.logMessage(
                activity,
                i_2.k("", "") + se.message
            )
            Logger2.logError(i_2.k("", ""), se)
        } catch (se: IllegalStateException) {
            se.printStackTrace()
            AppLogger.logMessage(
                activity,
                i_2.k("", "") + se.message
            )
            Logger2.logError(i_2.k("", ""), se)
        }
        return null
    }

    // Estimated size in MB of the given images after conversion, rounded to two decimals.
    @JvmStatic
    fun getTotalSizeMb(media: ArrayList<ImageItem>): Float {
        var total = 0.0f

        for (item in media) {
            total += item.size.toFloat()
        }

        //conversion
        val sizeMb = total / 1024.0f / 1024.0f * 0.85f * 0.85f * 100 / 100.0f + EXTRA_SIZE_OFFSET
        // Traced: bytes / 1024 / 1024, times 0.85 twice, then * 100 / 100 leaves the value
        // unchanged, and EXTRA_SIZE_OFFSET is added; BigDecimal then rounds half-up to two places.
        // E.g. 4 MiB in total: 4 × 0.7225 = 2.89, plus 20 gives 22.89.
        return BigDecimal(sizeMb.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
    }

    /**
     * Builds a new array from i_2.k values on every call, so callers may change it freely.
     */
    @JvmStatic
    fun getStringEntries(): Array<String> {
        return arrayOf(
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", "")
        )
    }
}
